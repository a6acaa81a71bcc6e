/*
 * Performs the user-center network calls and reports each outcome asynchronously through presenter
 * callbacks, never through a return value. sendCode makes a plain GET with query parameters. The
 * other three build a JSON body and encrypt it with the key from DESedeUtil.encodeMapUrl. They
 * then POST the bytes to the URL from the same map and decode the reply with that key in
 * DeCodeGenericsCallback. Each callback turns a code of 200 into a success call and anything else
 * into an error call with the server message or a fixed text.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateClass;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBeanClass;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawAdv;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterModel implements UserCenterContract.UserCenterModel {

    /**
     * Used as the request tag by sendCode, getIntegralData and getExchangerRate, so those calls
     * can be cancelled as a group; getAdvData's request is not tagged.
     */
    private final String TAG = "UserCenterTag";
    /**
     * Receives every result, and the callbacks call it directly from their response and error
     * handlers.
     */
    private UserCenterPresenter mPresenter;

    UserCenterModel(UserCenterPresenter userCenterPresenter) {
        mPresenter = userCenterPresenter;
    }

    @Override
    public void sendCode(String inviteCode) {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The logged-in user name comes from the app config and is cast to String.
            String userName = (String) AppContext.getApp().getConValue("userName");
            OkHttpUtils.get()
                    .addParams("username", userName)
                    .addParams("code", inviteCode)
                    .url("http://conf.tvsite.example/App_Config/user/submitInviteCode")
                    .tag(TAG)
                    .build()
                    .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A cancelled call reports nothing, so cancelling by TAG does not show
                            // an error to the user.
                            if (!call.isCanceled()) {
                                Log.e("error_http", e.getMessage() + "");
                                mPresenter.sendError("网络异常，提交失败！");
                            }
                        }

                        @Override
                        public void onResponse(JsonString response, int id) {
                            // Any code other than 200 is passed on as an error with the server's
                            // own message.
                            if (response.getCode() == 200) {
                                mPresenter.sendSuccess("提交成功！");
                            } else {
                                mPresenter.sendError(response.getMessage());
                            }
                        }
                    });
        } else {
            mPresenter.sendError("无网络连接，请检查您的网络...");
        }
    }


    @Override
    public void getIntegralData() {
        if (NetUtil.isNetworkAvalible(AppContext.getApp())) {
            // The returned map supplies both "codeKey" and "url". The same key encrypts the
            // request body and is handed to the callback to decrypt the reply, so the two must
            // stay paired.
            Map<String, String> encryptionData = DESedeUtil.encodeMapUrl("http://mps.tvsite.example/api");
            JSONObject jsonObject = new JSONObject();
            String userName = (String) AppContext.getApp().getConValue("userName");

            // A failure in put is only printed, and the request is still sent with whatever fields
            // were added before it.
            try {
                jsonObject.put("name", "userInfo");
                jsonObject.put("version", MyConfig.version);
                jsonObject.put("username", userName);
                // siteId is sent as the number 56 here and in getAdvData, but as the string "56"
                // in getExchangerRate.
                jsonObject.put("siteId", 56);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String json = jsonObject.toString();
            String key = encryptionData.get("codeKey");
            String URL = encryptionData.get("url");
            OkHttpUtils
                    .postByte()
                    .url(URL)
                    .content(DESedeUtil.encryptMode(key, json))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .tag(TAG)
                    .build()
                    .execute(new DeCodeGenericsCallback<IntegralUserInfoBeanClass>(
                            new JsonGenericsSerializator(),
                            key
                    ) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!call.isCanceled()) {
                                mPresenter.integralError("网络异常，请检查您的网络...");
                            }
                        }

                        @Override
                        public void onResponse(final IntegralUserInfoBeanClass response, int id) {
                            // On 200 only the data payload goes to integralSuccess; anything else
                            // goes to integralError with the server message.
                            if (response.getCode() == 200) {
                                mPresenter.integralSuccess(response.getData());
                            } else {
                                mPresenter.integralError(response.getMessage());
                            }
                        }
                    });
        } else {
            mPresenter.integralError("无网络连接，请检查您的网络...");
        }
    }

    @Override
    public void getAdvData() {
        Map<String, String> encryptionData = DESedeUtil.encodeMapUrl("http://mps.tvsite.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            // version is the literal "1" here, while the other encrypted calls send
            // MyConfig.version.
            jsonObject.put("version", "1");
            jsonObject.put("name", "queryLuckyAct");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        String key = encryptionData.get("codeKey");
        String URL = encryptionData.get("url");
        OkHttpUtils.postByte().url(URL)
                .content(DESedeUtil.encryptMode(key, json))        //指定 上传的byte
                .mediaType(MediaType.parse("application/json;charset=utf-8"))    //上传的类型
                .build()
                .execute(new DeCodeGenericsCallback<JsonLuckDrawAdv>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure, including a cancelled call, reports null, so the
                        // presenter gets one "no ads" signal.
                        mPresenter.setAdvList(null);
                    }

                    @Override
                    public void onResponse(final JsonLuckDrawAdv response, int id) {
                        // A 200 reply with an empty list also becomes null, so setAdvList only
                        // receives non-empty lists.
                        if (response.getCode() == 200 && response.getData().size() > 0) {
                            mPresenter.setAdvList(response.getData());
                        } else {
                            mPresenter.setAdvList(null);
                        }
                    }
                });
    }

    @Override
    public void getExchangerRate() {
        Map<String, String> encryptionData = DESedeUtil.encodeMapUrl("http://mps.tvsite.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", "56");
            jsonObject.put("name", "coinRate");
            jsonObject.put("version", MyConfig.version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        String key = encryptionData.get("codeKey");
        String URL = encryptionData.get("url");
        OkHttpUtils.postByte().url(URL)
                .content(DESedeUtil.encryptMode(key, json))        //指定 上传的byte
                .mediaType(MediaType.parse("application/json;charset=utf-8"))    //上传的类型
                .tag(TAG)
                .build()
                .execute(new DeCodeGenericsCallback<ExchangerRateClass>(
                        new JsonGenericsSerializator(),
                        key
                ) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored, and other failures notify the presenter
                        // before logging.
                        if (!call.isCanceled()) {
                            mPresenter.exchangerRateError();
                            Log.e("wafweafwafe", e.getMessage() + "");
                        }
                    }

                    @Override
                    public void onResponse(final ExchangerRateClass response, int id) {
                        // Only the data payload of a 200 reply reaches the presenter; other codes
                        // trigger exchangerRateError and are logged with their code and message.
                        if (response.getCode() == 200) {
                            mPresenter.exchangerRateSuccess(response.getData());
                        } else {
                            mPresenter.exchangerRateError();
                            Log.e("wafweafwafe", response.getCode() + "--" + response.getMessage());
                        }
                    }
                });
    }
}
