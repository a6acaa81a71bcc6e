/*
 * Binds the fragment's layout views to fields on SchoolMainFragment and sends clicks on eight of
 * those views to its one onClick method. The constructor looks up each view by resource id in the
 * source layout and casts it to the field's type. It keeps every clickable view in a private field
 * so that unbind can detach the listener later. Create one binding per inflated view and call
 * unbind exactly once when that view is torn down; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.gridviewpager.GridViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null here marks the bindings as already cleared.
   */
  private SchoolMainFragment target;

  /**
   * Each of these view fields keeps one clickable view found in the constructor, so unbind can
   * remove its listener and drop the reference.
   */
  private View view2131297936;

  private View view2131297957;

  private View view2131297968;

  private View view2131297855;

  private View view2131298054;

  private View view2131297430;

  private View view2131297434;

  private View view2131298132;

  /**
   * Every lookup is required. If the source layout lacks any of these ids, the Utils call throws
   * and the fragment is left only partly bound. The quoted string only names the field or method
   * in that error message.
   */
  public SchoolMainFragment_ViewBinding(final SchoolMainFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    // A view that is both a field and a click target is looked up once as a plain View. It is cast
    // for the field, and the same View is stored for unbind.
    view = Utils.findRequiredView(source, R.id.highlight_more, "field 'highlightMore' and method 'onClick'");
    target.highlightMore = Utils.castView(view, R.id.highlight_more, "field 'highlightMore'", TextView.class);
    view2131297936 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click's
    // frame has finished, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so the fragment has to tell
        // the sources apart by the view's id.
        target.onClick(p0);
      }
    });
    target.highlightRecycler = Utils.findRequiredViewAsType(source, R.id.highlight_recycler, "field 'highlightRecycler'", RecyclerView.class);
    target.highlightLayout = Utils.findRequiredViewAsType(source, R.id.highlight_layout, "field 'highlightLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.school_more, "field 'schoolMore' and method 'onClick'");
    target.schoolMore = Utils.castView(view, R.id.school_more, "field 'schoolMore'", TextView.class);
    view2131297957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schoolNavigation = Utils.findRequiredViewAsType(source, R.id.school_navigation, "field 'schoolNavigation'", GridViewPager.class);
    view = Utils.findRequiredView(source, R.id.reporter_more, "field 'reporterMore' and method 'onClick'");
    target.reporterMore = Utils.castView(view, R.id.reporter_more, "field 'reporterMore'", TextView.class);
    view2131297968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reporterCover is an image rather than a "more" label, yet it goes to the same onClick as the
    // others.
    view = Utils.findRequiredView(source, R.id.reporter_cover, "field 'reporterCover' and method 'onClick'");
    target.reporterCover = Utils.castView(view, R.id.reporter_cover, "field 'reporterCover'", RoundedImageView.class);
    view2131297855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reporterTitle = Utils.findRequiredViewAsType(source, R.id.reporter_title, "field 'reporterTitle'", TextView.class);
    target.reporterAddress = Utils.findRequiredViewAsType(source, R.id.reporter_address, "field 'reporterAddress'", TextView.class);
    target.reporterDate = Utils.findRequiredViewAsType(source, R.id.reporter_date, "field 'reporterDate'", TextView.class);
    target.reporterLayout = Utils.findRequiredViewAsType(source, R.id.reporter_layout, "field 'reporterLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vlog_more, "field 'vlogMore' and method 'onClick'");
    target.vlogMore = Utils.castView(view, R.id.vlog_more, "field 'vlogMore'", TextView.class);
    view2131298054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vlogRecycler = Utils.findRequiredViewAsType(source, R.id.vlog_recycler, "field 'vlogRecycler'", RecyclerView.class);
    target.vlogLayout = Utils.findRequiredViewAsType(source, R.id.vlog_layout, "field 'vlogLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_more, "field 'liveMore' and method 'onClick'");
    target.liveMore = Utils.castView(view, R.id.live_more, "field 'liveMore'", TextView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'schoolLayout'", CardView.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    // back_btn and search_bar have no field on the fragment. They are looked up only to attach a
    // listener, and the stored view is the only reference kept.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClick'");
    view2131298132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything is cleared, so the bindings count
    // as cleared at once and a repeat call hits the exception.
    SchoolMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.banner = null;
    target.highlightMore = null;
    target.highlightRecycler = null;
    target.highlightLayout = null;
    target.schoolMore = null;
    target.schoolNavigation = null;
    target.reporterMore = null;
    target.reporterCover = null;
    target.reporterTitle = null;
    target.reporterAddress = null;
    target.reporterDate = null;
    target.reporterLayout = null;
    target.vlogMore = null;
    target.vlogRecycler = null;
    target.vlogLayout = null;
    target.liveMore = null;
    target.liveRecycler = null;
    target.liveLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.schoolLayout = null;
    target.mPointLayout = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // fragment reachable from its views.
    view2131297936.setOnClickListener(null);
    view2131297936 = null;
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
    view2131297968.setOnClickListener(null);
    view2131297968 = null;
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
    view2131298054.setOnClickListener(null);
    view2131298054 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131298132.setOnClickListener(null);
    view2131298132 = null;
  }
}
