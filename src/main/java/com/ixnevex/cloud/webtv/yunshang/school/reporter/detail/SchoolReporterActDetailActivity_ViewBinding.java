/*
 * Binds the detail activity's views and click handlers to its fields, and removes them again. The
 * constructor looks up each view by id under the source view, failing with the quoted field name
 * when a required view is missing or has the wrong type, assigns it to the target, and wires the
 * sign and back buttons to target.onClick. unbind may run only once; it clears the fields and
 * listeners so the binding no longer holds the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolReporterActDetailActivity_ViewBinding implements Unbinder {
    private SchoolReporterActDetailActivity target;

    private View view7f0907dc;
    private View view7f09011e;

    public SchoolReporterActDetailActivity_ViewBinding(SchoolReporterActDetailActivity target) {
        // The activity's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolReporterActDetailActivity_ViewBinding(final SchoolReporterActDetailActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.summary, "field 'webview'", WebView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The sign button is both a field and a click source, so it is found once, cast for the
        // field, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onClick'");
        target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
        view7f0907dc = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button has no field; only its listener is set, and the view is kept so unbind
        // can remove it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolReporterActDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.address = null;
        target.date = null;
        target.cover = null;
        target.webview = null;
        target.bottomLayout = null;
        target.loadMask = null;
        target.signBtn = null;

        view7f0907dc.setOnClickListener(null);
        view7f0907dc = null;
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
