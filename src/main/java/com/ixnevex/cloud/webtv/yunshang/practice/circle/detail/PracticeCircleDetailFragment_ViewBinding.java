/*
 * Copies five required views from a fragment's root view into the fragment's fields and clears
 * them again on unbind. Each lookup fails if the id is absent or the view has a different type, so
 * the layout must contain all five. The binding keeps the fragment until unbind, which may run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle.detail;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleDetailFragment_ViewBinding implements Unbinder {
	private PracticeCircleDetailFragment target;

	public PracticeCircleDetailFragment_ViewBinding(PracticeCircleDetailFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		target.editbar = Utils.findRequiredViewAsType(source, R.id.editBar, "field 'editbar'", EditBar.class);
		target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
		target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", ImageButton.class);
	}

	@Override
	public void unbind() {
		PracticeCircleDetailFragment target = this.target;
		// A second unbind finds the target already cleared and throws rather than nulling the
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refresh = null;
		target.editbar = null;
		target.loadMask = null;
		target.addBtn = null;
	}
}
