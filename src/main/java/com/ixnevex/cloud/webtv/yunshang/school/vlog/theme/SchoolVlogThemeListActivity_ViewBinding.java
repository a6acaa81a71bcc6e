/*
 * Binds SchoolVlogThemeListActivity's four @BindView fields (toolbar, list, refresh layout and
 * loading mask) from its layout and clears them on unbind(). There are no click bindings, because
 * the activity sets its own listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolVlogThemeListActivity_ViewBinding implements Unbinder {
    private SchoolVlogThemeListActivity target;

    public SchoolVlogThemeListActivity_ViewBinding(SchoolVlogThemeListActivity target) {
        // Searches under the window's decor view, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolVlogThemeListActivity_ViewBinding(SchoolVlogThemeListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong type, so binding stops at the
        // first mismatch.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        SchoolVlogThemeListActivity target = this.target;
        // A second unbind() throws, because the target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
