/*
 * Binds the fragment's title, list, refresh layout, loading mask and bar layout by id from the
 * given root view, and nulls them on unbind. A lookup throws an exception if an id is missing or
 * the view has the wrong type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class SpecialListFragment_ViewBinding implements Unbinder {
    private SpecialListFragment target;

    /**
     * This is the only constructor, so the fragment must pass its own inflated root; there is no
     * window fallback.
     */
    public SpecialListFragment_ViewBinding(SpecialListFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SpecialListFragment target = this.target;
        // A second unbind throws, because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.listview = null;
        target.refresh = null;
        target.loadMask = null;
        target.barlayout = null;
    }
}
