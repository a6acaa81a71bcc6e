/*
 * Connects SchoolCenterFragment's bound fields and its onClick method to views in the inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the fragment. Four clickable views (reporter tag, nickname, head icon, back button)
 * each get a DebouncingOnClickListener that forwards to target.onClick, and each view is also kept
 * in its own field. unbind reverses all of this: it clears the fragment's fields, removes the
 * listeners, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolCenterFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private SchoolCenterFragment target;

    /**
     * These four fields keep the clickable views so that unbind can detach their listeners later.
     */
    private View view2131298006;

    private View view2131297604;

    private View view2131297163;

    private View view2131296542;

    public SchoolCenterFragment_ViewBinding(final SchoolCenterFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, for the error raised when the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.reporter_tag, "field 'reporterTag' and method 'onClick'");
        target.reporterTag = Utils.castView(view, R.id.reporter_tag, "field 'reporterTag'", TextView.class);
        view2131298006 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not send two
        // requests through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickName, "field 'nickName' and method 'onClick'");
        target.nickName = Utils.castView(view, R.id.nickName, "field 'nickName'", TextView.class);
        view2131297604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain field; it gets no click handling.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
        target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.workNum = Utils.findRequiredViewAsType(source, R.id.work_num, "field 'workNum'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back button has no field on the fragment; only its listener is set, and the view is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolCenterFragment target = this.target;
        // A second call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reporterTag = null;
        target.nickName = null;
        target.titleLayout = null;
        target.headIcon = null;
        target.likeNum = null;
        target.workNum = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners stops the views from holding references to the fragment after
        // unbind.
        view2131298006.setOnClickListener(null);
        view2131298006 = null;
        view2131297604.setOnClickListener(null);
        view2131297604 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
