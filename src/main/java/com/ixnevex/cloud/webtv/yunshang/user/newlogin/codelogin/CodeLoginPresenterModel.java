/*
 * Runs the SMS-code login as network calls and reports every outcome to the view passed in at
 * construction. The code request and the login request both check connectivity first. Each then
 * gets a target url and a codeKey from DESedeUtil.encodeMapUrl, encrypts its key=value parameters
 * with that key, and has DeCodeGenericsCallback decode the reply with the same key. A successful
 * login stores the token and then fetches the profile with a plain GET; only that profile reaches
 * loginSuccess.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * SMS-code login: newGetCaptcha (type 3), then codeLogin with the captcha, then getUserInfo, the
 * same protocol as the password login in NormalLoginPresenterModel.
 */
public class CodeLoginPresenterModel implements CodeLoginContract.CodeLoginPresenterModel {

    /**
     * The only receiver of success and error messages for all three requests.
     */
    private CodeLoginContract.CodeLoginView view;

    public CodeLoginPresenterModel(CodeLoginContract.CodeLoginView view) {
        this.view = view;
    }

    @Override
    public void getCode(String phoneNo) {
        // With no network, the call fails at once through getCodeError and no request is built.
        if (!NetUtil.isNetworkAvalible(AppContext.getApp())) {
            view.getCodeError("请检查网络...");
            return;
        }
        // The map must contain "url" and "codeKey". The same key encrypts the body and decodes the
        // reply, so both must come from this one call.
        Map map = DESedeUtil.encodeMapUrl("http://conf.appserver.example/App_Config/user/newGetCaptcha");
        String codeKey = (String) map.get("codeKey");
        // The body is the key=value parameter string encrypted with codeKey, sent with a json
        // media type.
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode(codeKey, "siteId=56&type=3&telphone=" + phoneNo))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.getCodeError("网络繁忙，请稍后再试");
            }

            @Override
            public void onResponse(BaseBean msgJson, int id) {
                // Any code other than 200 is turned into user text by LoginUtils.getMessage; a
                // transport failure shows a fixed busy message instead.
                if (msgJson.getCode() == 200) {
                    view.getCodeSuccess();
                } else {
                    view.getCodeError(LoginUtils.getMessage(msgJson.getCode()));
                }
            }
        });
    }

    @Override
    public void goLogin(String phoneNo, String captcha) {
        if (!NetUtil.isNetworkAvalible(AppContext.getApp())) {
            view.loginError("请检查网络...");
            return;
        }
        Map map = DESedeUtil.encodeMapUrl("http://conf.appserver.example/App_Config/user/codeLogin");
        String codeKey = (String) map.get("codeKey");
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode(codeKey, "siteId=56&telphone=" + phoneNo + "&captcha=" + captcha))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(), codeKey) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.loginError("网络繁忙，请稍后再试");
            }

            @Override
            public void onResponse(JsonUser msgJson, int id) {
                if (msgJson.getCode() == 200) {
                    // The token goes into the in-memory config and into Hawk storage before the
                    // profile request. That request looks the user up by the username the server
                    // returned, not by the typed phone number.
                    AppContext.getApp().getConfData().put("loginToken", msgJson.getData().getToken());
                    Hawk.put("token", msgJson.getData().getToken());
                    getUserInfo(msgJson.getData().getUsername());
                } else {
                    view.loginError(LoginUtils.getMessage(msgJson.getCode()));
                }
            }
        });
    }

    /**
     * Sends an unencrypted GET. On code 200 the profile bean goes to loginSuccess; any other
     * result, including a transport error, reaches the view as loginError.
     */
    private void getUserInfo(String mobile) {
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/user/getUserInfo")
                .addParams("username", mobile)
                .addParams("siteId", String.valueOf(56))
                .build().execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.loginError("网络繁忙，请稍后再试");
            }

            @Override
            public void onResponse(JsonUserInfo msgJson, int id) {
                if (msgJson.getCode() == 200) {
                    view.loginSuccess(msgJson.getData());
                } else {
                    view.loginError(LoginUtils.getMessage(msgJson.getCode()));
                }
            }
        });
    }
}
