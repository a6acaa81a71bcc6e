/*
 * Fills the activity's annotated fields with views from its layout and wires the submit button's
 * click to onViewClicked. The one-argument constructor searches the window's decor view. unbind
 * nulls every field and removes the click listener so the views are no longer held, and it may run
 * only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActCommentActivity_ViewBinding implements Unbinder {
  private PracticeActCommentActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View commitBtnView;

  @UiThread
  public PracticeActCommentActivity_ViewBinding(PracticeActCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActCommentActivity_ViewBinding(PracticeActCommentActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // A required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    // The debouncing listener drops a click that follows another too closely, which limits
    // repeated calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeActCommentActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commitBtn = null;
    target.commentContent = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
