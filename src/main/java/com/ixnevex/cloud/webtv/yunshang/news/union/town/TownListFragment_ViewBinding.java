/*
 * Binds five views from TownListFragment's layout into its fields, given the root view, and unbind
 * clears all five so the fragment stops holding the view tree. The target is cleared first, so a
 * second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TownListFragment_ViewBinding implements Unbinder {
    private TownListFragment target;

    /**
     * Each lookup throws if its ID is missing from the layout or the view has another type, so the
     * layout must contain all five views.
     */
    public TownListFragment_ViewBinding(com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TownListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared here, because this binding attaches no listeners.
        target.mTitle = null;
        target.listview = null;
        target.refresh = null;
        target.loadMask = null;
        target.barlayout = null;
    }
}
