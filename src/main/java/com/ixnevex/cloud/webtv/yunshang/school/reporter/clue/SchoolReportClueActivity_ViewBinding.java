/*
 * Binds the clue activity's views and click handlers by id and undoes the binding in unbind. The
 * constructor looks up six views and stores them in the activity's fields. It routes clicks on
 * location, back and post to the activity's onClick through debouncing listeners. The three
 * clickable views are also kept here so that unbind can clear their listeners after nulling the
 * activity's fields.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.clue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class SchoolReportClueActivity_ViewBinding implements Unbinder {
  private SchoolReportClueActivity target;

  private View view2131297437;

  private View view2131296542;

  private View view2131297791;

  public SchoolReportClueActivity_ViewBinding(SchoolReportClueActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolReportClueActivity_ViewBinding(final SchoolReportClueActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    // The location view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onClick'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_btn, "method 'onClick'");
    view2131297791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolReportClueActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.numTip = null;
    target.content = null;
    target.NinePhotoLayout = null;
    target.mLocation = null;
    target.phone = null;

    // Clearing the listeners drops their captured reference to the activity.
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297791.setOnClickListener(null);
    view2131297791 = null;
  }
}
