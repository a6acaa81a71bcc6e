/*
 * Wires the activity's annotated fields and back-button click to the views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each required view by id, casts it to its field
 * type, and attaches a debouncing listener that forwards to target.onClick. unbind clears every
 * reference that was set and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCenterShopListActivity_ViewBinding implements Unbinder {
    private ShopCenterShopListActivity target;

    /**
     * Keeps the back button so unbind can detach its listener.
     */
    private View view7f09011e;

    public ShopCenterShopListActivity_ViewBinding(ShopCenterShopListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopCenterShopListActivity_ViewBinding(final ShopCenterShopListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or has a different
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        // The debouncing listener suppresses rapid repeat clicks before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopCenterShopListActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
