/*
 * Fetches one page of mixed live media from a remote list endpoint and reports the result to the
 * presenter passed in at construction. getList sends a GET request with a fixed site id, the media
 * type and proId. The callback turns each outcome into either a list delivery or a numbered error
 * code, and proId decides whether the refresh or the load-more variant is used.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMixList;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class MixLiveListModel implements MixLiveListContract.MixLiveModel {

	private MixLiveListPresenter mPresenter;

	public MixLiveListModel(MixLiveListPresenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void getList(final String proId, String type) {
		OkHttpUtils.get().url("http://livenewsapi.tvportal.example/media/list")
				.addParams("siteId", "56")
				.addParams("type", type)
				.addParams("proId", proId)
				.build()
				.execute(new GenericsCallback<JsonMixList>(new JsonGenericsSerializator()) {

					@Override
					public void onError(Call call, Exception e, int id) {
						// A proId of "0" marks a refresh request, and any other value marks a
						// load-more request. Error codes follow the presenter's table: even codes
						// for refresh, odd codes for load-more.
						if ("0".equals(proId)){
							mPresenter.setError(0,"网络异常，加载失败！");
						}else {
							mPresenter.setError(1,"网络异常，加载失败！");
						}
					}

					@Override
					public void onResponse(JsonMixList response, int id) {
						if ("0".equals(proId)) {
							// With code 200 and a non-empty list, the data is delivered. A 202
							// code, or a 200 with a null or empty list, means no content. Any
							// other code is reported as a parse failure.
							if (response.getCode() == 200) {
								if (response.getData() != null && response.getData().size() > 0) {
									// isAdd false marks the list as a fresh first page.
									mPresenter.setList(response.getData(), false);
								} else {
									mPresenter.setError(2,"暂无任何内容！");
								}
							} else if (response.getCode() == 202) {
								mPresenter.setError(2, "暂无任何内容！");
							} else {
								mPresenter.setError(4, "解析异常，加载失败！");
							}
						} else {
							if (response.getCode() == 200) {
								if (response.getData() != null && response.getData().size() > 0) {
									// isAdd true asks the view to append this page to what it
									// already holds.
									mPresenter.setList(response.getData(), true);
								} else {
                                    // In the presenter's table, code 3 only goes to the log, so
                                    // the end of the list is not shown to the user.
                                    mPresenter.setError(3, "no more");
								}
							} else if (response.getCode() == 202) {
								mPresenter.setError(3, "no more");
							} else {
								mPresenter.setError(5, "解析异常，加载失败！");
							}
						}
					}
				});
	}

}
