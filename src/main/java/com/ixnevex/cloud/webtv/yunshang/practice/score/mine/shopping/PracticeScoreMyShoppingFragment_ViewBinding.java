/*
 * Binds the fragment's recycler view, refresh layout and loading mask from a given root view into
 * its package-visible fields, and clears them on unbind. findRequiredViewAsType fails if an id is
 * missing or has another type, so the layout must contain all three. A second unbind throws
 * IllegalStateException because the first one nulls the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMyShoppingFragment_ViewBinding implements Unbinder {
    private PracticeScoreMyShoppingFragment target;

    @UiThread
    public PracticeScoreMyShoppingFragment_ViewBinding(PracticeScoreMyShoppingFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled so its views can still be
        // cleared below.
        PracticeScoreMyShoppingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
