/*
 * Sends sign-in and sign-out as form POSTs through OkHttpUtils, carrying actId, qrcode and the
 * address (sent as addr), and reads each reply as a BaseStringBean. Both calls return at once. The
 * result arrives later through the callback, which reports to the presenter given at construction.
 * A failed request becomes a fixed message, and a reply code other than 200 becomes the server's
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeSignHomeModel implements PracticeSignHomeContract.PracticeSignHomeModel {
    private PracticeSignHomePresenter mPresenter;

    PracticeSignHomeModel(PracticeSignHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void signIn(String actId, String qrcode, String address) {
        OkHttpUtils.post().url("http://practice-api.example/act/signIn")
                .addParams("actId", actId)
                .addParams("qrcode", qrcode)
                .addParams("addr", address)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures land here; the exception is dropped and the user sees only a
                // fixed retry message.
                mPresenter.signError("签到失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                // Only code 200 counts as success; any other code is reported as an error even
                // when a body was parsed.
                if (response.getCode() == 200) {
                    mPresenter.signInSuccess();
                } else {
                    // The empty-string prefix turns a null message into the text "null" rather
                    // than passing null on.
                    mPresenter.signError("" + response.getMessage());
                }
            }
        });
    }

    @Override
    public void signOut(String actId, String qrcode, String address) {
        OkHttpUtils.post().url("http://practice-api.example/act/signOut")
                .addParams("actId", actId)
                .addParams("qrcode", qrcode)
                .addParams("addr", address)
                .build().execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.signError("签退失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseStringBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.signOutSuccess();
                } else {
                    mPresenter.signError("" + response.getMessage());
                }
            }
        });
    }
}
