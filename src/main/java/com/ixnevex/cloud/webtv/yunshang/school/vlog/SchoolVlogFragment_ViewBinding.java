/*
 * Binds a SchoolVlogFragment's view fields to children of an inflated source view and sends clicks
 * on the back button, the more control and the shoot button to the fragment's single onClick
 * method. Each lookup is a required one, so the constructor only works once the layout holding all
 * these ids has been inflated. unbind reverses everything and can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolVlogFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null on unbinding, which is how a
   * second unbind call is detected.
   */
  private SchoolVlogFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131297243;

  private View view2131297221;

  private View view2131297078;

  public SchoolVlogFragment_ViewBinding(final SchoolVlogFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.tagRecyclerview = Utils.findRequiredViewAsType(source, R.id.tag_recyclerview, "field 'tagRecyclerview'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // back_btn is both a field and a click target, so it is fetched once as a plain View, given a
    // listener, and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    view2131297243 = view;
    // All three listeners pass the clicked view to the same onClick, which has to tell the buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", ImageView.class);
    // more and shoot_btn have no field on the fragment; the view is kept only so its listener can
    // be removed in unbind.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onClick'");
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolVlogFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.tagRecyclerview = null;
    target.titleLayout = null;
    target.backBtn = null;
    target.title = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment, so the views no
    // longer reference it after unbinding.
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
