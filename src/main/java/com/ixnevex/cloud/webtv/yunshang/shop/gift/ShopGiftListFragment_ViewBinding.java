/*
 * Uses ButterKnife to bind ShopGiftListFragment's recycler view, refresh layout and loading mask
 * from the inflated root view. unbind nulls these fields and clears its target, so a second call
 * throws.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopGiftListFragment_ViewBinding implements Unbinder {
    private ShopGiftListFragment target;

    public ShopGiftListFragment_ViewBinding(ShopGiftListFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ShopGiftListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
