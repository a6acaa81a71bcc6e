/*
 * Looks up the activity's four views in a given root, assigns them to its fields, and routes
 * back-button clicks to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind clears those fields and the click listener so
 * the activity's views are no longer referenced, and it may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeInsRankActivity_ViewBinding implements Unbinder {
    private PracticeInsRankActivity target;

    private View backBtnView;

    public PracticeInsRankActivity_ViewBinding(PracticeInsRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeInsRankActivity_ViewBinding(final PracticeInsRankActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, so a layout without back_btn fails at
        // bind time rather than later.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);

        // Kept so unbind can detach the listener after the activity field has been nulled.
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        PracticeInsRankActivity target = this.target;
        // target is nulled just below, so a second unbind reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backBtn = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
