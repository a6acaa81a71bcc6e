/*
 * Fetches one page of short videos for an activity over HTTP and sends each outcome to the
 * presenter as one setData or setError call. The request runs asynchronously. The result counts as
 * load-more whenever the page string is anything other than "1", which is how the fragment knows
 * whether to append or to replace.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoHomeModel implements ShortVideoHomeContract.ShortVideoHomeModel {

    private ShortVideoHomePresenter mPresenter;

    ShortVideoHomeModel(ShortVideoHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String activityId, String page) {
        OkHttpUtils
                .get()
                .url("http://mvapi.shortvideo.example/works/listByTime")
                .addParams("actId", activityId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonShortVideo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure, where no response arrives, sends the network
                        // message, and the fragment shows its network error image for it.
                        mPresenter.setError("网络异常，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        // Only code 200 with at least one item counts as success; 200 with no
                        // items and 202 both send the no-content message, and every other code
                        // sends the request-error message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何内容！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！", !page.equals("1"));
                        } else {
                            mPresenter.setError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }
                });
    }

}
