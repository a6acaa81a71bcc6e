/*
 * Requests the theme list for an activity id with an asynchronous GET. The generic callback parses
 * the response body into JsonShortVideoTheme. The outcome goes to the presenter either as a list
 * or as a message that the view uses to choose its error image.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoTheme;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoThemeModel implements ShortVideoThemeContract.ShortVideoThemeModel {

    private ShortVideoThemePresenter mPresenter;

    /**
     * Package-private; the presenter creates it and passes itself in so results come back to that
     * presenter.
     */
    ShortVideoThemeModel(ShortVideoThemePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Outcomes: code 200 with non-empty data calls setList. Code 200 with null or empty data, and
     * code 202, both send the same empty-content message. Any other code sends a request-failed
     * message. A transport failure sends the network message.
     */
    @Override
    public void getList(String actId) {
        OkHttpUtils.get()
                .url("http://api.example/tag/list")
                .addParams("actId", actId)
                .build()
                .execute(new GenericsCallback<JsonShortVideoTheme>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("网络异常，请重新获取！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoTheme response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData());
                            } else {
                                mPresenter.setError("暂无任何内容，请稍后再试！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容，请稍后再试！");
                        } else {
                            mPresenter.setError("请求失败，请重新获取！");
                        }
                    }
                });
    }
}
