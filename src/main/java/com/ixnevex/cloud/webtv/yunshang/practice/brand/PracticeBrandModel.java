/*
 * Fetches one page of an institution's brand projects with a GET request and reports it to the
 * presenter, marking whether it was a continuation. A response counts as data only when the code
 * is 200 and the list is non-empty. Everything else becomes an error message, so the screen never
 * receives an empty list.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeBrandList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeBrandModel implements PracticeBrandContract.PracticeBrandModel {
    private PracticeBrandPresenter mPresenter;

    PracticeBrandModel(PracticeBrandPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String instId, int page) {
        // Page 1 is a fresh load and any higher page is a load-more; the value is final so the
        // callback can read it.
        final boolean isLoadMore = page > 1;
        OkHttpUtils.get().url("http://api.practice.example/brand/list")
                .addParams("siteId", "56")
                .addParams("instId", instId)
                .addParams("page", page + "")
                .build().execute(new GenericsCallback<JsonPracticeBrandList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请稍后再试！", isLoadMore);
            }

            @Override
            public void onResponse(JsonPracticeBrandList response, int id) {
                // Both the null check and the size check are needed before handing the list on,
                // since setList adds every element.
                if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                    mPresenter.setList(response.getData(), isLoadMore);
                } else if (response.getCode() == 200 || response.getCode() == 202) {
                    mPresenter.setError("暂无品牌项目！", isLoadMore);
                } else {
                    mPresenter.setError("获取出错，请稍后再试！", isLoadMore);
                }
            }
        });
    }
}
