/*
 * Connects a school home screen layout to a SchoolNewMainFragment: the constructor finds each view
 * by resource id inside the given root view, casts it to the fragment field's type and assigns it.
 * It also routes taps on twelve views to the fragment's single onClick method. The clickable views
 * are also held in this object's own fields, so unbind can detach their listeners later. The
 * constructor runs once per inflated layout and unbind undoes it; a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.stx.xhb.xbanner.XBanner;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolNewMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SchoolNewMainFragment target;

  /**
   * Each clickable view is kept here because eight of them, camera through backBtn, have no field
   * on the fragment, and unbind needs a reference to clear their listeners.
   */
  private View reporterCoverView;

  private View reporterSignView;

  private View highlightCoverView;

  private View cameraView;

  private View scanView;

  private View searchView;

  private View highlightMoreView;

  private View columnMoreView;

  private View reporterMoreView;

  private View vlogMoreView;

  private View liveMoreView;

  private View backBtnView;

  /**
   * Every lookup is required: ButterKnife's findRequiredView throws IllegalStateException if the
   * id is missing from source, and the quoted description only feeds that error message. A layout
   * lacking any of these ids therefore fails here rather than later with a null field.
   */
  public SchoolNewMainFragment_ViewBinding(final SchoolNewMainFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.highlightLayout = Utils.findRequiredViewAsType(source, R.id.highlight_layout, "field 'highlightLayout'", RelativeLayout.class);
    target.highlightRecycler = Utils.findRequiredViewAsType(source, R.id.highlight_recycler, "field 'highlightRecycler'", RecyclerView.class);
    target.highlightContent = Utils.findRequiredViewAsType(source, R.id.highlight_content, "field 'highlightContent'", RelativeLayout.class);
    target.columnLayout = Utils.findRequiredViewAsType(source, R.id.column_layout, "field 'columnLayout'", RelativeLayout.class);
    // Views that are both a field and a click target are looked up once, then cast, remembered and
    // given a listener. castView throws if the view is not the field's class, for example if
    // reporter_cover were a plain ImageView rather than a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.reporter_cover, "field 'reporterCover' and method 'onClick'");
    target.reporterCover = Utils.castView(view, R.id.reporter_cover, "field 'reporterCover'", RoundedImageView.class);
    reporterCoverView = view;
    // ButterKnife's debouncing listener drops a tap that follows too quickly after one it has just
    // handled. Its enabled flag is shared, so a tap on one of these views briefly blocks taps on
    // the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method with the tapped view as p0, so the fragment
        // must tell the sources apart, for example by p0's id.
        target.onClick(p0);
      }
    });
    target.reporterTag = Utils.findRequiredViewAsType(source, R.id.reporter_tag, "field 'reporterTag'", ImageView.class);
    target.reporterNum = Utils.findRequiredViewAsType(source, R.id.reporter_num, "field 'reporterNum'", TextView.class);
    target.reporterTitle = Utils.findRequiredViewAsType(source, R.id.reporter_title, "field 'reporterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reporter_sign, "field 'reporterSign' and method 'onClick'");
    target.reporterSign = Utils.castView(view, R.id.reporter_sign, "field 'reporterSign'", TextView.class);
    reporterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reporterAddress = Utils.findRequiredViewAsType(source, R.id.reporter_address, "field 'reporterAddress'", TextView.class);
    target.reporterDate = Utils.findRequiredViewAsType(source, R.id.reporter_date, "field 'reporterDate'", TextView.class);
    target.reporterLayout = Utils.findRequiredViewAsType(source, R.id.reporter_layout, "field 'reporterLayout'", LinearLayout.class);
    target.vlogLayout = Utils.findRequiredViewAsType(source, R.id.vlog_layout, "field 'vlogLayout'", RelativeLayout.class);
    // RecyclerCoverFlow is referenced without an import, so it resolves from this package.
    target.vlogCoverflow = Utils.findRequiredViewAsType(source, R.id.vlog_coverflow, "field 'vlogCoverflow'", RecyclerCoverFlow.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.highlight_cover, "field 'highlightCover' and method 'onClick'");
    target.highlightCover = Utils.castView(view, R.id.highlight_cover, "field 'highlightCover'", ImageView.class);
    highlightCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.highlightTitle = Utils.findRequiredViewAsType(source, R.id.highlight_title, "field 'highlightTitle'", TextView.class);
    // divider is bound as a plain View, so no cast is needed; its id vlog_divider differs from the
    // field name, so renaming the id means editing this line.
    target.divider = Utils.findRequiredView(source, R.id.vlog_divider, "field 'divider'");
    target.vlogTitle = Utils.findRequiredViewAsType(source, R.id.vlog_title, "field 'vlogTitle'", TextView.class);
    target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'schoolLayout'", CardView.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    target.schoolNavigation = Utils.findRequiredViewAsType(source, R.id.school_navigation, "field 'schoolNavigation'", GridViewPager.class);
    // Bound only for clicks, so the description names just the method, and cameraView is the sole
    // reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onClick'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scan, search and the "more" buttons below follow the same click-only pattern. Each one's id
    // must exist in the layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.highlight_more, "method 'onClick'");
    highlightMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_more, "method 'onClick'");
    columnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reporter_more, "method 'onClick'");
    reporterMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlog_more, "method 'onClick'");
    vlogMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_more, "method 'onClick'");
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_btn is bound last; an exception on any earlier lookup leaves the fragment partly bound
    // and no listener on this button.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field, so the fragment's view fields can still be
    // reset after this object lets go of it.
    SchoolNewMainFragment target = this.target;
    // A second call finds target already null and throws, so the caller must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object itself lives on. Code in the fragment that touches these fields after unbind
    // will see null.
    target.banner = null;
    target.highlightLayout = null;
    target.highlightRecycler = null;
    target.highlightContent = null;
    target.columnLayout = null;
    target.reporterCover = null;
    target.reporterTag = null;
    target.reporterNum = null;
    target.reporterTitle = null;
    target.reporterSign = null;
    target.reporterAddress = null;
    target.reporterDate = null;
    target.reporterLayout = null;
    target.vlogLayout = null;
    target.vlogCoverflow = null;
    target.liveLayout = null;
    target.liveRecycler = null;
    target.refresh = null;
    target.loadMask = null;
    target.highlightCover = null;
    target.highlightTitle = null;
    target.divider = null;
    target.vlogTitle = null;
    target.schoolLayout = null;
    target.mPointLayout = null;
    target.schoolNavigation = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable. Each view is then released here. These calls assume the constructor
    // completed, since any field left null would throw here.
    reporterCoverView.setOnClickListener(null);
    reporterCoverView = null;
    reporterSignView.setOnClickListener(null);
    reporterSignView = null;
    highlightCoverView.setOnClickListener(null);
    highlightCoverView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    highlightMoreView.setOnClickListener(null);
    highlightMoreView = null;
    columnMoreView.setOnClickListener(null);
    columnMoreView = null;
    reporterMoreView.setOnClickListener(null);
    reporterMoreView = null;
    vlogMoreView.setOnClickListener(null);
    vlogMoreView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
