/*
 * Binds SignUpActActivity's views and clicks. The constructor looks up each required view by id,
 * stores it on the activity's fields, and routes clicks on five views to onViewClicked. Each
 * clickable view is also kept here so that unbind can detach its listener. unbind may run only
 * once, and afterwards the activity's bound fields are null.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SignUpActActivity_ViewBinding implements Unbinder {
  private SignUpActActivity target;
  private View view_back;
  private View view_add_commit;
  private View view_act_sign_video;
  private View view_act_video_del;
  private View view_video_name_change;

  public SignUpActActivity_ViewBinding(SignUpActActivity target) {
    // Binding against the window's decor view means the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActActivity_ViewBinding(final SignUpActActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, naming the field in its
    // message. A layout missing any of these ids therefore fails at bind time rather than at first
    // use.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.act_view_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRoomView = Utils.findRequiredViewAsType(source, R.id.room_view, "field 'mRoomView'", LinearLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_sign_video, "field 'mSignVideo' and method 'onViewClicked'");
    target.mSignVideo = Utils.castView(view, R.id.act_sign_video, "field 'mSignVideo'", ImageView.class);
    view_act_sign_video = view;
    // The debouncing listener drops a click that arrives right after another handled click, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_video_del, "field 'mImageDel' and method 'onViewClicked'");
    target.mImageDel = Utils.castView(view, R.id.act_video_del, "field 'mImageDel'", ImageView.class);
    view_act_video_del = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.videoTips = Utils.findRequiredViewAsType(source, R.id.video_tips, "field 'videoTips'", TextView.class);
    target.video_work_name = Utils.findRequiredViewAsType(source, R.id.video_work_name, "field 'video_work_name'", TextView.class);
    target.sign_act_phone_edit = Utils.findRequiredViewAsType(source, R.id.sign_act_phone_edit, "field 'sign_act_phone_edit'", EditText.class);
    // back, add_commit and video_name_change are bound for clicks only. The activity holds no
    // field for them, so unbind only clears their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_commit, "method 'onViewClicked'");
    view_add_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_name_change, "method 'onViewClicked'");
    view_video_name_change = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mRoomView = null;
    target.videoLayout = null;
    target.mSignVideo = null;
    target.mImageDel = null;
    target.nestedscrollview = null;
    target.videoTips = null;
    target.video_work_name = null;
    target.sign_act_phone_edit = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    view_back.setOnClickListener(null);
    view_back = null;
    view_add_commit.setOnClickListener(null);
    view_add_commit = null;
    view_act_sign_video.setOnClickListener(null);
    view_act_sign_video = null;
    view_act_video_del.setOnClickListener(null);
    view_act_video_del = null;
    view_video_name_change.setOnClickListener(null);
    view_video_name_change = null;
  }
}
