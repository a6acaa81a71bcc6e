/*
 * Connects the activity's annotated fields and click handler to its views. The constructor finds
 * each required view under the source root and stores it in the matching field. It also gives the
 * back and share buttons listeners that forward clicks to onViewClicked. unbind reverses all of
 * this and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.cydetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GovernmentNewDetailActivity_ViewBinding implements Unbinder {
  private GovernmentNewDetailActivity target;

  private View viewBackBtn;

  private View viewShareBtn;

  @UiThread
  public GovernmentNewDetailActivity_ViewBinding(GovernmentNewDetailActivity target) {
    // Uses the window's decor view as the root, so this only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GovernmentNewDetailActivity_ViewBinding(GovernmentNewDetailActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing or the view has another type; the quoted text names the
    // field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GovernmentNewDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;
    target.loadMask = null;

    // Removing the listeners drops the buttons' references to the activity held by the anonymous
    // listeners.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
  }
}
