/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind, using
 * the same ids as the @BindView fields in TeleTextFragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextFragment_ViewBinding implements Unbinder {

    private TeleTextFragment target;

    public TeleTextFragment_ViewBinding(TeleTextFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type to exist, and the quoted text names
        // the field in the failure message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TeleTextFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of clearing the fields
        // again.
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        target.barlayout = null;
    }
}
