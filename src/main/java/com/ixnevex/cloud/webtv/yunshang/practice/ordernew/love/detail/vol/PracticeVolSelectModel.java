/*
 * Fetches one page of volunteers for an organisation and order over HTTP and reports the outcome
 * to the presenter. Each outcome calls one presenter method, with isLoadMore true for any page
 * other than 1.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolSelectModel implements PracticeVolSelectContract.PracticeVolSelectModel {
    private PracticeVolSelectPresenter mPresenter;

    public PracticeVolSelectModel(PracticeVolSelectPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String orgId, final String orderId, final int page) {
        // Parameters are sent as query strings, so page is turned into text; the callback parses
        // the body into JsonPracticeVolunteer.
        OkHttpUtils.get().url("http://practice-api.example/vol/allListByOrg").addParams("orgId", orgId).addParams("orderId", orderId).addParams("page", page + "").build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures carry a generic message. For page 1 this becomes the
                // full-screen error; for later pages only the footer closes.
                mPresenter.setError("获取列表失败，请稍后再试！", page != 1);
            }

            @Override
            public void onResponse(JsonPracticeVolunteer jsonPracticeVolunteer, int id) {
                // Only code 200 delivers data. Code 202 and any other code become errors with
                // different messages, and the view tells them apart by their text.
                if (jsonPracticeVolunteer.getCode() == 200) {
                    mPresenter.setList(jsonPracticeVolunteer.getData(), page == 1 ? false : true);
                } else if (jsonPracticeVolunteer.getCode() == 202) {
                    // 202: the request succeeded but there is no content
                    mPresenter.setError("暂无任何内容！", page == 1 ? false : true);
                } else {
                    mPresenter.setError("请求出错，请稍后再试！", page == 1 ? false : true);
                }
            }
        });
    }
}
