/*
 * Binds and clears LiveVideoFragment's ten view fields in the ButterKnife Unbinder pattern, using
 * the same ids and types as the video activity's binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class LiveVideoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which is how a repeated unbind is detected.
     */
    private LiveVideoFragment target;

    /**
     * There is no one-argument form here: the caller passes the fragment's root view, which must
     * contain every id below or the matching lookup throws.
     */
    public LiveVideoFragment_ViewBinding(LiveVideoFragment target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
        // Bound from the id mtitle, so renaming that id in the layout means changing this line.
        target.title = Utils.findRequiredViewAsType(source, R.id.mtitle, "field 'title'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.menuListView = Utils.findRequiredViewAsType(source, R.id.menu_list, "field 'menuListView'", ListView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
        target.contentMask = Utils.findRequiredViewAsType(source, R.id.content_mask, "field 'contentMask'", LoadingLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        // Taking a local copy lets the field be nulled before the views are released; calling
        // unbind twice throws.
        LiveVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all ten fields that the constructor set.
        target.videoPlayer = null;
        target.title = null;
        target.shareBtn = null;
        target.scanNum = null;
        target.summary = null;
        target.menuListView = null;
        target.recyclerView = null;
        target.menuLayout = null;
        target.contentMask = null;
        target.loadMask = null;
    }
}
