/*
 * Declares the three roles of the publish screen: the view makes requests through the presenter,
 * the model carries them out, and results return through the presenter to the view. The isPost
 * flag passes unchanged through the token calls, so the view knows whether a submit is waiting.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.publish;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface SchoolReportPublishContract {

	interface SchoolReportPublishModel {
		void doPost(String username, String content, String image);

		void getToken(boolean isPost);
	}

	interface SchoolReportPublishView {
		void postResult(boolean isSuccess, String message);

		void getTokenSuccess(UpTokenBean bean, boolean isPost);

		void getTokenError(boolean isPost);
	}

	interface SchoolReportPublishPresenter {
		void doPost(String username, String content, String image);

		void postResult(boolean isSuccess, String message);

		void getToken(boolean isPost);

		void getTokenSuccess(UpTokenBean bean, boolean isPost);

		void getTokenError(boolean isPost);
	}
}
