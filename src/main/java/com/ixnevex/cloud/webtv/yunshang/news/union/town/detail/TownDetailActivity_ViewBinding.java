/*
 * Binds eleven views of the town detail screen to the activity's fields and clears them again. The
 * two-argument constructor looks each id up under a given root and fails fast when a view is
 * missing or of the wrong type. unbind nulls every field once, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TownDetailActivity_ViewBinding implements Unbinder {
    private TownDetailActivity target;

    /**
     * With no root given, the window's decor view is searched, so the activity's content must
     * already be set when this runs.
     */
    public TownDetailActivity_ViewBinding(TownDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TownDetailActivity_ViewBinding(TownDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the stated
        // class; the quoted field name goes into that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.meetingName = Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetingName'", TextView.class);
        target.toMeetingRoom = Utils.findRequiredViewAsType(source, R.id.to_meetingRoom, "field 'toMeetingRoom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled. A
        // second unbind therefore sees null and throws instead of running twice.
        TownDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.shareBtn = null;
        target.collapsingLayout = null;
        target.recyclerView = null;
        target.listView = null;
        target.banner = null;
        target.refresh = null;
        target.loadMask = null;
        target.meetingName = null;
        target.toMeetingRoom = null;
    }
}
