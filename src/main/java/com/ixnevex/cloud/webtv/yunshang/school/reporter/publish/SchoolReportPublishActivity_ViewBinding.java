/*
 * Binds the activity's views and click handlers to its fields and its onClick method, and undoes
 * that in unbind. The constructor finds each required view by id, writes it into the activity's
 * fields and registers listeners on the back and post buttons, keeping those two views so unbind
 * can detach them. unbind clears the target first, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class SchoolReportPublishActivity_ViewBinding implements Unbinder {
	private SchoolReportPublishActivity target;

	private View view7f09011e;
	private View view7f0905ff;

	public SchoolReportPublishActivity_ViewBinding(SchoolReportPublishActivity target) {
		// Binds against the window's decor view, so the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public SchoolReportPublishActivity_ViewBinding(final SchoolReportPublishActivity target, View source) {
		this.target = target;

		View view;
		target.numTip = Utils.findRequiredViewAsType(source, R.id.num_tip, "field 'numTip'", TextView.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
		target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
		view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
		view7f09011e = view;
		// Both buttons route to the single onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.post_btn, "method 'onClick'");
		view7f0905ff = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		SchoolReportPublishActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.numTip = null;
		target.content = null;
		target.NinePhotoLayout = null;

		// Removing the listeners drops the buttons' references to the activity held by the
		// anonymous listener classes.
		view7f09011e.setOnClickListener(null);
		view7f09011e = null;
		view7f0905ff.setOnClickListener(null);
		view7f0905ff = null;
	}
}
