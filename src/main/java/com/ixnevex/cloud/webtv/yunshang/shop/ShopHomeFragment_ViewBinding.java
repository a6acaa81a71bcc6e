/*
 * Binds ShopHomeFragment to its layout in the ButterKnife style. The constructor looks up four
 * views into the fragment's fields and gives three buttons a debounced click listener that
 * forwards to target.onClick. The button views are kept in fields so unbind() can detach those
 * listeners. unbind() may run only once; afterwards the fragment's bound fields are null.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  private ShopHomeFragment target;

  /**
   * Held only so unbind() can remove this button's listener.
   */
  private View shopCenterBtn;

  private View searchBtn;

  private View shopSettledBtn;

  public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textAdvRecycler = Utils.findRequiredViewAsType(source, R.id.text_adv_recycler, "field 'textAdvRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MSwipeRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shop_center_btn, "method 'onClick'");
    shopCenterBtn = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    searchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_settled_btn, "method 'onClick'");
    shopSettledBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeFragment target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textAdvRecycler = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listeners drops the buttons' references back to the fragment through the
    // anonymous listener classes.
    shopCenterBtn.setOnClickListener(null);
    shopCenterBtn = null;
    searchBtn.setOnClickListener(null);
    searchBtn = null;
    shopSettledBtn.setOnClickListener(null);
    shopSettledBtn = null;
  }
}
