/*
 * Posts a sign-in or sign-out request built from a scanned code and the user's phone, then maps
 * the server's answer to one presenter call. Every response ends in exactly one of signSuccess,
 * isSignOut or signError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScanModel implements PracticeScanContract.PracticeScanModel {
    private PracticeScanPresenter mPresenter;

    PracticeScanModel(PracticeScanPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void doSign(String username, String code, final String type) {
        OkHttpUtils
                .post()
                .url("http://civilizedapi.service.example/vol/volSwSign")
                .addParams("actQrCode", code)
                .addParams("phone", username)
                .addParams("siteId", "56")     //	APP标识
                .addParams("signType", type)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or parse errors give a fixed retry message, whatever the type.
                        mPresenter.signError("请求出错，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            if (type.equals("signIn")) {
                                mPresenter.signSuccess("签到成功！");
                            } else {
                                mPresenter.signSuccess("签退成功！");
                            }
                        } else if (response.getCode() == 308 || response.getCode() == 314) {
                            mPresenter.isSignOut();
                        } else {
                            // Any other code is turned into user-facing text by
                            // LoginUtils.getPracticeMessage.
                            mPresenter.signError(LoginUtils.getPracticeMessage(response.getCode()));
                        }
                    }
                });
    }
}
