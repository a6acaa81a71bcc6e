/*
 * Declares the three roles of the donation screen: the view receives outcome messages, the
 * presenter takes the form values and relays outcomes, and the model performs the submission.
 * Every form value passes between them as a String.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

public interface PracticeDonateDetailContract {

	interface PracticeDonateDetailPresenter {

		void doDonate(String addressId, String name, String address, String phone, String postNum, String content, String remark);

		void donateSuccess(String msg);

		void donateError(String msg);

	}

	interface PracticeDonateDetailModel {

		void doDonate(String addressId, String name, String address, String phone, String postNum, String content, String remark);

	}


	interface PracticeDonateDetailView {

		void donateSuccess(String msg);

		void donateError(String msg);

	}

}
