/*
 * Binds the fragment's three view fields by id from the inflated layout and clears them again on
 * unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolColumnListFragment_ViewBinding implements Unbinder {
    private SchoolColumnListFragment target;

    public SchoolColumnListFragment_ViewBinding(SchoolColumnListFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        SchoolColumnListFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat; the fields are
        // then nulled so the fragment holds no views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
