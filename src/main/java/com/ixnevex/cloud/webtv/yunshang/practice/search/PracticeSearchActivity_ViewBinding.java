/*
 * Wires PracticeSearchActivity's views from its layout. It fills the six @BindView fields and
 * sends clicks on the commit/cancel, search-delete and history-delete views to onViewClicked
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root, so it must run after setContentView. unbind clears the fields and listeners, and it can do
 * so only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeSearchActivity_ViewBinding implements Unbinder {

    private PracticeSearchActivity target;
    private View viewCommitCancelBtn;
    private View searchDeleteView;
    private View historyDeleteView;

    /**
     * The decor view contains the content view set earlier, so findRequiredView can reach every id
     * from it.
     */
    public PracticeSearchActivity_ViewBinding(PracticeSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeSearchActivity_ViewBinding(final PracticeSearchActivity target, View source) {
        this.target = target;

        View view;
        // The commit button is both a bound field and a click source, so the same view is cast to
        // TextView and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.commit_cancel_btn, "field 'commitCancelBtn' and method 'onViewClicked'");
        target.commitCancelBtn = Utils.castView(view, R.id.commit_cancel_btn, "field 'commitCancelBtn'", TextView.class);
        viewCommitCancelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout change to any of these ids fails at bind time.
        target.searchKeywords = Utils.findRequiredViewAsType(source, R.id.search_keywords, "field 'searchKeywords'", EditText.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
        searchDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_delete, "method 'onViewClicked'");
        historyDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared so the fields below can still be
        // nulled; a second unbind throws instead.
        PracticeSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commitCancelBtn = null;
        target.searchKeywords = null;
        target.flowlayout = null;
        target.historyLayout = null;
        target.recycleView = null;
        target.loadMask = null;

        // Removing the listeners stops the debounced callbacks from calling into a finished
        // activity.
        viewCommitCancelBtn.setOnClickListener(null);
        viewCommitCancelBtn = null;
        searchDeleteView.setOnClickListener(null);
        searchDeleteView = null;
        historyDeleteView.setOnClickListener(null);
        historyDeleteView = null;
    }
}
