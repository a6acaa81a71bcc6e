/*
 * Connects the rank activity's annotated fields and click handlers to views in a layout. The
 * constructor looks up each required view, assigns it to the activity's field, and routes the
 * back, search and share buttons to the activity's onClick; unbind undoes all of it. The
 * one-argument constructor uses the window's decor view as the search root, so the content view
 * must already be set before binding.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.rank;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassificationStreetRankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ClassificationStreetRankActivity target;

    /**
     * The clickable views are kept so unbind can detach the listeners it attached.
     */
    private View view7f09011e;
    private View view7f090757;
    private View view7f09079b;

    public ClassificationStreetRankActivity_ViewBinding(ClassificationStreetRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassificationStreetRankActivity_ViewBinding(final ClassificationStreetRankActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws if the view is missing or of another type;
        // the string names the field in that error message.
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
        view7f090757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        view7f09079b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClassificationStreetRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTxt = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f090757.setOnClickListener(null);
        view7f090757 = null;
        view7f09079b.setOnClickListener(null);
        view7f09079b = null;
    }
}
