/*
 * Wires the give screen's views into the activity's fields. Clicks on the delete, back, search,
 * minus, add and give buttons all go to the activity's single onViewClicked(View), which must tell
 * them apart by view id. The constructor does every lookup at once and fails if any required view
 * is missing from the layout. unbind reverses this by nulling the activity's fields and detaching
 * each listener. The six view fields exist so unbind can still reach the click targets after the
 * local lookup variable has been reused.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.give;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeGiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private PracticeGiveActivity target;

  private View viewSearchTxtDelete;
  private View viewBackBtn;
  private View viewSearchBtn;
  private View viewMinusBtn;
  private View viewAddBtn;
  private View viewGiveBtn;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public PracticeGiveActivity_ViewBinding(PracticeGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeGiveActivity_ViewBinding(PracticeGiveActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target. It is looked up once as a plain View, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchTxtDelete' and method 'onViewClicked'");
    target.searchTxtDelete = Utils.castView(view, R.id.search_txt_delete, "field 'searchTxtDelete'", ImageButton.class);
    viewSearchTxtDelete = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a button reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.scoreTotal = Utils.findRequiredViewAsType(source, R.id.score_total, "field 'scoreTotal'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.giveLayout = Utils.findRequiredViewAsType(source, R.id.give_layout, "field 'giveLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn, "method 'onViewClicked'");
    viewMinusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_btn, "method 'onViewClicked'");
    viewGiveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeGiveActivity target = this.target;
    // A second unbind call fails here before it can touch fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxtDelete = null;
    target.searchTxt = null;
    target.cover = null;
    target.name = null;
    target.phone = null;
    target.scoreTotal = null;
    target.num = null;
    target.tipLayout = null;
    target.giveLayout = null;

    // Detaching each listener drops its reference back to the activity through the captured
    // target.
    viewSearchTxtDelete.setOnClickListener(null);
    viewSearchTxtDelete = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewMinusBtn.setOnClickListener(null);
    viewMinusBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewGiveBtn.setOnClickListener(null);
    viewGiveBtn = null;
  }
}
