/*
 * Declares the three roles of the donate list screen. The view receives results and the model
 * fetches a page. The presenter passes requests down and results or errors back up, each with the
 * load-more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;

import java.util.List;

public interface PracticeDonateListContract {
	interface PracticeDonateListModel {
		void getList(String page);
	}

	interface PracticeDonateListPresenter {
		void getList(String page);

		void setList(List<PracticeDonateBean> list, boolean isLoadMore);

		void setError(String error, boolean isLoadMore);
	}

	interface PracticeDonateListView {
		void setList(List<PracticeDonateBean> list, boolean isLoadMore);

		void setError(String error, boolean isLoadMore);
	}
}
