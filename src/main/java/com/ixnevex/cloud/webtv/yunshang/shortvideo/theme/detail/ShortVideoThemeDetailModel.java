/*
 * Fetches a theme's detail and its pages of works with OkHttpUtils GET requests, and reports every
 * outcome to the presenter given at construction. The two requests are independent and
 * asynchronous, so either can finish first. Each callback path ends in exactly one presenter call,
 * which maps the response code and payload to a result or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class ShortVideoThemeDetailModel implements ShortVideoThemeDetailContract.ShortVideoThemeDetailModel {

    /**
     * Receives every result and error; set once by the constructor.
     */
    private ShortVideoThemeDetailPresenter mPresenter;

    ShortVideoThemeDetailModel(ShortVideoThemeDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String tagId) {
        OkHttpUtils.get()
                .url("http://api.shortvideo.example/tag/detail")
                .addParams("tagId", tagId)
                .build()
                .execute(new GenericsCallback<BaseBean<ShortVideoThemeBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setDetailError("网络异常，请重新获取！");
                    }

                    @Override
                    public void onResponse(BaseBean<ShortVideoThemeBean> response, int id) {
                        // Success needs both code 200 and a non-null payload; a 200 with no data
                        // gets the same failure message as any other code.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setDetailError("获取话题详情失败！");
                        }
                    }
                });
    }

    /**
     * Same list as the player's type 1 (works/listByTag).
     */
    @Override
    public void getVideoList(String tagId, String page) {
        // Computed once and captured as final so both callbacks know whether this was the first
        // page; only the exact string "1" counts as the first page.
        final boolean isInit = page.equals("1");
        OkHttpUtils.get()
                .url("http://api.shortvideo.example/works/listByTag")
                .addParams("tagId", tagId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonShortVideo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setListError("网络异常，请重新获取！", isInit);
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        // A non-empty page always reports more to come. Code 200 with no works, or
                        // code 202, counts as the end of the list: it becomes the empty-content
                        // error on page 1 and an empty final page later. Any other code is an
                        // error. Example: page 1 with code 202 gives setListError with the text
                        // containing 暂无, which the view matches to show the empty-content image.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setVideoList(response.getData(), true);
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            if (isInit) {
                                mPresenter.setListError("暂无任何内容！", true);
                            } else {
                                mPresenter.setVideoList(new ArrayList<ShortVideoBean>(), false);
                            }
                        } else {
                            mPresenter.setListError("获取失败，请重新获取！", isInit);
                        }
                    }
                });
    }
}
