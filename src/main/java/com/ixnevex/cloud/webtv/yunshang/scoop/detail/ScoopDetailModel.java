/*
 * Fetches one report's detail by HTTP GET with the site id, the report id and the current
 * userName, then parses the JSON into JsonScoopDetail. A response with code 200 goes to the
 * presenter's setDetail, any other code to setError with type 1, and a failed request to setError
 * with type 0. A cancelled call reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonScoopDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScoopDetailModel implements ScoopDetailContract.ScoopDetailModel {
    private ScoopDetailPresenter mPresenter;

    public ScoopDetailModel(ScoopDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String id) {
        // userName is read again on each call, so a fetch after a login change sends the new
        // value.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get()
                .url("https://broke-service.example/broke/detail")
                .addParams("siteId", "56")
                .addParams("brokeId", id)
                .addParams("userName", userName)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonScoopDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls return quietly, so no error is passed to the presenter.
                        if (call.isCanceled()) {
                            return;
                        }
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonScoopDetail response, int id) {
                        // Only code 200 counts as success; the data is passed on without any null
                        // check.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
