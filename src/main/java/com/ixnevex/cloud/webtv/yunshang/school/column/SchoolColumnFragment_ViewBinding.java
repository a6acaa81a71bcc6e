/*
 * Assigns SchoolColumnFragment's view fields from its inflated layout and forwards back-button
 * taps to onClick; unbind() clears them again. findRequiredView makes construction fail if the
 * layout lacks any bound id. unbind may succeed only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolColumnFragment_ViewBinding implements Unbinder {
    private SchoolColumnFragment target;

    /**
     * Kept so that unbind can still detach the click listener after the fragment's backBtn field
     * is nulled.
     */
    private View backBtnView;

    public SchoolColumnFragment_ViewBinding(final SchoolColumnFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
        backBtnView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolColumnFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.titleLayout = null;
        target.title = null;
        target.backBtn = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
