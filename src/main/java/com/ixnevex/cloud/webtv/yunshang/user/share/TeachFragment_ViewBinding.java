/*
 * Wires TeachFragment's teach button to its no-argument onClick and keeps the button so unbind can
 * detach the listener. No fragment fields are bound, so unbind only clears the listener and the
 * references.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeachFragment_ViewBinding implements Unbinder {
    private TeachFragment target;
    private View view7f09015b;

    public TeachFragment_ViewBinding(final TeachFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.btn_teach, "method 'onClick'");
        this.view7f09015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A second unbind throws, since the target is already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.view7f09015b.setOnClickListener(null);
        this.view7f09015b = null;
    }
}
