/*
 * Binds SchoolColumnNewsActivity's annotated view fields to views found under a given root and
 * wires the back button to the activity's onClick. unbind reverses both steps.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolColumnNewsActivity_ViewBinding implements Unbinder {
    private SchoolColumnNewsActivity target;

    private View backBtnView;

    public SchoolColumnNewsActivity_ViewBinding(SchoolColumnNewsActivity target) {
        // Without an explicit root, views are looked up in the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolColumnNewsActivity_ViewBinding(final SchoolColumnNewsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the layout or the view has another type, and
        // it names the field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        // Kept so unbind can detach the listener from the same view.
        backBtnView = view;
        // The debouncing listener ignores a click that arrives right after another, so rapid taps
        // on back trigger onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolColumnNewsActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
