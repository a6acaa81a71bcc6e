/*
 * Looks up the activity's recycler view, refresh layout and loading mask in its layout and stores
 * them in its fields, and makes the back button call onClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root to search. unbind clears those
 * fields and the listener.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopShowcaseListActivity_ViewBinding implements Unbinder {
    private ShopShowcaseListActivity target;

    /**
     * Kept so unbind can detach the back button's listener.
     */
    private View view2131296542;

    public ShopShowcaseListActivity_ViewBinding(ShopShowcaseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopShowcaseListActivity_ViewBinding(final ShopShowcaseListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopShowcaseListActivity target = this.target;
        // target is nulled by the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
