/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up the
 * recycler view, refresh layout and loading mask by id into the target's fields, and routes clicks
 * on the back and commit views to target.onClick through a debouncing listener. unbind reverses
 * this by nulling those fields and listeners, and it may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolReportSignSchoolActivity_ViewBinding implements Unbinder {
    private SchoolReportSignSchoolActivity target;

    private View view7f09011e;
    private View view7f09022a;

    public SchoolReportSignSchoolActivity_ViewBinding(SchoolReportSignSchoolActivity target) {
        // Without an explicit root view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolReportSignSchoolActivity_ViewBinding(final SchoolReportSignSchoolActivity target, View source) {
        this.target = target;

        View view;
        // Each quoted description names the field or method in the error raised when a required
        // view cannot be found.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        // The clicked views are kept so that unbind can detach their listeners.
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolReportSignSchoolActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
    }
}
