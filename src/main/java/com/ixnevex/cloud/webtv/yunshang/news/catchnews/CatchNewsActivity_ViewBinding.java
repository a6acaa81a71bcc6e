/*
 * Looks up the views of a CatchNewsActivity layout and stores each one in the matching field of
 * the activity, then clears those fields again on unbind. One constructor searches the activity's
 * window decor view, and the other searches any root view it is given. Both must run after the
 * layout has been inflated, because every lookup is required. unbind may be called only once;
 * after it, all of the activity's bound view fields are null.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class CatchNewsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is what marks
   * the bindings as already cleared.
   */
  private CatchNewsActivity target;

  /**
   * Uses the decor view as the search root, so any view in the whole window can be found by its
   * id, including the toolbar.
   */
  public CatchNewsActivity_ViewBinding(CatchNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatchNewsActivity_ViewBinding(CatchNewsActivity target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of a different class, makes the
    // Butterknife helper throw, and the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.commentMask = Utils.findRequiredViewAsType(source, R.id.comment_mask, "field 'commentMask'", LoadingLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", MyLoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coinTimeView = Utils.findRequiredViewAsType(source, R.id.coin_time_view, "field 'coinTimeView'", GoldCoinTimeView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", RelativeLayout.class);
    target.coinLayout = Utils.findRequiredViewAsType(source, R.id.coin_layout, "field 'coinLayout'", CardView.class);
    target.coinLoginTips = Utils.findRequiredViewAsType(source, R.id.coin_login_tips, "field 'coinLoginTips'", ImageView.class);
    target.advCover = Utils.findRequiredViewAsType(source, R.id.adv_cover, "field 'advCover'", ImageView.class);
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.originWriter = Utils.findRequiredViewAsType(source, R.id.origin_writer, "field 'originWriter'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before clearing the views. A second call
    // to unbind then hits the check above and throws instead of clearing twice.
    CatchNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds. From here on, any read of these fields in the
    // activity gets null.
    target.title = null;
    target.webview = null;
    target.listview = null;
    target.commentLayout = null;
    target.commentMask = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;
    target.toolbar = null;
    target.coinTimeView = null;
    target.advLayout = null;
    target.coinLayout = null;
    target.coinLoginTips = null;
    target.advCover = null;
    target.advTitle = null;
    target.scan = null;
    target.publishDate = null;
    target.originWriter = null;
  }
}
