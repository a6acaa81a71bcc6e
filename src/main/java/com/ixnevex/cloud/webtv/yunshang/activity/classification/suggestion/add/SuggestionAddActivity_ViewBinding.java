/*
 * Connects SuggestionAddActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id, assigns the activity fields and puts debouncing click
 * listeners on the commit and back buttons, both calling the activity's onClick. unbind later
 * clears those fields and listeners, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class SuggestionAddActivity_ViewBinding implements Unbinder {
    private SuggestionAddActivity target;

    /**
     * These fields keep the clickable views so unbind can detach their listeners.
     */
    private View view7f09022c;
    private View view7f09011e;

    public SuggestionAddActivity_ViewBinding(SuggestionAddActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SuggestionAddActivity_ViewBinding(final SuggestionAddActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
        View view;
        // The commit button is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onClick'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        view7f09022c = view;
        // Debouncing drops rapid repeated taps, which adds to the protection of disabling
        // commitBtn in checkData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestionAddActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
        target.NinePhotoLayout = null;
        target.commitBtn = null;

        // Detaching the listeners drops the anonymous classes that hold the activity.
        view7f09022c.setOnClickListener(null);
        view7f09022c = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
