/*
 * Issues the ranking request over HTTP and turns each reply into one presenter call: setList for a
 * non-empty page, setError otherwise. The request sends type, sort and page as query parameters
 * plus a fixed siteId, and every callback derives isLoadMore from whether page differs from "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeInsRankModel implements PracticeInsRankContract.PracticeInsRankModel {

    private PracticeInsRankPresenter mPresenter;

    PracticeInsRankModel(PracticeInsRankPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(int sort, String page, int type) {

        OkHttpUtils.get().url("http://practice-api.example/rank/insRankAllList")
                .addParams("type", type + "")
                .addParams("sort", sort + "")
                .addParams("siteId", "56")
                .addParams("page", page)
                .build().execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取详情失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonStreetListBean practiceList, int id) {
                // Code 200 with data delivers the rows. Code 200 with missing or empty data and
                // code 202 both become the 暂无 message, which the activity shows as an empty state;
                // any other code is a failure. Example: page "3" with empty data gives setError
                // with isLoadMore true, so only the footer stops.
                if (practiceList.getCode() == 200) {
                    if (practiceList.getData() != null && practiceList.getData().size() > 0) {
                        mPresenter.setList(practiceList.getData(), !page.equals("1"));
                    } else {
                        mPresenter.setError("暂无任何实践单位！", !page.equals("1"));
                    }
                } else if (practiceList.getCode() == 202) {
                    mPresenter.setError("暂无任何实践单位！", !page.equals("1"));
                } else {
                    mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                }
            }
        });
    }
}
