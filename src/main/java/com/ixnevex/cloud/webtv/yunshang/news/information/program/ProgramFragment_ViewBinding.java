/*
 * Binds a ProgramFragment's fields to the views under its inflated root and nulls them on unbind,
 * following the ButterKnife Unbinder contract. ProgramFragment triggers this binding through
 * ButterKnife.bind in onCreateView.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  public ProgramFragment_ViewBinding(ProgramFragment target, View source) {
    this.target = target;

    target.sectionGv = Utils.findRequiredViewAsType(source, R.id.section_gv, "field 'sectionGv'", MyGridView.class);
    target.newsGv = Utils.findRequiredViewAsType(source, R.id.news_gv, "field 'newsGv'", MyGridView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    // The scrollview id must resolve to a ScrollView to match the fragment's field type, and the
    // lookup throws if that view is missing or of another type.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ProgramFragment target = this.target;
    // Unbinding twice fails because the first call cleared target. After that call the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionGv = null;
    target.newsGv = null;
    target.newsLayout = null;
    target.scrollview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
