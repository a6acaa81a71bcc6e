/*
 * Forwards requests from the view to the model and results from the model back to the view,
 * leaving every argument unchanged. It creates its own model with itself as the callback target,
 * so each view gets one presenter and model pair. The view must stay able to take callbacks until
 * the pending requests finish.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.publish;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class SchoolReportPublishPresenter implements SchoolReportPublishContract.SchoolReportPublishPresenter {

	private SchoolReportPublishContract.SchoolReportPublishView mView;
	private SchoolReportPublishModel mModel;

	public SchoolReportPublishPresenter(SchoolReportPublishContract.SchoolReportPublishView mView) {
		this.mView = mView;
		mModel = new SchoolReportPublishModel(this);
	}

	@Override
	public void doPost(String username, String content, String image) {
		mModel.doPost(username, content, image);
	}

	@Override
	public void postResult(boolean isSuccess, String message) {
		mView.postResult(isSuccess, message);
	}

	@Override
	public void getToken(boolean isPost) {
		mModel.getToken(isPost);
	}

	@Override
	public void getTokenSuccess(UpTokenBean bean, boolean isPost) {
		mView.getTokenSuccess(bean, isPost);
	}

	@Override
	public void getTokenError(boolean isPost) {
		mView.getTokenError(isPost);
	}
}
