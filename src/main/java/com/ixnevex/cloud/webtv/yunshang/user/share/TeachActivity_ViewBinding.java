/*
 * Binds TeachActivity's web view and loading mask under a root view and routes the back button to
 * the activity's no-argument onClick. unbind clears these fields and the listener, and may be
 * called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding implements Unbinder {
    private TeachActivity target;
    private View view7f09011d;

    public TeachActivity_ViewBinding(TeachActivity target) {
        // The decor view is used as the root, so binding has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TeachActivity_ViewBinding(final TeachActivity target, View source) {
        this.target = target;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
        View view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is dropped here; back is the
                // only button wired.
                target.onClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TeachActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webview = null;
        target.load_mask = null;
        this.view7f09011d.setOnClickListener(null);
        this.view7f09011d = null;
    }
}
