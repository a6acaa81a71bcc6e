/*
 * Binds an activity's list, refresh container, loading mask, title and back button into its
 * fields, and nulls them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be inflated when this runs.
     */
    public NewsListActivity_ViewBinding(NewsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or mismatched view type throws here. The quoted name identifies which field
     * failed.
     */
    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        // The target is dropped first, so unbind can succeed only once per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.title = null;
        target.backBtn = null;
    }
}
