/*
 * Fetches one page of messages over HTTP GET and reports the outcome to the presenter as either a
 * list or an integer error code. Each code's parity follows msgId. A msgId of "0" yields the even
 * first-load codes and false for isLoadMore, while any other msgId yields the odd load-more codes
 * and true. Because the callback runs asynchronously, the caller only learns the result through
 * the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessageDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MessageDetailModel implements MessageDetailContract.MessageDetailModel {

    private MessageDetailPresenter mPresenter;

    MessageDetailModel(MessageDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getMessageList(String phone, String time, final String msgId, final String type) {
        // siteId and devType are fixed. phone, time, msgId and type come from the caller
        // unchanged.
        OkHttpUtils.get().url("http://conf.example/App_Config/message/list")
                .addParams("siteId", "56")
                .addParams("devType", "Android")
                .addParams("phone", phone)
                .addParams("time", time)
                .addParams("msgId", msgId)
                .addParams("type", type)
                .build().execute(new GenericsCallback<JsonMessageDetail>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport or parsing failures map to codes 0 and 1, which the presenter shows as
                // network errors.
                if (msgId.equals("0")) {
                    mPresenter.setError(0, "网络或数据异常！");
                } else {
                    mPresenter.setError(1, "网络或数据异常！");
                }
            }

            @Override
            public void onResponse(JsonMessageDetail jsonMessageDetail, int id) {
                // Code 200 with data gives a list. Code 200 with null or empty data and code 202
                // both count as "no messages" (2/3), and any other code gives 4/5. For example,
                // msgId "21" with code 202 leads to setError(3) and then setEmpty(..., true).
                if (jsonMessageDetail.getCode() == 200) {
                    if ((jsonMessageDetail.getData() != null && jsonMessageDetail.getData().size() > 0)) {
                        if (msgId.equals("0")) {//首次请求数据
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
