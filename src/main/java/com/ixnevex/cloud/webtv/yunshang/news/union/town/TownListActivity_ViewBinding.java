/*
 * Binds a TownListActivity's title text view and back button: construction looks up both views,
 * stores the title and sends back-button clicks to onViewClicked, and unbind undoes both. Unbind
 * may run only once, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TownListActivity_ViewBinding implements Unbinder {
    private TownListActivity target;

    private View view7f09011e;

    public TownListActivity_ViewBinding(TownListActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TownListActivity_ViewBinding(final TownListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field or method when the ID is not
        // in the layout.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TownListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Dropping the listener releases the anonymous class, which holds a reference to the
        // activity.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
