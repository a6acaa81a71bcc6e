/*
 * Binds SchoolColumnDetailActivity to its layout. The constructor looks up each view by resource
 * id, assigns it to the matching activity field, and wires five clickable views to the activity's
 * onClick. unbind reverses this by clearing those fields and removing the click listeners, and it
 * may run only once per instance. The view7f0800c6 field and its four siblings hold the clickable
 * views so that unbind can still reach them after the activity fields are cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolColumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SchoolColumnDetailActivity target;

  /**
   * Holds the finish_btn view so that unbind can remove its listener.
   */
  private View view7f0800c6;

  /**
   * Holds the news_more view.
   */
  private View view7f080254;

  /**
   * Holds the live_more view.
   */
  private View view7f080174;

  /**
   * Holds the info_more view.
   */
  private View view7f08014a;

  /**
   * Holds the course_more view.
   */
  private View view7f080172;

  public SchoolColumnDetailActivity_ViewBinding(SchoolColumnDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolColumnDetailActivity_ViewBinding(final SchoolColumnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type, so the layout and the field types must match.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", RelativeLayout.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", RelativeLayout.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler, "field 'infoRecycler'", RecyclerView.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", RelativeLayout.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.motto = Utils.findRequiredViewAsType(source, R.id.motto, "field 'motto'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", CardView.class);
    // Each clickable view is stored in its field and given a DebouncingOnClickListener, which
    // drops a click that follows another too quickly. The listener then forwards the clicked view
    // to target.onClick, whose switch on the view id tells the five apart.
    view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more, "method 'onClick'");
    view7f080254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_more, "method 'onClick'");
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_more, "method 'onClick'");
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_more, "method 'onClick'");
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolColumnDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.videoPlayer = null;
    target.cover = null;
    target.titleName = null;
    target.coverLayout = null;
    target.summary = null;
    target.newsLayout = null;
    target.newsRecycler = null;
    target.liveLayout = null;
    target.liveRecycler = null;
    target.infoLayout = null;
    target.infoRecycler = null;
    target.courseLayout = null;
    target.courseRecycler = null;
    target.refresh = null;
    target.loadMask = null;
    target.titleLayout = null;
    target.motto = null;
    target.videoLayout = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // reachable.
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f080254.setOnClickListener(null);
    view7f080254 = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
  }
}
