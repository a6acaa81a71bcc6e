/*
 * Binds ScoopDetailActivity's seven annotated view fields from a root view and clears them again
 * on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopDetailActivity_ViewBinding implements Unbinder {
    private ScoopDetailActivity target;

    public ScoopDetailActivity_ViewBinding(ScoopDetailActivity target) {
        // The one-argument form uses the window's decor view as the root, so setContentView must
        // already have run, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ScoopDetailActivity_ViewBinding(ScoopDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.layoutMask = Utils.findRequiredViewAsType(source, R.id.layout_mask, "field 'layoutMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.likeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'likeBtn'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScoopDetailActivity target = this.target;
        // unbind works only once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareBtn = null;
        target.title = null;
        target.recyclerView = null;
        target.layoutMask = null;
        target.backBtn = null;
        target.likeBtn = null;
        target.rootLayout = null;
    }
}
