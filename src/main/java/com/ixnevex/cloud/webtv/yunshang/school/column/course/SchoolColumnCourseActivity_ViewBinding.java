/*
 * Assigns SchoolColumnCourseActivity's RecyclerView, refresh layout and loading mask from its
 * views and forwards back-button taps to onClick; unbind() clears them. When no source view is
 * given, the activity window's decor view is searched.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolColumnCourseActivity_ViewBinding implements Unbinder {
    private SchoolColumnCourseActivity target;

    private View backBtnView;

    public SchoolColumnCourseActivity_ViewBinding(SchoolColumnCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SchoolColumnCourseActivity_ViewBinding(final SchoolColumnCourseActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view;
        // The activity has no field for the back button, so only the listener is set, and the view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SchoolColumnCourseActivity target = this.target;
        // Unbinding twice throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
