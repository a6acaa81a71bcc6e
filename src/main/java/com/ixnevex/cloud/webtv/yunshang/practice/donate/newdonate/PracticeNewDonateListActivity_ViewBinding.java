/*
 * Connects the back button and the two images to onViewClicked. No fields are bound, because the
 * activity declares no bound views. Each click goes through ButterKnife's debouncing listener.
 * unbind clears the target first and throws IllegalStateException on a second call, then removes
 * each of the three listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewDonateListActivity_ViewBinding implements Unbinder {
	private PracticeNewDonateListActivity target;

	private View view7f09011e;
	private View view7f0903ce;
	private View view7f0903d3;

	public PracticeNewDonateListActivity_ViewBinding(PracticeNewDonateListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PracticeNewDonateListActivity_ViewBinding(final PracticeNewDonateListActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing from the layout; the quoted text names the method in that
		// error.
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
		view7f09011e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_one, "method 'onViewClicked'");
		view7f0903ce = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_two, "method 'onViewClicked'");
		view7f0903d3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Removing the listeners drops their captured reference to the activity, so the views no
		// longer hold it.
		view7f09011e.setOnClickListener(null);
		view7f09011e = null;
		view7f0903ce.setOnClickListener(null);
		view7f0903ce = null;
		view7f0903d3.setOnClickListener(null);
		view7f0903d3 = null;
	}
}
