/*
 * Binds the search screen's views by id onto its fields and routes clicks on the search button,
 * back button and delete icon to onViewClicked. Each click goes through a debouncing listener, so
 * rapid repeat taps are dropped. findRequiredView throws if a view with the id is missing from the
 * layout, so the layout must contain all eight ids. The three clickable views are kept in fields
 * so unbind can detach their listeners. unbind clears every field and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolSearchActivity_ViewBinding implements Unbinder {
    private PracticeVolSearchActivity target;

    public PracticeVolSearchActivity_ViewBinding(PracticeVolSearchActivity target) {
        // Uses the window's decor view as the search root, so views are looked up anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public PracticeVolSearchActivity_ViewBinding(final PracticeVolSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
        // Kept so unbind can remove this listener; the search button is both a bound field and a
        // click target.
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_txt, "field 'searchTxt'");
        target.searchTxt = Utils.castView(view, R.id.search_txt, "field 'searchTxt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
        target.recycleView = Utils.castView(view, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.load_mask, "field 'loadMask'");
        target.loadMask = Utils.castView(view, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The back button and delete icon are click targets only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PracticeVolSearchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBtn = null;
        target.searchTxt = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Removing the listeners drops their references to the activity, and the view fields are
        // then cleared.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
    }

    private View searchBtnView;
    private View backBtnView;
    private View searchDeleteView;
}
