/*
 * Connects ShortVideoSearchActivity to its layout. It looks up each bound view by id under a root
 * view, casts it into the matching field, and attaches click listeners on two views that forward
 * to onViewClicked. unbind undoes all of it once: it nulls the fields and removes the listeners.
 * Every lookup uses ButterKnife's required-view helpers, which throw when an id is missing, naming
 * the field or method in the message.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShortVideoSearchActivity_ViewBinding implements Unbinder {
  private ShortVideoSearchActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View commitCanelBtnView;
  private View clearView;

  public ShortVideoSearchActivity_ViewBinding(ShortVideoSearchActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView; the activity
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoSearchActivity_ViewBinding(final ShortVideoSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commit_canel_btn, "field 'commitCanelBtn' and method 'onViewClicked'");
    target.commitCanelBtn = Utils.castView(view, R.id.commit_canel_btn, "field 'commitCanelBtn'", TextView.class);
    commitCanelBtnView = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so a double tap cannot
    // start two searches or two finishes at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputEdt = Utils.findRequiredViewAsType(source, R.id.input_edt, "field 'inputEdt'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hotLayout'", LinearLayout.class);
    target.relativeFlowlayout = Utils.findRequiredViewAsType(source, R.id.relative_flowlayout, "field 'relativeFlowlayout'", TagFlowLayout.class);
    target.relativeThemeLayout = Utils.findRequiredViewAsType(source, R.id.relative_theme_layout, "field 'relativeThemeLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.relativeWorks = Utils.findRequiredViewAsType(source, R.id.relative_works, "field 'relativeWorks'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The clear view has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoSearchActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitCanelBtn = null;
    target.inputEdt = null;
    target.flowLayout = null;
    target.hotLayout = null;
    target.relativeFlowlayout = null;
    target.relativeThemeLayout = null;
    target.recycleView = null;
    target.relativeWorks = null;
    target.loadMask = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    commitCanelBtnView.setOnClickListener(null);
    commitCanelBtnView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
