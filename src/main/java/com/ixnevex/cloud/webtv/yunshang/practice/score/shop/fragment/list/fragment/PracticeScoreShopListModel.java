/*
 * Fetches one page of shop items for one type with an asynchronous HTTP GET and reports the
 * outcome to the presenter. Every reply carries an isLoadMore flag derived from the requested
 * page: page "1" counts as a refresh and any other page as a load-more. Only code 200 with a
 * non-empty list reaches setList. Empty data, code 202, other codes and request failures all go to
 * setError, each with its own message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeShopList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScoreShopListModel implements PracticeScoreShopListContract.PracticeScoreShopListModel {

    private PracticeScoreShopListPresenter mPresenter;

    public PracticeScoreShopListModel(PracticeScoreShopListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(final String page, int typeId) {
        OkHttpUtils
                .get()
                .url("http://shop-api.example/shop/list")
                .addParams("siteId", "56")
                .addParams("page",page)
                .addParams("typeId",typeId+ "")
                .build()
                .execute(new GenericsCallback<JsonPracticeShopList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The flag comes from the page string: "1" gives false and "2" gives true,
                        // so the view decides between showing the error mask and showing a toast.
                        mPresenter.setError("获取出错，请稍后再试！",!page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeShopList response, int id) {
                        if (response.getCode() == 200) {
                            // A code-200 reply with null or empty data is treated as "no more
                            // content", so setList never receives an empty list.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(),!page.equals("1"));
                            } else {
                                mPresenter.setError("暂无更多内容",!page.equals("1"));
                            }
                        }else if(response.getCode() == 202){
                            // Code 202 gets the same "no more content" message as empty data, and
                            // its "暂无" text makes the view show the empty-content image on a first
                            // page.
                            mPresenter.setError("暂无更多内容",!page.equals("1"));
                        } else {
                            mPresenter.setError("获取失败，请稍后再试！",!page.equals("1"));
                        }
                    }
                });
    }
}
