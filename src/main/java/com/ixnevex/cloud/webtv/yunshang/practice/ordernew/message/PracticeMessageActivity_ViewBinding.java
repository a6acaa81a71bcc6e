/*
 * Connects PracticeMessageActivity to its layout. It assigns the list, the refresh container, the
 * loading mask and the title, and sends back-button clicks to onViewClicked, which takes no view
 * argument. unbind clears those fields and detaches the back button's listener. A second call to
 * unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeMessageActivity_ViewBinding implements Unbinder {
    private PracticeMessageActivity target;

    private View view2131296542;

    public PracticeMessageActivity_ViewBinding(PracticeMessageActivity target) {
        // Searches from the window decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PracticeMessageActivity_ViewBinding(final PracticeMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing or the view has another class, so
        // these ids must stay in the layout with these types.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296542 = view;
        // The debouncing listener filters out rapid repeat taps on the back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeMessageActivity target = this.target;
        // Failing here keeps a second unbind from touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.title = null;

        // Removing the listener stops the detached button from calling into the finished activity.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
