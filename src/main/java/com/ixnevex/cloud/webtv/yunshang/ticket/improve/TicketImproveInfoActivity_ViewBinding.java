/*
 * Connects the info-entry activity to its layout. The second constructor finds the name, sex
 * group, ID and address views under the root and stores them on the activity. It also sends clicks
 * on the commit and close buttons to onViewClicked. Those two views are kept so unbind can remove
 * their listeners. unbind then clears the activity's fields, and it throws if called a second
 * time.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TicketImproveInfoActivity_ViewBinding implements Unbinder {
  private TicketImproveInfoActivity target;

  private View commitBtnView;
  private View closeBtnView;

  public TicketImproveInfoActivity_ViewBinding(TicketImproveInfoActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TicketImproveInfoActivity_ViewBinding(final TicketImproveInfoActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sex_group, "field 'sexGroup'", RadioGroup.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    // Commit is both a field and a click target, so one lookup supplies the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close button has no field. This reference exists only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketImproveInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sexGroup = null;
    target.identity = null;
    target.address = null;
    target.commitBtn = null;

    // Removes the listeners, which reference the activity, so the views stop holding it.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
