/*
 * Connects the fragment's recycler view, loading mask and refresh layout to views under the given
 * root, and clears them on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time. No click handlers are attached here.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopListFragment_ViewBinding implements Unbinder {
    private PracticeScoreShopListFragment target;

    public PracticeScoreShopListFragment_ViewBinding(PracticeScoreShopListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PracticeScoreShopListFragment target = this.target;
        // target is nulled on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadMask = null;
        target.refreshLayout = null;
    }
}
