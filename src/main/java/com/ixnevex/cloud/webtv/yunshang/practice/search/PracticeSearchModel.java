/*
 * Sends the keyword search as an HTTP GET with a fixed siteId and the keyword as key. It parses
 * the JSON into JsonPracticeSearch and reports through the presenter: setResult when the data
 * holds results, searchError with a message otherwise.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeSearch;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeSearchModel implements PracticeSearchContract.PracticeSearchModel {

    private PracticeSearchPresenter mPresenter;

    PracticeSearchModel(PracticeSearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doSearch(String keyWords) {
        // The request is asynchronous; doSearch returns at once, and the callbacks below run when
        // it completes.
        OkHttpUtils
                .get()
                .url("http://practice-api.example/street/search")
                .addParams("siteId", "56")
                .addParams("key", keyWords)
                .build()
                .execute(new GenericsCallback<JsonPracticeSearch>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures get a retry message, which the activity shows
                        // as an error rather than as the empty state, since the message lacks 暂无.
                        mPresenter.searchError("搜索失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeSearch response, int id) {
                        if (response.getCode() == 200) {
                            // Code 200 counts as a hit only if data exists and act or inst is
                            // non-empty. Otherwise it gets the same 暂无 message as code 202, which
                            // the activity shows as empty.
                            if (response.getData() != null && (response.getData().getAct() != null && response.getData().getAct().size() > 0 || response.getData().getInst() != null && response.getData().getInst().size() > 0)) {
                                mPresenter.setResult(response.getData());
                            } else {
                                mPresenter.searchError("暂无相关内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.searchError("暂无相关内容！");
                        } else {
                            mPresenter.searchError("搜索出错，请重新尝试！");
                        }
                    }
                });
    }
}
