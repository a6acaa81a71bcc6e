/*
 * Fetches the activity list with one HTTP GET and reports the result to the presenter. The base
 * URL is read from the app configuration under "HttpCodeUrl", and the request adds a method name
 * and a fixed SiteID. Gson parses the response body into a list in the callback's
 * parseNetworkResponse. onResponse then chooses between setData and setError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ActivityListModel implements ActivityListContract.ActivityListModel {

    private ActivityListPresenter mPresenter;

    ActivityListModel(ActivityListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDataList() {
        String Url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get()
                .url(Url)
                .addParams("method", "getActivityList")
                .addParams("SiteID", String.valueOf(56))
                .build()
                .execute(new ActivityListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 1 marks a network failure; code 0 below marks that no list was
                        // parsed.
                        mPresenter.setError(1, "网络异常，请稍后重试！");
                    }

                    @Override
                    public void onResponse(List<ActivityListBean> list, int id) {
                        // Null means the body parsed to nothing, for example the JSON literal
                        // null. An empty array still yields a list and goes to setData.
                        if (list == null) {
                            mPresenter.setError(0, "暂无任何活动，敬请期待！");
                        } else {
                            mPresenter.setData(list);
                        }
                    }
                });
    }


    private abstract class ActivityListCallBack extends Callback<List<ActivityListBean>> {

        @Override
        public List<ActivityListBean> parseNetworkResponse(Response response, int id) throws Exception {
            // Reads the whole body as one string; malformed JSON makes Gson throw from this
            // method.
            String str = response.body().string();
            Type type = new TypeToken<ArrayList<ActivityListBean>>(){}.getType();
            return new Gson().fromJson(str, type);
        }
    }
}
