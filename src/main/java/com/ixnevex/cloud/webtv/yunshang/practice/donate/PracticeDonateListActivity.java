/*
 * Shows a paged list of donation points that reloads on pull-to-refresh, loads further pages on
 * pull-up, and opens a detail screen when an item is tapped. The activity asks its presenter for a
 * page number as a string, and the model answers through the presenter with either setList or
 * setError. Each answer is flagged as a load-more when the page was not "1". The page counter is
 * shared by all three triggers: it restarts at 1 for reload and refresh and advances only after a
 * successful load, so a failed load-more retries the same page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeDonateListActivity extends NewBaseActivity implements PracticeDonateListContract.PracticeDonateListView {
	@BindView(R.id.recycle_view)
	RecyclerView recycleView;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.load_mask)
	LoadingLayout loadMask;

	/**
	 * Backing list shared with the adapter; it is changed in place, so the adapter sees each
	 * change after notifyDataSetChanged.
	 */
	private List<PracticeDonateBean> mDataList = new ArrayList<>();
	private CommonAdapter<PracticeDonateBean> commonAdapter;
	private PracticeDonateListPresenter mPresenter;
	/**
	 * Next page to request; for example, after pages 1 and 2 have loaded it holds 3.
	 */
	private int page = 1;

	@Override
	protected int getContentView() {
		return R.layout.activity_practice_donate_list;
	}

	@Override
	protected void setImmersionBar(ImmersionBar barImmersionBar) {
		barImmersionBar.statusBarColor(R.color.white)
				.statusBarDarkFont(true)
				.fitsSystemWindows(true)
				.init();
	}

	@Override
	protected void init() {
		// The mask stays in its loading state until the first setList or setError replaces it.
		loadMask.setStatus(LoadingLayout.Loading);

		mPresenter = new PracticeDonateListPresenter(this);

		refresh.setRefreshHeader(new MaterialHeader(this));
		refresh.setRefreshFooter(new ClassicsFooter(this));
		refresh.setEnableLoadMore(true);

		recycleView.setLayoutManager(new LinearLayoutManager(this));
		recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeDonateBean>(this, R.layout.item_practice_donate_list, mDataList) {
			@Override
			protected void convert(ViewHolder holder, PracticeDonateBean item, int position) {
				ImageView cover = holder.getView(R.id.cover);
				Glide.with(PracticeDonateListActivity.this).load(item.getCover()).apply(new RequestOptions().placeholder(R.drawable.practice_donate_bg_one).error(R.drawable.practice_donate_bg_two)).into(cover);
				holder.setText(R.id.title, item.getName());
				holder.setText(R.id.phone, "电话： " + item.getPhone());
				holder.setText(R.id.address, item.getAddress());
				holder.setOnClickListener(R.id.background, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id is read from mDataList at the bound position, which matches item
						// as long as the list has not changed since binding.
						Router.build("practice_donate_detail")
								.with("id", mDataList.get(position).getId())
								.go(PracticeDonateListActivity.this);
					}
				});
			}
		});

		// First request, with page still 1, so the answer comes back as a non-load-more result.
		mPresenter.getList(page + "");
	}

	@Override
	protected void setListener() {
		loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
			@Override
			public void onReload(View v) {
				// The button shows a loading label until setList or setError resets its text.
				loadMask.setReloadButtonText("加载中...");
				page = 1;
				mPresenter.getList(page + "");
			}
		});
		refresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				mPresenter.getList(page + "");
			}
		});
		refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// No reset here: the counter already points past the last page that loaded.
				mPresenter.getList(page + "");
			}
		});
	}

	@Override
	public void setList(List<PracticeDonateBean> list, boolean isLoadMore) {
		loadMask.setStatus(LoadingLayout.Success);
		loadMask.setReloadButtonText("点击重试~");
		if (isLoadMore) {
			refresh.finishLoadMore();
		} else {
			refresh.finishRefresh();
			// A first-page result replaces the list, while a load-more result is appended.
			mDataList.clear();
		}
		// Advanced only on success, so the next load-more asks for the following page.
		page++;
		mDataList.addAll(list);
		commonAdapter.notifyDataSetChanged();
	}

	@Override
	public void setError(String error, boolean isLoadMore) {
		// A failed load-more keeps the current rows and only shows a toast; a failed first page
		// replaces the content with the error mask.
		if (isLoadMore) {
			refresh.finishLoadMore();
			if (!NetUtil.isNetworkAvalible(this)) {
				showToast("网络异常，请检查您的网络！");
			} else if (error.contains("暂无")) {
				showToast(error);
			} else {
				showToast(error);
			}
		} else {
			refresh.finishRefresh();
			loadMask.setStatus(LoadingLayout.Error);
			loadMask.setReloadButtonText("点击重试~");
			if (!NetUtil.isNetworkAvalible(this)) {
				loadMask.setErrorImage(R.drawable.error_network);
				loadMask.setErrorText("网络异常，请检查您的网络！");
			} else if (error.contains("暂无")) {
				loadMask.setErrorImage(R.drawable.empty_content);
				loadMask.setErrorText(error);
			} else {
				loadMask.setErrorImage(R.drawable.error_content);
				loadMask.setErrorText(error);
			}
		}
	}

	@OnClick(R.id.back_btn)
	public void onViewClicked() {
		finish();
	}
}
