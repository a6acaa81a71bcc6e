/*
 * Connects LuckDrawHomeFragment's @BindView fields to views under the root given by
 * ButterKnife.bind(this, view), and clears them on unbind. Each typed lookup requires the id to
 * exist with the given view type. mTitleTop is looked up untyped because its field is a plain
 * View. The quoted field name appears in the failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawHomeFragment_ViewBinding implements Unbinder {
    private LuckDrawHomeFragment target;

    @UiThread
    public LuckDrawHomeFragment_ViewBinding(LuckDrawHomeFragment target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.mTitleTop = Utils.findRequiredView(source, R.id.title_top, "field 'mTitleTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckDrawHomeFragment target = this.target;
        // The first unbind clears target, so calling it a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.shareBtn = null;
        target.mTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.loadMask = null;
        // Every bound field is nulled, so the fragment must not touch these views after unbind.
        target.mTitleTop = null;
    }
}
