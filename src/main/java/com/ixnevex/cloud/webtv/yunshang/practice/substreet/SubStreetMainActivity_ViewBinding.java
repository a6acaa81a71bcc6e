/*
 * Looks up SubStreetMainActivity's toolbar and title views and stores them in the activity's
 * fields, then sets those fields to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws when the view is absent or of another type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Binds SubStreetMainActivity's toolbar and title. unbind may run only once.
 */
public class SubStreetMainActivity_ViewBinding implements Unbinder {
    private SubStreetMainActivity target;

    @UiThread
    public SubStreetMainActivity_ViewBinding(SubStreetMainActivity target) {
        // When no view is given, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubStreetMainActivity_ViewBinding(SubStreetMainActivity target, View source) {
        this.target = target;

        // The id and the field description travel together so that a failed lookup names the field
        // that could not be bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubStreetMainActivity target = this.target;
        // target doubles as the bound flag: clearing it first makes a second call throw here
        // instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
    }
}
