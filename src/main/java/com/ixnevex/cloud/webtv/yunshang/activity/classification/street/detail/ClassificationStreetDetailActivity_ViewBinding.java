/*
 * Connects ClassificationStreetDetailActivity to its layout for Butter Knife. The constructor
 * fills the activity's five view fields by id and gives each of the five buttons a debouncing
 * click listener that forwards to the activity's onClick. It keeps every button it wires in a
 * field so that unbind can later detach the listeners and clear the references.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassificationStreetDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private ClassificationStreetDetailActivity target;

    private View view2131296542;
    private View view2131298203;
    private View view2131298414;
    private View view2131298135;
    private View view2131296572;

    @UiThread
    public ClassificationStreetDetailActivity_ViewBinding(ClassificationStreetDetailActivity target) {
        // The activity's decor view is the root from which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassificationStreetDetailActivity_ViewBinding(final ClassificationStreetDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        // The debouncing listener drops rapid repeat clicks, and every button forwards to the same
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        view2131298203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.suggestion_btn, "method 'onClick'");
        view2131298414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
        view2131298135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_add_btn, "method 'onClick'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationStreetDetailActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops this binder's references to the views; each listener below is
        // removed before its view reference is dropped.
        target.title = null;
        target.searchTxt = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131298203.setOnClickListener(null);
        view2131298203 = null;
        view2131298414.setOnClickListener(null);
        view2131298414 = null;
        view2131298135.setOnClickListener(null);
        view2131298135 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
    }
}
