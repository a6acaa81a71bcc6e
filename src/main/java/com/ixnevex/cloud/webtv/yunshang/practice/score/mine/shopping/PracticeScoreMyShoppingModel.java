/*
 * Issues one GET per requested page of a volunteer's exchange records and sends the outcome to the
 * presenter. A non-empty list goes to setList. An empty result or code 202 becomes an empty-state
 * message. A network failure or any other code becomes a retry message. Every callback derives
 * isLoadMore from the page string it was called with.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreMyShopping;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the volunteer's exchanges page by page (shop/excListByVol, beside the site's
 * shop/excListBySite).
 */
public class PracticeScoreMyShoppingModel implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingModel {

    private PracticeScoreMyShoppingPresenter mPresenter;

    PracticeScoreMyShoppingModel(PracticeScoreMyShoppingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String volId, final String page) {
        // siteId is a fixed value sent with every request; volId and page are passed through as
        // given.
        OkHttpUtils.get()
                .url("http://api.example/shop/excListByVol")
                .addParams("siteId", "56")
                .addParams("volId", volId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreMyShopping>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page must be non-null, since isLoadMore is !page.equals("1"): "1" gives
                        // false and "2" gives true, while another spelling of the first page, such
                        // as "01", counts as load-more.
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreMyShopping response, int id) {
                        // Only code 200 with at least one row counts as data; a 200 with null or
                        // empty data falls through to the empty-message branch.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setList(response.getData(), !page.equals("1"));
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("暂无兑换记录！", !page.equals("1"));
                        } else {
                            // Codes other than 200 and 202 get the same text as a network failure.
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
