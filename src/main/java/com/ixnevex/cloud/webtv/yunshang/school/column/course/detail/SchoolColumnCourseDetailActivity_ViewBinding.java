/*
 * Binds the activity's annotated fields and its share click to the views of its layout, and undoes
 * that on unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each required view by id and fails if a view is missing or has
 * the wrong type. It also keeps the share button so unbind can detach its listener. unbind may run
 * only once; a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolColumnCourseDetailActivity_ViewBinding implements Unbinder {
  private SchoolColumnCourseDetailActivity target;

  /**
   * Kept only so unbind can clear the share button's listener.
   */
  private View view7f09079b;

  @UiThread
  public SchoolColumnCourseDetailActivity_ViewBinding(SchoolColumnCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolColumnCourseDetailActivity_ViewBinding(final SchoolColumnCourseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.proTitle = Utils.findRequiredViewAsType(source, R.id.pro_title, "field 'proTitle'", TextView.class);
    target.hitNum = Utils.findRequiredViewAsType(source, R.id.hit_num, "field 'hitNum'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    view7f09079b = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolColumnCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.videoPlayer = null;
    target.proTitle = null;
    target.hitNum = null;
    target.loadMask = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f09079b.setOnClickListener(null);
    view7f09079b = null;
  }
}
