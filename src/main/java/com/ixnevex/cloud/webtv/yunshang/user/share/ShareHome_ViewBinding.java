/*
 * Binds ShareHome's tab strip, avatar image, view pager and share-code text to views found under a
 * root view, and wires eight buttons to the activity's single onClick handler. The constructor
 * does all lookups and listener setup at once, so every id must exist in the layout. The binding
 * holds the activity and each clicked view until unbind runs. unbind clears the activity's bound
 * fields, removes each listener, and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.share.mview.ViewPagerForNS;

public class ShareHome_ViewBinding implements Unbinder {
    private ShareHome target;
    /**
     * These fields keep each button view so unbind can detach its listener; their names are used
     * as they stand.
     */
    private View view7f09011d;
    private View view7f09079c;
    private View view7f0907ac;
    private View view7f090562;
    private View view7f0907a9;
    private View view7f0907a8;
    private View view7f09079e;
    private View view7f0907a1;

    /**
     * Uses the window's decor view as the search root, so it only finds the views after the
     * activity has set its content view.
     */
    public ShareHome_ViewBinding(ShareHome target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareHome_ViewBinding(final ShareHome target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class, so a layout without one of these ids fails here rather than at first
        // use.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForNS.class);
        target.share_code = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'share_code'", TextView.class);
        // Each button passes the clicked view to onClick, so ShareHome's one handler has to tell
        // the eight buttons apart by the view it receives.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view7f09011d = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so rapid taps do not open a share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.share_circle, "method 'onClick'");
        this.view7f09079c = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.share_wechat, "method 'onClick'");
        this.view7f0907ac = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.nowInvitation, "method 'onClick'");
        this.view7f090562 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.share_qq, "method 'onClick'");
        this.view7f0907a9 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.share_message, "method 'onClick'");
        this.view7f0907a8 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.share_code_copy, "method 'onClick'");
        this.view7f09079e = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.share_facinttow, "method 'onClick'");
        this.view7f0907a1 = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local first because the field is cleared just below while the
        // activity's fields still need nulling.
        ShareHome target = this.target;
        // A null target means unbind already ran, so a second call throws instead of failing on
        // the nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tablayout = null;
        target.userImg = null;
        target.viewPager = null;
        target.share_code = null;
        // Each listener is removed before its view reference is dropped, so the views stop calling
        // back into the released activity.
        this.view7f09011d.setOnClickListener(null);
        this.view7f09011d = null;
        this.view7f09079c.setOnClickListener(null);
        this.view7f09079c = null;
        this.view7f0907ac.setOnClickListener(null);
        this.view7f0907ac = null;
        this.view7f090562.setOnClickListener(null);
        this.view7f090562 = null;
        this.view7f0907a9.setOnClickListener(null);
        this.view7f0907a9 = null;
        this.view7f0907a8.setOnClickListener(null);
        this.view7f0907a8 = null;
        this.view7f09079e.setOnClickListener(null);
        this.view7f09079e = null;
        this.view7f0907a1.setOnClickListener(null);
        this.view7f0907a1 = null;
    }
}
