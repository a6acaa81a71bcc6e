/*
 * Fills the teletext list activity's view fields from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the other takes any root
 * view. findRequiredViewAsType fails with the quoted field name when an id is missing or has the
 * wrong type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TeleTextListActivity_ViewBinding implements Unbinder {
    private TeleTextListActivity target;

    public TeleTextListActivity_ViewBinding(TeleTextListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeleTextListActivity_ViewBinding(TeleTextListActivity target, View source) {
        this.target = target;

        // The fields are assigned directly, so they must not be private in the activity.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TeleTextListActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first one sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.loadMask = null;
        target.refresh = null;
        target.recyclerView = null;
        target.mTitle = null;
    }
}
