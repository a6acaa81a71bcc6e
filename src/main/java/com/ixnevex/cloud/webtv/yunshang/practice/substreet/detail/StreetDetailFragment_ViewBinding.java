/*
 * Connects StreetDetailFragment to its layout. The constructor looks up each bound view in source
 * by id, stores it in the fragment's fields, and sets debounced click listeners on the address,
 * exhibition_more and team_more views, all of which call onViewClicked. It keeps those three views
 * so that unbind can detach their listeners. unbind clears the fragment's fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private StreetDetailFragment target;

    private View addressView;
    private View exhibitionMoreView;
    private View teamMoreView;

    public StreetDetailFragment_ViewBinding(final StreetDetailFragment target, View source) {
        this.target = target;

        // Each lookup fails with the given field description if the layout lacks the id or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
        target.exhibitionRv = Utils.findRequiredViewAsType(source, R.id.exhibition_rv, "field 'exhibitionRv'", RecyclerView.class);
        target.exhibitionLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_layout, "field 'exhibitionLayout'", CardView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
        target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", CardView.class);
        View view;
        // The address view is both a bound field and a click target, so one lookup serves both.
        target.address = Utils.castView(view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'"), R.id.address, "field 'address'", TextView.class);
        addressView = view;
        // The debouncing listener drops taps repeated in quick succession before passing the click
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exhibition_more, "method 'onViewClicked'");
        exhibitionMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
        teamMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local and nulled first, so the guard catches a second call.
        StreetDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.score = null;
        target.summary = null;
        target.exhibitionRv = null;
        target.exhibitionLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.loadMask = null;
        target.appBar = null;
        target.teamRv = null;
        target.teamLayout = null;
        target.address = null;

        // Detaching the listeners drops the references the views hold back to the fragment.
        addressView.setOnClickListener(null);
        addressView = null;
        exhibitionMoreView.setOnClickListener(null);
        exhibitionMoreView = null;
        teamMoreView.setOnClickListener(null);
        teamMoreView = null;
    }
}
