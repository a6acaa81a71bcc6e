/*
 * Butter Knife binding for the vlog player: it fills the activity's recycleView and refresh fields
 * from the layout and sends close_btn clicks to onClick through a debouncing listener. unbind
 * clears those fields and the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolVlogPlayActivity_ViewBinding implements Unbinder {
	private SchoolVlogPlayActivity target;

	private View closeBtnView;

	@UiThread
	public SchoolVlogPlayActivity_ViewBinding(SchoolVlogPlayActivity target) {
		// Without an explicit root, views are searched under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SchoolVlogPlayActivity_ViewBinding(final SchoolVlogPlayActivity target, View source) {
		this.target = target;

		target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		closeBtnView = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
		closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind() {
		SchoolVlogPlayActivity target = this.target;
		// A null target means unbind already ran, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycleView = null;
		target.refresh = null;

		closeBtnView.setOnClickListener(null);
		closeBtnView = null;
	}
}
