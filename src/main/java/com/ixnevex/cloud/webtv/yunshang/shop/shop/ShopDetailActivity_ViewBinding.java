/*
 * Binds the shop detail activity's views from a layout tree into its fields and routes clicks on
 * seven views to the activity's single onClick, then undoes both in unbind. The constructor looks
 * up each id under the source view, casting where the activity field has a declared type. Each
 * clickable view is also kept in a private field so unbind can detach its listener. The
 * constructor must run before unbind, and unbind may run only once; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.shop;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * These seven private View fields hold the click-bound views so unbind can clear their
   * listeners, including back, share, contact and showcase-more, which have no field on the
   * activity.
   */
  private View view2131232731;

  private View view2131230794;

  private View view2131232339;

  private View view2131230965;

  private View view2131230756;

  private View view2131230788;

  private View view2131232637;

  /**
   * Uses the window's decor view as the lookup root, so every id below must already be in the
   * activity's content; this means it runs after the layout is set.
   */
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onClick'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", ImageButton.class);
    view2131232731 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick, so that method must tell the buttons
        // apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast together, so a view of the wrong class fails
    // here rather than later in the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.coverRecycler = Utils.findRequiredViewAsType(source, R.id.cover_recycler, "field 'coverRecycler'", RecyclerView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_btn, "field 'addressBtn' and method 'onClick'");
    target.addressBtn = Utils.castView(view, R.id.address_btn, "field 'addressBtn'", TextView.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", ExpandableTextView.class);
    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitle'", TextView.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.showcaseLayout = Utils.findRequiredViewAsType(source, R.id.showcase_layout, "field 'showcaseLayout'", RelativeLayout.class);
    target.showcaseRecycler = Utils.findRequiredViewAsType(source, R.id.showcase_recycler, "field 'showcaseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rush_purchase_btn, "field 'rushPurchaseBtn' and method 'onClick'");
    target.rushPurchaseBtn = Utils.castView(view, R.id.rush_purchase_btn, "field 'rushPurchaseBtn'", ResizableImageView.class);
    view2131232339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has a click binding but no field, so only the listener and the stored view
    // are set.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    view2131230756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_btn, "method 'onClick'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showcase_more, "method 'onClick'");
    view2131232637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken before this.target is cleared; the null check makes a second unbind
    // throw instead of silently doing nothing.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbind.
    target.followBtn = null;
    target.title = null;
    target.coverRecycler = null;
    target.followNum = null;
    target.addressBtn = null;
    target.description = null;
    target.couponRecycler = null;
    target.newsTitle = null;
    target.couponTitle = null;
    target.newsRecycler = null;
    target.newsLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.showcaseLayout = null;
    target.showcaseRecycler = null;
    target.rushPurchaseBtn = null;

    // Each anonymous listener captures target, so leaving it set would keep the activity reachable
    // from its views.
    view2131232731.setOnClickListener(null);
    view2131232731 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131232339.setOnClickListener(null);
    view2131232339 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230756.setOnClickListener(null);
    view2131230756 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131232637.setOnClickListener(null);
    view2131232637 = null;
  }
}
