/*
 * Links the activity's annotated fields to views in its layout and sends clicks on the school,
 * back and post views to its onClick through debouncing listeners. It keeps the three clickable
 * views so that unbind can detach their listeners and clear every field again.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class SchoolReportSignActivity_ViewBinding implements Unbinder {
  private SchoolReportSignActivity target;

  private View schoolView;
  private View backBtnView;
  private View postBtnView;

  public SchoolReportSignActivity_ViewBinding(SchoolReportSignActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolReportSignActivity_ViewBinding(final SchoolReportSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has a different type; the text names the field
    // in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    View view;
    // The school view is both a field and a click source, so it is looked up once, cast for the
    // field and kept in schoolView for unbind.
    view = Utils.findRequiredView(source, R.id.school, "field 'school' and method 'onClick'");
    target.school = Utils.castView(view, R.id.school, "field 'school'", TextView.class);
    schoolView = view;
    // The debouncing listener filters out rapid repeated clicks before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // Back and post only take clicks and have no field, so only their views are kept.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_btn, "method 'onClick'");
    postBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolReportSignActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.sex = null;
    target.age = null;
    target.school = null;
    target.NinePhotoLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target.
    schoolView.setOnClickListener(null);
    schoolView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    postBtnView.setOnClickListener(null);
    postBtnView = null;
  }
}
