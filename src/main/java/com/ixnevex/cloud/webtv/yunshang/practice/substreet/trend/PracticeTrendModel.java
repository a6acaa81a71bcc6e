/*
 * Fetches one page of feed content over HTTP and reports the outcome to the presenter. isTeam
 * selects both the endpoint and the query key that carries orgId. Every outcome ends in exactly
 * one presenter call: setList for a non-empty list, setError with an empty-result message for an
 * empty list or code 202, and setError with a failure message for any other code or a transport
 * error. The load-more flag passed on is simply whether page differs from "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTrend;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PracticeTrendModel implements PracticeTrendContract.PracticeTrendModel {

    private PracticeTrendPresenter mPresenter;

    PracticeTrendModel(PracticeTrendPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String orgId, String page, boolean isTeam) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        String url = "";
        // teams are queried by organisation, otherwise by institution
        if (isTeam) {
            params.put("orgId", orgId);
            url = "http://api.example/org/contentList";
        } else {
            params.put("insId", orgId);
            url = "http://api.example/ins/contentList";
        }

        // The response JSON is parsed into JsonPracticeTrend by the generic serializer before
        // onResponse runs.
        OkHttpUtils.get().url(url).params(params).build().execute(new GenericsCallback<JsonPracticeTrend>((new JsonGenericsSerializator())) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only page "1" counts as a first load, so "1" gives false and "2" gives true.
                mPresenter.setError("获取动态失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeTrend response, int id) {
                // Code 200 with a null or empty list is treated like code 202, as an empty result
                // rather than a failure.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList(response.getData(), !page.equals("1"));
                    } else {
                        mPresenter.setError("暂无任何动态！", !page.equals("1"));
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何动态！", !page.equals("1"));
                } else {
                    mPresenter.setError("获取动态出错，请重新尝试！", !page.equals("1"));
                }
            }
        });
    }
}
