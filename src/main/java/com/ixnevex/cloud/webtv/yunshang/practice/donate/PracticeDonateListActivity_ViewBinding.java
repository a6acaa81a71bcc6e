/*
 * Wires the donate list activity's three list views into its fields and routes back-button clicks
 * to onViewClicked. The one-argument constructor binds against the window's decor view, so it must
 * run after the content view is set. unbind nulls the fields, detaches the click listener and
 * throws if called twice.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeDonateListActivity_ViewBinding implements Unbinder {
	private PracticeDonateListActivity target;

	/**
	 * Back button kept so unbind can remove its listener.
	 */
	private View view7f09011e;

	public PracticeDonateListActivity_ViewBinding(PracticeDonateListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PracticeDonateListActivity_ViewBinding(final PracticeDonateListActivity target, View source) {
		this.target = target;

		View view;
		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
		view7f09011e = view;
		// Butter Knife's debouncing listener ignores repeated clicks in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
                target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PracticeDonateListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycleView = null;
		target.refresh = null;
		target.loadMask = null;

		view7f09011e.setOnClickListener(null);
		view7f09011e = null;
	}
}
