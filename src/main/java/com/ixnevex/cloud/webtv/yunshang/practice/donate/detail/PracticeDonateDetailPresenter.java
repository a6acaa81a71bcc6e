/*
 * Passes form values from the activity to the model and passes the model's outcome messages back
 * to the activity unchanged. The constructor creates its own model and passes itself, so the
 * model's callbacks return here.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

public class PracticeDonateDetailPresenter implements PracticeDonateDetailContract.PracticeDonateDetailPresenter {

	private PracticeDonateDetailActivity mView;
	private PracticeDonateDetailModel mModel;

	PracticeDonateDetailPresenter(PracticeDonateDetailActivity mView) {
		this.mView = mView;
		mModel = new PracticeDonateDetailModel(this);
	}

	@Override
	public void doDonate(String addressId, String name, String address, String phone, String postNum, String content, String remark) {
		mModel.doDonate(addressId, name, address, phone, postNum, content, remark);
	}

	@Override
	public void donateSuccess(String msg) {
		mView.donateSuccess(msg);
	}

	@Override
	public void donateError(String msg) {
		mView.donateError(msg);
	}
}
