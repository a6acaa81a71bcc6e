/*
 * Fetches one order's detail over HTTP for `PracticeOrderEditPresenter` and reports the result
 * back to it. `getDetail` sends a GET request with `orderId` and `volId` as query parameters. The
 * callback turns the JSON into a `JsonPracticeLoveDetail` and forwards either its data or an error
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeOrderEditModel implements PracticeOrderEditContract.PracticeOrderEditModel {
    /**
     * Receives every result, so it must exist for as long as a request can still answer.
     */
    private PracticeOrderEditPresenter mPresenter;

    public PracticeOrderEditModel(PracticeOrderEditPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(String orderId, String volId) {
        String url = "http://api.example/order/orderDetail";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("orderId", orderId)
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeLoveDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("请求失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveDetail response, int id) {
                        // Only body code 200 counts as success; any other code, even with an HTTP
                        // success, is shown as a generic error.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError("请求出错，请稍后再试！");
                        }
                    }
                });
    }

}
