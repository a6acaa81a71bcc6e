/*
 * Connects the news list view to its model. Requests for articles, the header count and ads go
 * down to the model, and results come back through the set methods to the matching view calls.
 * Numbered list errors are mapped onto distinct view reactions.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class NewsListPresenter implements NewsListContract.NewsListPresenter {

	private NewsListContract.NewsListView mView;
	private NewsListModel mModel;

	public NewsListPresenter(NewsListContract.NewsListView view) {
		this.mView = view;
		mModel = new NewsListModel(this);
	}

	@Override
	public void getDatas(String catalogId, String cursor) {
		mModel.getDatas(catalogId, cursor);
	}

	@Override
	public void getHeaderNum(final String catagoryId, final String innercode) {
		// Only catches exceptions thrown while the model builds and queues the request. Failures
		// reported later still arrive through setHeaderError.
		try {
			mModel.getHeaderNum(catagoryId, innercode);
		} catch (Exception e) {
			mView.setHeaderError();
		}
	}

    @Override
    public void getAdvData(String innerCode) {
        mModel.getAdvData(innerCode);
    }

    @Override
	public void setDatas(List<NewsBean> list, boolean isLoadMore) {
		mView.setDatas(list, isLoadMore);
	}

	@Override
	public void setError(int type, String message) {
		/**
		 * 0-网络异常，刷新，加载失败！
		 * 1-网络异常，加载更多，加载失败！
		 * 2-刷新列表，无数据！
		 * 3-刷新列表，解析异常！
		 * 4-加载更多，无数据！
		 * 5-加载更多，解析异常！
		 */
		switch (type) {
			// Refresh codes 0, 2 and 3 go to setNetError, setEmpty and setError. Load-more codes 1
			// and 5 go to showMessage, and code 4 goes to showLog. Codes outside 0–5 are ignored.
			case 0:
				mView.setNetError(message);
				break;
			case 1:
				mView.showMessage(message);
				break;
			case 2:
				mView.setEmpty(message);
				break;
			case 3:
				mView.setError(message);
				break;
			case 4:
				mView.showLog(message);
				break;
			case 5:
				mView.showMessage(message);
				break;
		}
	}

	@Override
	public void setHeaderNum(int num) {
		mView.setHeaderNum(num);
	}

	@Override
	public void setHeaderError() {
		mView.setHeaderError();
	}

    @Override
    public void setAdvData(List<AdvHomeBean> data) {
        mView.setAdvData(data);
    }

    @Override
    public void setAdvError(String message) {
        mView.setAdvError(message);
    }
}
