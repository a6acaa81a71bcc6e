/*
 * Wires the QR code screen's views and clicks to the activity's fields. The constructor looks up
 * each required view by id, assigns it to the matching field and attaches debounced click handlers
 * for the scan and back buttons that both call onViewClicked. unbind nulls the fields and detaches
 * those handlers, and can only be called once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeQRCodeActivity_ViewBinding implements Unbinder {
  private PracticeQRCodeActivity target;

  private View viewSource;

  private View viewSource1;

  public PracticeQRCodeActivity_ViewBinding(PracticeQRCodeActivity target) {
    // With only an activity given, the window's decor view is used as the root to search for
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeQRCodeActivity_ViewBinding(final PracticeQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The scan button is looked up once and used both as a field and as a click source, so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.to_scan, "field 'toScan' and method 'onViewClicked'");
    target.toScan = Utils.castView(view, R.id.to_scan, "field 'toScan'", ImageButton.class);
    viewSource = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button gets only a click handler and no field; it is kept in viewSource1 so unbind
    // can detach it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeQRCodeActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.qrImg = null;
    target.headIcon = null;
    target.loadMask = null;
    target.toScan = null;
    target.title = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so the views no
    // longer reference it.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
