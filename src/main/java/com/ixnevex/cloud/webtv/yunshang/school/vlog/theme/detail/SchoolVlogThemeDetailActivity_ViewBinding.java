/*
 * Binds the activity's annotated views and click handler to a layout. The constructor looks up
 * each required view by id, stores it in the matching activity field and wires the three clickable
 * views to onClick; unbind undoes all of this. The click views are kept here only so that unbind
 * can detach their listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.TranslucentScrollView;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolVlogThemeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private SchoolVlogThemeDetailActivity target;

    private View backBtnView;
    private View backView;
    private View shootBtnView;

    public SchoolVlogThemeDetailActivity_ViewBinding(SchoolVlogThemeDetailActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // content view has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolVlogThemeDetailActivity_ViewBinding(final SchoolVlogThemeDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, instead of leaving the field null.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", TranslucentScrollView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // double tap on the shoot button opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onClick'");
        shootBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolVlogThemeDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cover = null;
        target.title = null;
        target.summary = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.scrollView = null;
        target.toolbarLayout = null;

        // Each listener captures target, so removing it means the views no longer reach the
        // activity through it.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        shootBtnView.setOnClickListener(null);
        shootBtnView = null;
    }
}
