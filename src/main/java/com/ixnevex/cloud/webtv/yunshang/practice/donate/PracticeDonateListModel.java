/*
 * Fetches one page of donation points for a fixed site over HTTP and reports the outcome to the
 * presenter. Page "1" is treated as a fresh load and any other page as a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeDonate;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeDonateListModel implements PracticeDonateListContract.PracticeDonateListModel {
	private PracticeDonateListPresenter mPresenter;

	PracticeDonateListModel(PracticeDonateListPresenter mPresenter) {
		this.mPresenter = mPresenter;
	}

	@Override
	public void getList(String page) {
		OkHttpUtils.get().url("http://practice-api.example/don/listBySite")
				.addParams("siteId", "56")
				.addParams("page", page)
				.build()
				.execute(new GenericsCallback<JsonPracticeDonate>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Transport or parse failures get the generic failure message.
						mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
					}

					@Override
					public void onResponse(JsonPracticeDonate response, int id) {
						if (response.getCode() == 200) {
							// Code 200 with null or empty data counts as no results, just like
							// code 202; any other code is a failure.
							if (response.getData() == null || response.getData().size() <= 0) {
								mPresenter.setError("暂无任何捐赠点！", !page.equals("1"));
							} else {
								mPresenter.setList(response.getData(), !page.equals("1"));
							}
						} else if (response.getCode() == 202) {
							mPresenter.setError("暂无任何捐赠点！", !page.equals("1"));
						} else {
							mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
						}
					}
				});
	}
}
