/*
 * Connects TicketHomeActivity to its layout. Construction finds the title view and the back
 * button, and a debounced click on the button calls onViewClicked(). unbind() clears those
 * references once.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TicketHomeActivity_ViewBinding implements Unbinder {
    private TicketHomeActivity target;

    private View backBtn;

    public TicketHomeActivity_ViewBinding(TicketHomeActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public TicketHomeActivity_ViewBinding(final TicketHomeActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The quoted description goes into the error raised if the layout lacks this id.
        backBtn = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TicketHomeActivity target = this.target;
        // A second unbind() throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;

        // Removing the listener keeps the button from holding a reference to the activity.
        backBtn.setOnClickListener(null);
        backBtn = null;

    }
}
