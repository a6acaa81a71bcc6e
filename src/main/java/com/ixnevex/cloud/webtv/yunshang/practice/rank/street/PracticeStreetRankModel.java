/*
 * Fetches one page of the street ranking for a given instId and reports the result to its
 * presenter, which passes it on to the view. The rank type picks one of three list endpoints. The
 * page string decides whether the result counts as a first load or an append. Each branch of the
 * response handler ends in one call to either setList or setError on the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeStreetRankModel implements PracticeStreetRankContract.PracticeStreetRankModel {

    private PracticeStreetRankPresenter mPresenter;

    PracticeStreetRankModel(PracticeStreetRankPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String instId, final String page, final int type) {

        // Rank types 1, 2 and 3 each select a different endpoint, and instId and page are sent as
        // query parameters.
        String url = "";
        switch (type) {
            case 1:
                url = "http://api.example/street/listByActTime";
                break;
            case 2:
                url = "http://api.example/street/listByActNums";
                break;
            case 3:
                url = "http://api.example/street/listByScore";
                break;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addParams("instId", instId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any page other than "1" marks the failure as a load-more: page "1" gives
                        // false, so the view treats it as a failed refresh, while page "3" gives
                        // true.
                        mPresenter.setError("获取详情失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonStreetListBean response, int id) {
                        // A 200 with a null or empty list and a 202 both give the same no-data
                        // message, which the view recognises by its 暂无 text. Any other code gives
                        // the generic failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何实践单位！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何实践单位！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
