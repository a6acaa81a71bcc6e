/*
 * Binds the views of the accepted-orders activity to its fields and wires the back button to
 * onViewClicked. The bindings are later cleared by unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeMyAcceptActivity_ViewBinding implements Unbinder {
    private PracticeMyAcceptActivity target;

    private View view7f09011e;

    public PracticeMyAcceptActivity_ViewBinding(PracticeMyAcceptActivity target) {
        // The window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PracticeMyAcceptActivity_ViewBinding(final PracticeMyAcceptActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, so the layout
        // must hold all four ids and back_btn.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // The back button is kept so unbind can remove its listener.
        view7f09011e = view;
        // The debouncing listener drops repeated taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeMyAcceptActivity target = this.target;
        // unbind can run only once. A second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
