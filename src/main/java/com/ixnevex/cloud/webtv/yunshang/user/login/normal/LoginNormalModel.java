/*
 * Sends login, user-info and follow requests for the user service and passes the outcomes to the
 * presenter held from construction. goLogin builds a form-style string of site, password and user
 * name, encrypts it with MyConfig.codeKey, and posts it from a background thread. The raw response
 * bytes are then passed as a Message to handler, which decrypts, parses and calls loginSuccess or
 * loginError. getUserInfo and dofollow use the asynchronous OkHttpUtils builder instead, so their
 * callbacks reach the presenter without going through handler.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginNormalModel implements LoginNormalContract.LoginModel {

    /**
     * Receives every success and error report from this model; it is set once and never replaced.
     */
    private LoginNormalPresenter mPresenter;

    public LoginNormalModel(LoginNormalPresenter presenter) {

        this.mPresenter = presenter;

    }

    @Override
    public void goLogin(String userName, String psw) {
        // The endpoint is passed through DESedeUtil.encodeUrl once, on the calling thread, and the
        // thread below captures the result.
        String url = DESedeUtil.encodeUrl("http://conf.tvportal.example/App_Config/user/newLogin");

        // execute() blocks, so the request runs on a new plain thread, and nothing here touches
        // the presenter; results travel through handler instead.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // The values are joined as they are, so user "alice" with password "pw" gives
                // "siteId=56&password=pw&username=alice", and this whole string is what gets
                // encrypted.
                String str = "siteId=56&password=" + psw + "&username=" + userName;
                String content = DESedeUtil.encryptMode(MyConfig.codeKey, str);
                final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(JSON, content);
                Request request = new Request.Builder().url(url).post(body).build();
                Response response = null;
                try {
                    response = client.newCall(request).execute();
                    // The body is read in full before the status check; a non-successful status
                    // then throws, and the catch below sends message 2, as it does for any other
                    // failure.
                    byte[] responseBody = response.body().bytes();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }

                    // The bytes are stored under key "re" with what = 1, which is what
                    // handleMessage reads back.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("re", responseBody);
                    msg.setData(bundle);
                    msg.what = 1;
                    handler.sendMessage(msg);


                } catch (Exception e) {
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();

    }


/**
 * A Handler built without a Looper argument uses the looper of the thread that constructs this
 * model, so presenter calls for login run there and not on the worker thread.
 */
Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                try {
                    // Decrypts with the same MyConfig.codeKey used on the request, then Gson maps
                    // the plain text onto JsonUser.
                    String s = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    Gson gson = new Gson();
                    JsonUser jsonUser = gson.fromJson(s, JsonUser.class);
                    // Only code 200 counts as success; any other code is turned into a message by
                    // LoginUtils.getMessage.
                    if (jsonUser.getCode() == 200) {


                        mPresenter.loginSuccess(jsonUser.getData());
                    } else {

                        mPresenter.loginError(LoginUtils.getMessage(jsonUser.getCode()));
                    }
                } catch (NullPointerException e) {
                    // Reached when, for example, the payload or jsonUser is null; it is reported
                    // to the presenter as a data error, not a network error.
                    e.printStackTrace();
                    mPresenter.loginError("信息出错，登录失败！");
                }


                break;
            case 2:
                // Every failure from the worker thread ends here with the fixed network-error
                // text.
                mPresenter.loginError("网络异常，登录失败！");
                break;
        }
    }
};


    @Override
    public void getUserInfo(String userName) {
        // GET with username and siteId as query parameters; code 200 passes the data to
        // userInfoSuccess, another code gets a LoginUtils message, and a transport error gets the
        // fixed network text.
        OkHttpUtils
                .get()
                .url("http://conf.tvportal.example/App_Config/user/getUserInfo")
                .addParams("username", userName)
                .addParams("siteId", String.valueOf(56))
                .build()
                .execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.userInfoError("网络异常，用户信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {


                        if (response.getCode() == 200) {
                            mPresenter.userInfoSuccess(response.getData());
                        } else {
                            mPresenter.userInfoError(LoginUtils.getMessage(response.getCode()));
                        }

                    }
                });
    }

    @Override
    public void dofollow(String sceneId) {
        // The current user name is read from the app-wide store under "userName" and cast to
        // String.
        String username= (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils
                .get()
                .url("http://livenewsapi.tvportal.example/attention/remind")
                .addParams("userName",username)
                .addParams("sceneId",sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        response.getCode();
                    }
                });
    }
}
