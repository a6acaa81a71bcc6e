package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeAct;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches activity lists over HTTP and reports each result to the presenter as either a list or a
 * message.
 */
public class PracticeActModel implements PracticeActContract.PracticeActModel{

    private PracticeActPresenter mPresenter;

    PracticeActModel(PracticeActPresenter mPresenter){
        this.mPresenter = mPresenter;
    }

    @Override
    public void getStreetList(String instId, final String page, String phone) {
        // Any page other than exactly "1" is reported as load-more; "01" would count as load-more
        // too.
        OkHttpUtils.get().url("http://practice-api.example" + "/act/list")
                .addParams("instId", instId)
                .addParams("page", page)
                .addParams("phone", phone)
                .build().execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeAct response, int id) {
                // Only code 200 with a non-empty list yields data. 200 with a null or empty list
                // and 202 both report no content. Any other code reports a request error.
                if (response.getCode() == 200) { //请求成功
                    if (response.getData() != null && response.getData().size() > 0) { //有数据
                        mPresenter.setList(response.getData(), !page.equals("1"));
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

    @Override
    public void getList(final String page, String status, String key,String type) {
        // siteId is sent as "56" on every call. status, type and key are passed through unchanged.
        OkHttpUtils.get().url("http://practice-api.example" + "/act/listByStatus")
                .addParams("siteId", "56")
                .addParams("status", status)
                .addParams("page", page)
                .addParams("type", type)
                .addParams("key", key)
                .build().execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeAct response, int id) {
                if (response.getCode() == 200) { //请求成功
                    if (response.getData() != null && response.getData().size() > 0) { //有数据
                        mPresenter.setList(response.getData(), !page.equals("1"));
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

    @Override
    public void getOrgList(String orgId, final String page) {
        // Lists by orgId, with the same result handling and page flag as the other two requests.
        OkHttpUtils.get().url("http://practice-api.example"+"/act/listByOrg")
                .addParams("orgId",orgId)
                .addParams("page",page)
                .build().execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("请求失败，请重新获取！",!page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeAct response, int id) {
                if (response.getCode() == 200) { //请求成功
                    if (response.getData() != null && response.getData().size() > 0){ //有数据
                        mPresenter.setList(response.getData(),!page.equals("1"));
                    }else {
                        mPresenter.setError("暂无任何内容！",!page.equals("1"));
                    }
                } else if (response.getCode() == 202){
                    mPresenter.setError("暂无任何内容！",!page.equals("1"));
                } else {
                    mPresenter.setError("请求出错，请重新获取！",!page.equals("1"));
                }
            }
        });
    }
}
