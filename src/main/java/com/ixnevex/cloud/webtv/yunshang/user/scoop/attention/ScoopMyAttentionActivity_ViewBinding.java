/*
 * Wires the attention-list activity's title, list, refresh container, loading mask and back button
 * to views found by id, and nulls those fields again on unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument form searches any root it is given.
 * Each lookup throws if its id is missing or the view has another type, so the layout must hold
 * all five ids before binding.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMyAttentionActivity_ViewBinding implements Unbinder {
    private ScoopMyAttentionActivity target;

    public ScoopMyAttentionActivity_ViewBinding(ScoopMyAttentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScoopMyAttentionActivity_ViewBinding(ScoopMyAttentionActivity target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'",
                RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
                SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'",
                LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        ScoopMyAttentionActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target. The target
        // reference is dropped before the fields, so this object no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;
    }
}
