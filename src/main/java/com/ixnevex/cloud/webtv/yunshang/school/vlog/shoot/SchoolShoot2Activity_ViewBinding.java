/*
 * Binds the views of the second shoot screen's layout into fields of SchoolShoot2Activity and
 * sends taps on six views to its single onViewClicked(View) method, which must tell them apart by
 * the tapped view's id. The two-argument constructor does all lookups and listener wiring in one
 * pass. unbind() undoes that work exactly once: it nulls the activity's view fields and detaches
 * the listeners it attached.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.shoot;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolShoot2Activity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind(), which uses null as its "already unbound"
     * marker.
     */
    private SchoolShoot2Activity target;

    /**
     * Kept only so unbind() can reach these views and remove their click listeners, including
     * close_btn and shoot_layout, which have no field on the activity.
     */
    private View shootCancelView;
    private View shootNextView;
    private View cameraSwitchView;
    private View closeBtnView;
    private View shootLayoutView;

    public SchoolShoot2Activity_ViewBinding(SchoolShoot2Activity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set; otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolShoot2Activity_ViewBinding(final SchoolShoot2Activity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view is not of the stated class; the
        // quoted text only names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.shootBtn = Utils.findRequiredViewAsType(source, R.id.shoot_btn, "field 'shootBtn'", RoundedImageView.class);
        target.shootTips = Utils.findRequiredViewAsType(source, R.id.shoot_tips, "field 'shootTips'", TextView.class);
        // Lookup and cast are separate steps because the same view both fills a field and receives
        // a listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.shoot_local, "field 'shootLocal' and method 'onViewClicked'");
        target.shootLocal = Utils.castView(view, R.id.shoot_local, "field 'shootLocal'", TextView.class);
        // Every listener forwards to the same onViewClicked, and the debouncing base class drops a
        // tap that arrives while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_cancel, "field 'shootCancel' and method 'onViewClicked'");
        target.shootCancel = Utils.castView(view, R.id.shoot_cancel, "field 'shootCancel'", ImageView.class);
        shootCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_next, "field 'shootNext' and method 'onViewClicked'");
        target.shootNext = Utils.castView(view, R.id.shoot_next, "field 'shootNext'", ImageView.class);
        shootNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitch' and method 'onViewClicked'");
        target.cameraSwitch = Utils.castView(view, R.id.camera_switch, "field 'cameraSwitch'", ImageView.class);
        cameraSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Has no listener, so it is bound with a plain typed lookup like the fields at the top.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        // Only a click target: nothing is assigned on the activity, so the view is kept here
        // purely so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_layout, "method 'onViewClicked'");
        shootLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and clears the field first, so a second unbind() call
        // throws instead of clearing twice.
        SchoolShoot2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and any later use of them from the
        // activity throws NullPointerException.
        target.progressBar = null;
        target.shootBtn = null;
        target.shootTips = null;
        target.shootLocal = null;
        target.shootCancel = null;
        target.shootNext = null;
        target.cameraSwitch = null;
        target.mSurfaceView = null;

        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which captures the activity.
        shootCancelView.setOnClickListener(null);
        shootCancelView = null;
        shootNextView.setOnClickListener(null);
        shootNextView = null;
        cameraSwitchView.setOnClickListener(null);
        cameraSwitchView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        shootLayoutView.setOnClickListener(null);
        shootLayoutView = null;
    }
}
