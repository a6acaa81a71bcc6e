/*
 * Posts the donation form as HTTP form parameters and reports the outcome to the presenter as a
 * message the user can read. Both a transport failure and a response whose code is not 200 go to
 * donateError, each with its own message. Only code 200 goes to donateSuccess.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeDonateDetailModel implements PracticeDonateDetailContract.PracticeDonateDetailModel {


	private PracticeDonateDetailPresenter mPresenter;

	PracticeDonateDetailModel(PracticeDonateDetailPresenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void doDonate(String addressId, String name, String address, String phone, String postNum, String content, String remark) {
		// The postal code is sent under the key "posCode", and a fixed siteId goes with the seven
		// form values on every request.
		OkHttpUtils.post()
				.url("http://api.example/don/add")
				.addParams("addrId", addressId)
				.addParams("name", name)
				.addParams("address", address)
				.addParams("phone", phone)
				.addParams("posCode", postNum)
				.addParams("content", content)
				.addParams("remark", remark)
				.addParams("siteId", "56")
				.build()
				.execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						mPresenter.donateError("提交失败，请稍后再试！");
					}

					@Override
					public void onResponse(BaseBean bean, int id) {
						// The code is read from the parsed response body, not from the HTTP status
						// line.
						if (bean.getCode() == 200) {
							mPresenter.donateSuccess("提交成功！");
						} else {
							mPresenter.donateError("提交出错，请稍后再试！");
						}
					}
				});

	}

}
