/*
 * Logs in with two chained requests. goLogin posts the encrypted username and the already-hashed
 * password. On code 200 it stores the returned token in the app's config data and in Hawk under
 * "token", then getUserInfo fetches the profile for the username the server returned. Only success
 * on that second request reaches view.loginSuccess; a failure at either step, including no
 * network, goes to view.loginError.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class NormalLoginPresenterModel implements NormalLoginContract.NormalLoginPresenterModel {

    private NormalLoginContract.NormalLoginView view;

    public NormalLoginPresenterModel(NormalLoginContract.NormalLoginView view) {
        this.view = view;
    }


    @Override
    public void goLogin(String phoneNo, String password) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            String url = "http://conf.appserver.example/App_Config/user/newLogin";
            Map map = DESedeUtil.encodeMapUrl(url);
            String urlMD5 = (String) map.get("url");
            String codeKey = (String) map.get("codeKey");
            // The password arrives already hashed by the fragment and is inserted unchanged;
            // username carries the phone number.
            String content = "siteId=56&password=" + password + "&username=" + phoneNo;
            String data = DESedeUtil.encryptMode(codeKey, content);
            OkHttpUtils.postByte()
                    .url(urlMD5)
                    .content(data)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build().execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(),codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.loginError("网络繁忙，请稍后再试");
                }

                @Override  // 获取返回结果
                public void onResponse(JsonUser msgJson, int id) {
                    if (msgJson.getCode() == 200) {
                        // The token is saved in both places before the profile request, so a later
                        // getUserInfo failure reports an error but leaves the token stored.
                        AppContext.getApp().getConfData().put("loginToken", msgJson.getData().getToken());
                        Hawk.put("token", msgJson.getData().getToken());
                        // The profile lookup uses the username from the response, not the phone
                        // number that was typed in.
                        getUserInfo(msgJson.getData().getUsername());
                    } else {
                        view.loginError(LoginUtils.getMessage(msgJson.getCode()));
                    }
                }
            });
        } else {
            view.loginError("请检查网络...");

        }
    }



    /**
     * Sends a plain GET with username and siteId as query parameters. Unlike goLogin, it uses
     * GenericsCallback and passes no codeKey.
     */
    private void getUserInfo(String mobile) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            OkHttpUtils.get()
                    .url("http://conf.appserver.example/App_Config/user/getUserInfo")
                    .addParams("username", mobile)
                    .addParams("siteId", String.valueOf(56))
                    .build().execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.loginError("网络繁忙，请稍后再试");
                }

                @Override  // 获取返回结果
                public void onResponse(JsonUserInfo msgJson, int id) {
                    if (msgJson.getCode() == 200) {
                        // Login is complete only here, when the profile is handed to the view.
                        view.loginSuccess(msgJson.getData());
                    } else {
                        view.loginError(LoginUtils.getMessage(msgJson.getCode()));
                    }
                }
            });

        } else {
            view.loginError("请检查网络...");

        }
    }
}
