/*
 * Makes the launch screen's two network calls and reports each result to the presenter. The config
 * fetch also caches the data with Hawk under "config". The token check posts the token for
 * decoding. Both calls treat a code other than 200, or missing data, the same as a transport
 * error.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonAppConFig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonToken;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MainModel implements MainContract.MainModel {


    /**
     * Receives every outcome; this model returns nothing directly.
     */
    private MainPresenter mPresenter;

    MainModel(MainPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 获取配置
     */
    @Override
    public void getConfig() {
        // GET with the channel's site name and a fixed site id; the connection timeout is 10
        // seconds, and errors go to configHttpError.
        OkHttpUtils.get()
                .url("https://conf.platform.example/App_Config/appConfig/getAppConfigNew")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .build()
                .connTimeOut(10000)
                .execute(new GenericsCallback<JsonAppConFig>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.configHttpError();
                    }

                    @Override
                    public void onResponse(JsonAppConFig response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Stored before the presenter is notified, so the cached config is
                            // already updated when setConfig runs.
                            Hawk.put("config", response.getData());
                            mPresenter.setConfig(response.getData());
                        } else {
                            mPresenter.configHttpError();
                        }
                    }
                });

    }

    @Override
    public void compareToken(String token) {
        // POST with the token as a form parameter, using the client's default timeouts.
        OkHttpUtils.post()
                .url("https://conf.platform.example/App_Config/user/decodeUserInfo")
                .addParams("token", token)
                .build()
                .execute(new GenericsCallback<JsonToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.compareError();
                    }

                    @Override
                    public void onResponse(JsonToken response, int id) {
                        // Both a failed code and empty data go to compareError; only a 200 with
                        // data reaches compareSuccess.
                        if (response.getCode() != 200 || response.getData() == null) {
                            mPresenter.compareError();
                            return;
                        }
                        mPresenter.compareSuccess(response.getData());
                    }
                });
    }


}
