/*
 * Sends a keyword search for one page of volunteers and reports each outcome back to its presenter
 * as exactly one call: setSearchList for a non-empty list, or setError otherwise. Every call
 * carries a load-more flag that is false only when page is "1", so the view can tell a new search
 * from an appended page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolSearchModel implements PracticeVolSearchContract.PracticeVolSearchModel {
    //引用Presenter的引用
    private PracticeVolSearchPresenter mPresenter;


    //PracticeVolSearchModel的构造函数
    PracticeVolSearchModel(PracticeVolSearchPresenter presenter) {
        mPresenter = presenter;
    }

    //根据关键词搜索志愿者
    @Override
    public void doSearch(String key, final String page) {
        OkHttpUtils.get().url("http://api.practice.example/vol/search")
                .addParams("siteId", "56")
                .addParams("key", key)
                .addParams("page", page)
                .build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parsing failures end here. page must be non-null, because every
                // callback calls page.equals on it.
                mPresenter.setError("查询出错，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeVolunteer response, int i) {
                if (response.getCode() == 200) {
                    // A 200 response with a null or empty list is reported as a "no results" error
                    // rather than passed on as an empty list.
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setSearchList(response.getData(), !page.equals("1"));
                    } else {
                        mPresenter.setError("暂无相关志愿者！", !page.equals("1"));
                    }
                } else if (response.getCode() == 202) {
                    // Code 202 is handled the same way as an empty 200 result.
                    mPresenter.setError("暂无相关志愿者！", !page.equals("1"));
                } else {
                    mPresenter.setError("查询失败，请重新尝试！", !page.equals("1"));
                }
            }
        });
    }
}
