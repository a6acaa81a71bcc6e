/*
 * Connects PracticeLoveDetailActivity's view fields to views in its layout and wires five
 * clickable views to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id under a root view and assigns it to the activity field. For clickable views
 * it also keeps the view in a field of this binder, so that unbind can later detach the listener.
 * unbind may run only once; it nulls every activity field and removes every listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLoveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released, and unbind checks for that first.
   */
  private PracticeLoveDetailActivity target;

  /**
   * Clickable views are held here, apart from the activity fields, because back_btn and share_btn
   * have no activity field but still need their listeners removed in unbind.
   */
  private View helpBtnView;
  private View joinBtnView;
  private View signBtnView;
  private View backBtnView;
  private View shareBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public PracticeLoveDetailActivity_ViewBinding(PracticeLoveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeLoveDetailActivity_ViewBinding(final PracticeLoveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that exception's message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub = Utils.findRequiredViewAsType(source, R.id.sub, "field 'sub'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.ninePhotoLayout = Utils.findRequiredViewAsType(source, R.id.ninePhotoLayout, "field 'ninePhotoLayout'", BGANinePhotoLayout.class);
    // Fetched as a plain View first so the same object can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.help_btn, "field 'helpBtn' and method 'onViewClicked'");
    target.helpBtn = Utils.castView(view, R.id.help_btn, "field 'helpBtn'", Button.class);
    helpBtnView = view;
    // All five listeners forward the clicked view to the same target.onViewClicked, so that method
    // must tell the buttons apart by view id; the debouncing listener drops clicks that come in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'acceptLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.assessmentTxt = Utils.findRequiredViewAsType(source, R.id.assessment_txt, "field 'assessmentTxt'", TextView.class);
    target.assessmentLayout = Utils.findRequiredViewAsType(source, R.id.assessment_layout, "field 'assessmentLayout'", LinearLayout.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join_btn, "field 'joinBtn' and method 'onViewClicked'");
    // join_btn is cast to TextView even though its field is named joinBtn; the cast throws if the
    // layout's view is not a TextView or subclass.
    target.joinBtn = Utils.castView(view, R.id.join_btn, "field 'joinBtn'", TextView.class);
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_enter_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_enter_btn, "field 'signBtn'", ImageButton.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.helpTip = Utils.findRequiredViewAsType(source, R.id.help_tip, "field 'helpTip'", TextView.class);
    target.acceptNum = Utils.findRequiredViewAsType(source, R.id.accept_num, "field 'acceptNum'", TextView.class);
    target.teamContact = Utils.findRequiredViewAsType(source, R.id.team_contact, "field 'teamContact'", TextView.class);
    // back_btn and share_btn get only a click listener; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeLoveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the check above.
    this.target = null;

    target.title = null;
    target.sub = null;
    target.contact = null;
    target.status = null;
    target.typeName = null;
    target.personNum = null;
    target.address = null;
    target.date = null;
    target.detail = null;
    target.ninePhotoLayout = null;
    target.helpBtn = null;
    target.recycleView = null;
    target.acceptLayout = null;
    target.loadMask = null;
    target.assessmentTxt = null;
    target.assessmentLayout = null;
    target.teamName = null;
    target.joinBtn = null;
    target.signBtn = null;
    target.helpTip = null;
    target.acceptNum = null;
    target.teamContact = null;

    // Listeners are removed before the references are dropped so clicks on views still in the
    // layout no longer reach the activity.
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
