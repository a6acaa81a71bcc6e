/*
 * Butter Knife binder for the team rank activity. The constructor looks up the four required views
 * under the source view, casts them into the activity's fields and wires the back button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener and may
 * run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamRankActivity_ViewBinding implements Unbinder {
    private PracticeTeamRankActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view7f09011e;

    @UiThread
    public PracticeTeamRankActivity_ViewBinding(PracticeTeamRankActivity target) {
        // With no explicit source, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeTeamRankActivity_ViewBinding(final PracticeTeamRankActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception thrown if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeTeamRankActivity target = this.target;
        // A second call throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
