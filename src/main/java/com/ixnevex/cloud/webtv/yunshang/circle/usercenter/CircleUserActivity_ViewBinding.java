/*
 * Wires the views of a CircleUserActivity layout into that activity's fields and later clears
 * them, as a Butterknife Unbinder. The constructor looks each view up by resource id under a root
 * view and casts it to the field's type. unbind then sets every field back to null and drops the
 * target, so it may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleUserActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private CircleUserActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every lookup below fails.
     */
    public CircleUserActivity_ViewBinding(CircleUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CircleUserActivity_ViewBinding(CircleUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted text names the field in that error, so a layout change that drops or
        // retypes one of these ids fails here, at bind time.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
        target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
        target.tagFollow = Utils.findRequiredViewAsType(source, R.id.tag_follow, "field 'tagFollow'", TextView.class);
        target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.mUsertoolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mUsertoolbar'", Toolbar.class);
        target.tochat = Utils.findRequiredViewAsType(source, R.id.tochat, "field 'tochat'", TextView.class);
        target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CircleUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the check above, even
        // though the fields are nulled through the local copy.
        this.target = null;

        // Nulling each view field stops the activity from holding its views after unbinding; code
        // that reads these fields afterwards gets null.
        target.headIcon = null;
        target.headLayout = null;
        target.followNum = null;
        target.tagFollow = null;
        target.fansNum = null;
        target.nickName = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.recyclerView = null;
        target.loadMask = null;
        target.refresh = null;
        target.mUsertoolbar = null;
        target.tochat = null;
        target.followBtn = null;
        target.bottomLayout = null;
        target.title = null;
    }
}
