/*
 * Connects GovernmentListActivity to its views: the constructors find the required title text view
 * and back button, either in the activity's window decor view or in a given root, and route
 * back-button clicks through a debouncing listener to onViewClicked. unbind() undoes this once,
 * dropping the title reference and the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class GovernmentListActivity_ViewBinding implements Unbinder {
  private GovernmentListActivity target;

  private View backBtnView;

  public GovernmentListActivity_ViewBinding(GovernmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovernmentListActivity_ViewBinding(final GovernmentListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GovernmentListActivity target = this.target;
    // A second unbind call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
