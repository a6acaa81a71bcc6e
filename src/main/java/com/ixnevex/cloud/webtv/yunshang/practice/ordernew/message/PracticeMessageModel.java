/*
 * Loads the practice-type message list with an asynchronous GET request and turns each outcome
 * into either a list or a numbered status for the presenter. A msgId of "0" marks a first load and
 * any other msgId marks a load of further messages. Every status therefore comes as a pair, even
 * for a first load and odd for a further load: 0/1 for a network failure, 2/3 for no messages, and
 * 4/5 for any other server code.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessageDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeMessageModel implements PracticeMessageContract.PracticeMessageModel {
    private PracticeMessagePresenter mPresenter;

    PracticeMessageModel(PracticeMessagePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMessageList(final String phone, final String time, final String msgId) {
        OkHttpUtils
                .get()
                .url("http://conf.backend.example/App_Config/message/list")
                .addParams("siteId", "56")
                .addParams("devType", "Android")
                .addParams("phone", phone)
                .addParams("time", time)
                .addParams("msgId", msgId)
                .addParams("type", "practice")
                .build()
                .execute(new GenericsCallback<JsonMessageDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // For example, a failure with msgId "0" sends status 0, which the
                        // presenter shows as a first-load network error.
                        if (msgId.equals("0")) {
                            mPresenter.setError(0, "网络或数据异常！");
                        } else {
                            mPresenter.setError(1, "网络或数据异常！");
                        }
                    }

                    @Override
                    public void onResponse(JsonMessageDetail jsonMessageDetail, int i) {
                        // Code 200 counts as success only with a non-empty list. A null or empty
                        // list is treated like code 202, as having no messages.
                        if (jsonMessageDetail.getCode() == 200) {
                            if (jsonMessageDetail.getData() != null && jsonMessageDetail.getData().size() > 0) {
                                if (msgId.equals("0")) {
                                    // false tells the view that this list starts a new list rather
                                    // than extending one.
                                    mPresenter.setMessageList(jsonMessageDetail.getData(), false);
                                } else {
                                    mPresenter.setMessageList(jsonMessageDetail.getData(), true);
                                }
                            } else {
                                if (msgId.equals("0")) {
                                    mPresenter.setError(2, "暂无任何消息！");
                                } else {
                                    mPresenter.setError(3, "暂无更多消息！");
                                }
                            }
                        } else if (jsonMessageDetail.getCode() == 202) {
                            if (msgId.equals("0")) {
                                mPresenter.setError(2, "暂无任何消息！");
                            } else {
                                mPresenter.setError(3, "暂无更多消息！");
                            }
                        } else {
                            if (msgId.equals("0")) {
                                mPresenter.setError(4, "请求消息失败！");
                            } else {
                                mPresenter.setError(5, "请求消息失败！");
                            }
                        }
                    }
                });
    }
}
