/*
 * Connects PracticeVolunteerNewFragment to its inflated layout. The constructor finds the grid,
 * the refresh layout and the loading mask by id and assigns them to the fragment's fields, and it
 * fails if any of them is missing or has the wrong type. unbind sets those fields and the stored
 * target to null.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerNewFragment_ViewBinding implements Unbinder {
    private PracticeVolunteerNewFragment target;

    @UiThread
    public PracticeVolunteerNewFragment_ViewBinding(PracticeVolunteerNewFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeVolunteerNewFragment target = this.target;
        // Only one unbind is allowed; a repeat throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
