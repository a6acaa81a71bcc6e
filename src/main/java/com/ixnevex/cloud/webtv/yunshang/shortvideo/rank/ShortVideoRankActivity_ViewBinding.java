/*
 * Connects ShortVideoRankActivity's five annotated view fields to views found under a root view,
 * and routes clicks on the back, search and shoot buttons to onViewClicked. unbind undoes both.
 * The three button references are kept only so their listeners can be removed there.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankActivity_ViewBinding implements Unbinder {
    private ShortVideoRankActivity target;

    private View view7f09011e;

    private View view7f090757;

    private View view7f0907b0;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run, as it
     * does in onCreate before ButterKnife.bind.
     */
    public ShortVideoRankActivity_ViewBinding(ShortVideoRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShortVideoRankActivity_ViewBinding(final ShortVideoRankActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is absent or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view7f09011e = view;
        // DebouncingOnClickListener ignores further clicks that arrive before an earlier one has
        // been handled, so rapid taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        view7f090757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
        view7f0907b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShortVideoRankActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.bottomBar = null;
        target.loadMask = null;

        // Listeners are removed so the buttons stop referring to the activity after unbinding.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f090757.setOnClickListener(null);
        view7f090757 = null;
        view7f0907b0.setOnClickListener(null);
        view7f0907b0 = null;
    }
}
