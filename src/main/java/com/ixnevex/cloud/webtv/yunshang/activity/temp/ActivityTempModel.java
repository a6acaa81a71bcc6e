/*
 * Fetches activity lists over HTTP with OkHttpUtils and reports every outcome to the presenter.
 * The three list methods share one pattern: check the network, send a GET with actId as the paging
 * cursor, tag it with the app context, and parse the reply into JsonActivityTemp. A code of 200
 * goes to onSuccess with the data, any other code to onError type 2, a transport error to onError
 * type 1 unless the call was cancelled, and no network to onError type 1. getClassificationAct
 * skips the network check and the tag, and reports null for any failure or empty result.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonActivityTemp;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationAct;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 活动列表实现类
 */

public class ActivityTempModel implements ActivityTempContract.ActivityTempModel {

    /**
     * Receives every result; the model holds no state of its own.
     */
    private ActivityTempContract.ActivityTempPresenter presenter;

    public ActivityTempModel(ActivityTempContract.ActivityTempPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     *
     * @param actId  活动id
     */
    @Override
    public void getData(int actId) {
        // No request is sent without a connection; the presenter gets error type 1 at once.
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // siteId is fixed; actId is the fragment's cursor, where 0 asks for the first page.
            // The context tag lets requests be cancelled by tag.
            OkHttpUtils
                    .get()
                    .url("http://api.example/act/listBySite")
                    .addParams("siteId", String.valueOf(56))
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Cancelled calls report nothing, so a torn-down screen gets no error
                            // callback.
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp jsonActivityTemp, int id) {
                            // Only code 200 counts as success; the data may still be null or
                            // empty, and onSuccess handles that.
                            if (jsonActivityTemp.getCode() == 200) {
                                presenter.onSuccess(jsonActivityTemp.getData());
                            } else {
                                // Error type 2 marks a server-side failure, shown with a string
                                // resource rather than a fixed message.
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }


    /**
     * 获取我收藏的活动列表
     *
     * @param actId
     */
    @Override
    public void getCollectionData(int actId) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The phone number comes from the config value "userName" and is cast to String before
            // it is sent.
            String phone = (String) AppContext.getApp().getConValue("userName");
            OkHttpUtils
                    .get()
                    .url("http://api.example/act/collectionList")
                    .addParams("phone", phone)
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp jsonActivityTemp, int id) {
                            if (jsonActivityTemp.getCode() == 200) {
                                presenter.onSuccess(jsonActivityTemp.getData());
                            } else {
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }


    /**
     * 获取我报名的活动列表
     *
     * @param actId(活动的Id)
     */
    @Override
    public void getApplyData(int actId) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // Same request shape as the collection list, but with a different endpoint; the phone
            // comes from the same config value.
            String phone = (String) AppContext.getApp().getConValue("userName");
            OkHttpUtils
                    .get()
                    .url("http://api.example/act/userList")
                    .addParams("phone", phone)
                    .addParams("actId", String.valueOf(actId))
                    .tag(ContextUtilts.getInstance().getmContext())
                    .build()
                    .execute(new GenericsCallback<JsonActivityTemp>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                presenter.onError(1, "网络繁忙，请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(JsonActivityTemp jsonActivityTemp, int id) {
                            if (jsonActivityTemp.getCode() == 200) {
                                presenter.onSuccess(jsonActivityTemp.getData());
                            } else {
                                presenter.onError(2, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                            }
                        }
                    });
        } else {
            presenter.onError(1, "无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void getClassificationAct(String phone) {
        // No network check and no tag, so this call is never cancelled by tag and always ends in
        // setClassificationAct.
        OkHttpUtils
                .get()
                .url("http://api.example/dAct/list")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonClassificationAct>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport error, including a cancellation, reports null.
                        presenter.setClassificationAct(null);
                    }

                    @Override
                    public void onResponse(JsonClassificationAct jsonClassificationAct, int id) {
                        if (jsonClassificationAct.getCode() == 200) {
                            // A null or empty activity list becomes null, so the fragment only has
                            // to check for null.
                            if (jsonClassificationAct.getData().getActList() == null || jsonClassificationAct.getData().getActList().size() <= 0)
                                presenter.setClassificationAct(null);
                            else
                                presenter.setClassificationAct(jsonClassificationAct.getData());
                        } else {
                            presenter.setClassificationAct(null);
                        }
                    }
                });
    }

}
