/*
 * Posts a complaint as form parameters to a fixed report endpoint through OkHttpUtils. It reports
 * the result to the presenter as a message ready to show. The id is sent as orderId, the user name
 * as phone, and the int type as a decimal string.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeShowScoreComplainModel implements PracticeShowScoreComplainContract.PracticeShowScoreComplainModel {

    private PracticeShowScoreComplainPresenter mPresenter;

    PracticeShowScoreComplainModel(PracticeShowScoreComplainPresenter mPresenter){
        this.mPresenter = mPresenter;
    }

    @Override
    public void complain(String reportStr, String id, String username, String name, int type) {
        // The request is asynchronous: execute returns at once and one of the two callbacks fires
        // later.
        OkHttpUtils.post().url("http://report-api.example/order/report")
                .addParams("reportStr", reportStr)
                .addParams("orderId", id)
                .addParams("phone", username)
                .addParams("name", name)
                .addParams("type", type+"")
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.complainError("举报失败，请稍后重新再试！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int i) {
                        // Only a body code of 200 counts as success; any other code is reported as
                        // an error even though the HTTP call itself completed.
                        if (baseBean.getCode() == 200) {
                            mPresenter.complainSuccess("举报成功！");
                        } else {
                            mPresenter.complainError("举报出错，请稍后重新再试！");
                        }
                    }
                });
    }
}
