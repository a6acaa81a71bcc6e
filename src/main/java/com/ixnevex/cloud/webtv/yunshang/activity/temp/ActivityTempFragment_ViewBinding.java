/*
 * Finds each view by id in the fragment's root and assigns it to the fragment field of the same
 * name; a missing or wrongly typed view fails, and the message names that field. unbind sets the
 * same fields back to null and drops the fragment reference.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityTempFragment_ViewBinding implements Unbinder {
  private ActivityTempFragment target;

  public ActivityTempFragment_ViewBinding(ActivityTempFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActResresh = Utils.findRequiredViewAsType(source, R.id.act_refresh, "field 'mActResresh'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityTempFragment target = this.target;
    // The reference is cleared before the fields, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mActResresh = null;
    target.mTitle = null;
    target.titlelayout = null;
    target.mLoadingLayout = null;
    target.title_left = null;
  }
}
