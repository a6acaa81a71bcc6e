/*
 * Fetches one page of a user's short videos with an HTTP GET and reports the outcome to the
 * presenter. Load-more is judged from the page string alone: "1" is a first load, and anything
 * else is load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoUserModel implements ShortVideoUserContract.ShortVideoUserModel {

    private ShortVideoUserPresenter mPresenter;

    ShortVideoUserModel(ShortVideoUserPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getUserWorks(final String phone, final String page, int type) {

        String url;
        // Type 4 reads the user's own list, and every other type reads the ranking endpoint. Both
        // receive the same phone and page parameters.
        if (type == 4){
            url = "http://api.shortvideo.example/works/listByUser";
        }else {
            url = "http://api.shortvideo.example/works/userRanking";
        }

        OkHttpUtils.get().url(url)
                .addParams("phone", phone)
                .addParams("page", page)
                .build().execute(new GenericsCallback<JsonShortVideo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request reports the network message, which the fragment matches to pick
                // its network image.
                mPresenter.setError("网络异常，请重新获取！",!page.equals("1"));
            }

            @Override
            public void onResponse(JsonShortVideo response, int id) {
                if (response.getCode() == 200) {
                    // A 200 whose list is null or empty counts as an error, so an empty page ends
                    // load-more without adding items. Code 202 gets the same empty message, and
                    // any other code gets the generic request error.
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
