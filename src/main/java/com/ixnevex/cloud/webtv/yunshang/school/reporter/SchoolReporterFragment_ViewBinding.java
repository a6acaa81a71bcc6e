/*
 * Connects a SchoolReporterFragment to its inflated layout. The constructor finds nine typed views
 * and stores them in the fragment's fields, then finds nine clickable views, keeps a reference to
 * each, and routes their clicks to the fragment's onClick through debouncing listeners. unbind
 * reverses this by clearing the fragment's view fields and detaching and dropping each click
 * listener. unbind can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.stx.xhb.xbanner.XBanner;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolReporterFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bindings. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private SchoolReporterFragment target;

    /**
     * Each field below holds one clickable view found in the constructor, so that unbind can
     * remove its listener.
     */
    private View view7f09011e;
    private View view7f090205;
    private View view7f0907df;
    private View view7f090100;
    private View view7f090101;
    private View view7f09008e;
    private View view7f09066a;
    private View view7f090060;
    private View view7f0904ff;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, and the
     * quoted description names the field or method in the message.
     */
    public SchoolReporterFragment_ViewBinding(final SchoolReporterFragment target, View source) {
        this.target = target;

        // A single local is reused for each clickable lookup before the view is stored in its
        // matching field.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.selectRecyclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'selectRecyclerview'", RecyclerView.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
        target.articleRecyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'articleRecyclerview'", RecyclerView.class);
        target.articleLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'articleLayout'", LinearLayout.class);
        target.actionRecyclerview = Utils.findRequiredViewAsType(source, R.id.action_recyclerview, "field 'actionRecyclerview'", RecyclerView.class);
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The same onClick receives the click for each of the nine views and tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap starts one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are wired the same way, each stored in its own field so unbind can
        // find it again.
        view = Utils.findRequiredView(source, R.id.sign_enter, "method 'onClick'");
        view7f0907df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clue_enter, "method 'onClick'");
        view7f090205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_enter, "method 'onClick'");
        view7f09066a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.article_enter, "method 'onClick'");
        view7f090101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_enter, "method 'onClick'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_more, "method 'onClick'");
        view7f090060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.art_more, "method 'onClick'");
        view7f090100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.move_more, "method 'onClick'");
        view7f0904ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the fragment's fields can still be cleared after the instance
        // field is set to null.
        SchoolReporterFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields stops the fragment from holding views of a layout that is being
        // torn down.
        target.banner = null;
        target.selectRecyclerview = null;
        target.selectLayout = null;
        target.articleRecyclerview = null;
        target.articleLayout = null;
        target.actionRecyclerview = null;
        target.actionLayout = null;
        target.refresh = null;
        target.loadMask = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds a
        // listener that captures the fragment.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f0907df.setOnClickListener(null);
        view7f0907df = null;
        view7f090205.setOnClickListener(null);
        view7f090205 = null;
        view7f09066a.setOnClickListener(null);
        view7f09066a = null;
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
        view7f0904ff.setOnClickListener(null);
        view7f0904ff = null;
    }
}
