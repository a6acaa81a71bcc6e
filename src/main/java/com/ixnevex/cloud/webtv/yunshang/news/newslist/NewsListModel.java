/*
 * Issues the three network requests behind a news list screen: the article page, the pinned header
 * count and the advertisements. Every callback reports to the presenter given at construction.
 * Each request is tagged with the shared app context, and cancelled calls report nothing, so a
 * caller can cancel by that tag without triggering error screens.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsListModel implements NewsListContract.NewsListModel {

	private NewsListPresenter mPresenter;

	public NewsListModel(NewsListPresenter newsListPresenter) {
		mPresenter = newsListPresenter;
	}

	@Override
	public void getDatas(String catalogId, final String cursor) {

		// A cursor of "0" or "1" counts as a refresh, and any other cursor as load-more. It is
		// sent as the ID parameter for paging.
		OkHttpUtils.get().url("http://conf.tvportal.example/App_Config/app/homeNews")
				.addParams("siteId", "56")
				.addParams("InnerCode", catalogId)
				.addParams("ID", cursor)
				.addParams("tagName", ChannelConfig.SITE_NAME)
				.tag(ContextUtilts.getInstance().getmContext())
				.build()
				.execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A cancelled call stays silent, so cancelling by tag does not push an
						// error to the view.
						if (!call.isCanceled())
							if ("0".equals(cursor) || "1".equals(cursor)) {
								mPresenter.setError(0, "网络异常，加载失败！");
							} else {
								mPresenter.setError(1, "网络异常，加载失败！");
							}
					}

					@Override
					public void onResponse(JsonNotGather response, int id) {
						if ("0".equals(cursor) || "1".equals(cursor)) {
							//刷新
							if (response.getCode() == 200) {
								if (response.getData() != null && response.getData().size() > 0) {
									mPresenter.setDatas(response.getData(), false);
								} else {
									mPresenter.setError(2, "暂无任何内容！");
								}
							} else if (response.getCode() == 202) {
								mPresenter.setError(2, "暂无任何内容！");
							} else {
								// This table differs from the mix-live one. Here 3 is a refresh
								// parse failure and 4 is the end of load-more.
								mPresenter.setError(3, "解析出错，加载失败！");
							}
						} else {
							//加载更多
							if (response.getCode() == 200) {
								if (response.getData() != null && response.getData().size() > 0) {
									mPresenter.setDatas(response.getData(), true);
								} else {
									// Code 4 goes only to the view's log, so reaching the last
									// page is not shown as an error.
									mPresenter.setError(4, "no more");
								}
							} else if (response.getCode() == 202) {
								mPresenter.setError(4, "no more");
							} else {
								mPresenter.setError(5, "解析出错，加载失败！");
							}
						}
					}
				});
	}

    @Override
    public void getHeaderNum(String catagoryId, String innercode) {

		// The endpoint comes from the app's configuration under the "HttpCodeUrl" key instead of a
		// fixed address.
		String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");

		OkHttpUtils.get().url(url)
                .addParams("method", "queryTopArticle")
				.addParams("siteId", "56")
                .addParams("catalogID", catagoryId)
				.tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
						// The error is logged only for calls that were not cancelled, and only
						// those notify the presenter.
						if (!call.isCanceled()) {
							Log.d("error_headnum", String.valueOf(e.getMessage()));
							mPresenter.setHeaderError();
						}
                    }

                    @Override
                    public void onResponse(String response, int id) {
						try {
							JSONObject object = new JSONObject(response);
							// returnMeg must hold an integer string, for example "3" gives 3. A
							// missing or non-numeric value fails parsing and falls through to
							// setHeaderError.
							int num = Integer.valueOf(object.optString("returnMeg"));
							mPresenter.setHeaderNum(num);
						} catch (JSONException | NumberFormatException e) {
							e.printStackTrace();
							mPresenter.setHeaderError();
						}
                    }
                });
    }

    @Override
    public void getAdvData(String innercode) {
        OkHttpUtils.get().url("http://conf.tvportal.example/App_Config/adv/getListAdv")
				.addParams("siteId", "56")
				.addParams("catalogId", innercode)
				.tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
						if (!call.isCanceled())
                        mPresenter.setAdvError("网络异常，广告获取失败！");
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // Unlike the list request, there is no 202 branch here, so a 202 code
                        // reports the parse-failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setAdvData(response.getData());
                            } else {
                                mPresenter.setAdvError("无广告！");
                            }
                        } else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }
                    }
                });
    }
}
