/*
 * Fetches one ordinary live item by article id over HTTP GET and hands the result to
 * LiveNormalPresenter. getData reads the endpoint URL and user name from AppContext settings and
 * sends a getArticleById query. LiveNormalCallBack turns the JSON array reply into its first
 * LiveNormalBean. onError and onResponse then call setNetError, setError or setData on the
 * presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveNoramlModel implements LiveNormalContract.LiveNormalModel {

    private LiveNormalPresenter mPresenter;

    public LiveNoramlModel(LiveNormalPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String newsId) {
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String userName = (String) AppContext.getApp().getConValue("userName");//用户名
        // The request is tagged with the context held by ContextUtilts, so it can be cancelled
        // through that tag.
        OkHttpUtils.get()
                .url(httpCodeUrl)
                .addParams("method", "getArticleById")
                .addParams("siteId", String.valueOf(56))
                .addParams("articleId", newsId)
                .addParams("username", userName)
                .addParams("TerminalType", "ANDROID")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new LiveNormalCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A cancelled call is ignored, so cancelling the request shows no network
                        // error.
                        if (!call.isCanceled()) {
                            mPresenter.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(LiveNormalBean liveNormalBean, int i) {
                        // A null bean, such as when the array's first element is JSON null, is
                        // reported as a load failure and is not passed to setData.
                        if (liveNormalBean == null) {
                            mPresenter.setError("加载失败！");
                        } else {
                            mPresenter.setData(liveNormalBean);
                        }
                    }
                });
    }

    //普通直播返回的是数组，自定义CallBack取第一项
    public abstract class LiveNormalCallBack extends Callback<LiveNormalBean> {

        @Override
        public LiveNormalBean parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read once as a string and parsed as a list. Only element 0 is used, so
            // an array of three rooms yields the first and drops the other two; an empty array has
            // no element 0, and get throws.
            String string = response.body().string();
            Type type = new TypeToken<ArrayList<LiveNormalBean>>() {
            }.getType();
            List<LiveNormalBean> rooms = new Gson().fromJson(string, type);
            return rooms.get(0);
        }
    }
}
