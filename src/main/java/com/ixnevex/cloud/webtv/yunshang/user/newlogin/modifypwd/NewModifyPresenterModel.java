/*
 * Sends the two password-reset requests for a view: getCode asks the server to send a captcha to a
 * phone number, and goConfirm submits the phone number, the new password and the captcha. Each one
 * builds a key=value parameter string and encrypts it with the codeKey that
 * DESedeUtil.encodeMapUrl returns alongside a rewritten URL. It then posts the result as the raw
 * body and reports the outcome only through the view's callbacks. With no network, the error
 * callback runs at once and no request is sent.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class NewModifyPresenterModel implements NewModifyContract.NewModifyPresenterModel {

    /**
     * The only state here; every result, success or failure, goes back through it, and nothing in
     * this class clears it.
     */
    private NewModifyContract.NewModifyView view;

    public NewModifyPresenterModel(NewModifyContract.NewModifyView view) {
        this.view = view;
    }

    @Override
    public void getCode(String phoneNo) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            String url = "http://conf.appserver.example/App_Config/user/newGetCaptcha";
            // One call supplies both the URL that is actually posted to and the codeKey. The same
            // codeKey encrypts the body and is handed to the callback, so both values must come
            // from this single map.
            Map map = DESedeUtil.encodeMapUrl(url);
            String urlMD5 = (String) map.get("url");
            String codeKey = (String) map.get("codeKey");
            // The parameters are joined as key=value pairs and encrypted as one string; phoneNo is
            // inserted unchanged.
            String content = "siteId=56&type=2&telphone=" + phoneNo;
            String data = DESedeUtil.encryptMode(codeKey, content);
            OkHttpUtils.postByte()
                    .url(urlMD5)
                    .content(data)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.getCodeError("网络繁忙，请稍后再试");
                }

                @Override
                public void onResponse(BaseBean msgJson, int id) {
                    // Only code 200 counts as success. Any other code gets a fixed failure
                    // message, while goConfirm maps the code through LoginUtils.getMessage.
                    if (msgJson.getCode() == 200) {
                        view.getCodeSuccess();
                    } else {
                        view.getCodeError("获取验证码失败!");
                    }
                }
            });
        } else {
            view.getCodeError("请检查网络...");
        }
    }

    @Override
    public void goConfirm(String phoneNo, String password, String authNumber) {

        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The password goes in exactly as the caller passed it, next to the username (the
            // phone number) and the captcha.
            String preParamStr = "siteId=56&password=" + password + "&username=" + phoneNo + "&captcha=" + authNumber;
            String url = "http://conf.appserver.example/App_Config/user/newChangePassword";
            Map map = DESedeUtil.encodeMapUrl(url);
            String urlMD5 = (String) map.get("url");
            String codeKey = (String) map.get("codeKey");
            String data = DESedeUtil.encryptMode(codeKey, preParamStr);
            OkHttpUtils.postByte()
                    .url(urlMD5)
                    .content(data)
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build().execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(), codeKey) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    view.modifyError("网络繁忙，请稍后再试");
                }

                @Override  // 获取返回结果
                public void onResponse(JsonUser msgJson, int id) {
                    if (msgJson.getCode() == 200) {
                        view.modifySuccess();
                    } else {
                        // Turns a non-200 server code into a code-specific message for the view.
                        view.modifyError(LoginUtils.getMessage(msgJson.getCode()));
                    }
                }
            });
        } else {
            view.modifyError("请检查网络...");
        }
    }
}
