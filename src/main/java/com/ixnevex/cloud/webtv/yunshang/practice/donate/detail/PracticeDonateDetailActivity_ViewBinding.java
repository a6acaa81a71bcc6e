/*
 * Binds the donation screen's six EditText fields by id and routes clicks on the back and commit
 * buttons to onViewClicked, then undoes both in unbind. The one-argument constructor searches the
 * activity window's decor view. The clicks go through ButterKnife's debouncing listener, which
 * filters rapid repeated taps. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeDonateDetailActivity_ViewBinding implements Unbinder {
	private PracticeDonateDetailActivity target;

	/**
	 * The button views are kept so that unbind can remove their listeners.
	 */
	private View view7f09011e;
	private View view7f09022c;

	public PracticeDonateDetailActivity_ViewBinding(PracticeDonateDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public PracticeDonateDetailActivity_ViewBinding(final PracticeDonateDetailActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing from the layout or the view is not an EditText; the quoted
		// text names the field in that error.
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
		target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
		target.postNum = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'postNum'", EditText.class);
		target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
		target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
		view7f09011e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
		view7f09022c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// The target field is cleared before the views, so any later unbind finds null and throws.
		PracticeDonateDetailActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.name = null;
		target.address = null;
		target.postNum = null;
		target.phone = null;
		target.content = null;
		target.remark = null;

		// Removing the listeners drops the anonymous listeners' hold on the activity, which they
		// capture as the final target.
		view7f09011e.setOnClickListener(null);
		view7f09011e = null;
		view7f09022c.setOnClickListener(null);
		view7f09022c = null;
	}
}
