/*
 * Passes list requests from the mix-live view to its model, and routes the model's results back to
 * the view. List data goes straight through, and numbered errors are mapped onto view calls.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;

import java.util.List;

public class MixLiveListPresenter implements MixLiveListContract.MixLivePresenter {

	private MixLiveListContract.MixLiveView mView;
	private MixLiveListModel mModel;

	public MixLiveListPresenter(MixLiveListContract.MixLiveView view) {
		this.mView = view;
		mModel = new MixLiveListModel(this);
	}

	@Override
	public void getList(String proId, String type) {
		mModel.getList(proId, type);
	}

	@Override
	public void setList(List<MixListBean> list, boolean isAdd) {
		mView.setList(list, isAdd);
	}

	@Override
	public void setError(int type, String message) {

		/**
		 * 0-网络异常，刷新，加载失败！
		 * 1-网络异常，加载更多，加载失败！
		 * 2-刷新列表，无数据！
		 * 3-加载更多，无数据！
		 * 4-刷新列表，解析异常！
		 * 5-加载更多，解析异常！
		 */

		switch (type) {
			// Refresh codes 0, 2 and 4 go to setNetError, setEmpty and setError. Load-more codes 1
			// and 5 go to showMessage, and code 3 goes to showLog. Any other code is silently
			// dropped.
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
				mView.showLog(message);
				break;
			case 4:
				mView.setError(message);
				break;
			case 5:
				mView.showMessage(message);
				break;
		}
	}
}
