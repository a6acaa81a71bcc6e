/*
 * Connects PracticeRankFragment's bound fields to views in the given layout and sends clicks on
 * the three "more" buttons to onViewClicked; unbind undoes both. The constructor looks up each
 * required id in source and fails at once if one is missing or has the wrong type. It keeps the
 * button views so unbind can detach their listeners. After unbind the target is null, and a second
 * call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 实践中心-排行榜
 */
public class PracticeRankFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks the bindings as already cleared.
	 */
	private PracticeRankFragment target;

	/**
	 * Kept only so unbind can remove the click listeners from these buttons.
	 */
	private View streetMoreView;
	private View teamMoreView;
	private View personMoreView;

	public PracticeRankFragment_ViewBinding(final PracticeRankFragment target, View source) {
		this.target = target;

		View view;
		target.streetType = Utils.findRequiredViewAsType(source, R.id.street_type, "field 'streetType'", TextView.class);
		target.streetRecyclerView = Utils.findRequiredViewAsType(source, R.id.street_recyclerView, "field 'streetRecyclerView'", RecyclerView.class);
		target.teamType = Utils.findRequiredViewAsType(source, R.id.team_type, "field 'teamType'", TextView.class);
		target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerView, "field 'teamRecyclerView'", RecyclerView.class);
		target.personType = Utils.findRequiredViewAsType(source, R.id.person_type, "field 'personType'", TextView.class);
		target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_recyclerView, "field 'personRecyclerView'", RecyclerView.class);
		target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.street_more, "method 'onViewClicked'");
		streetMoreView = view;
		// DebouncingOnClickListener filters rapid repeated clicks before forwarding to
		// onViewClicked, so a quick double tap opens one screen.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
		teamMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.person_more, "method 'onViewClicked'");
		personMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		PracticeRankFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Field references are cleared so the fragment no longer holds views from a layout that
		// has been torn down.
		target.streetType = null;
		target.streetRecyclerView = null;
		target.teamType = null;
		target.teamRecyclerView = null;
		target.personType = null;
		target.personRecyclerView = null;
		target.loadMask = null;
		target.refresh = null;

		// Listeners are removed before the views are dropped, so the buttons stop referencing the
		// fragment through the anonymous listeners.
		streetMoreView.setOnClickListener(null);
		streetMoreView = null;
		teamMoreView.setOnClickListener(null);
		teamMoreView = null;
		personMoreView.setOnClickListener(null);
		personMoreView = null;
	}
}
