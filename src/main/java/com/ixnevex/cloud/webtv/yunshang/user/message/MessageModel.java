/*
 * Sends the two message requests for the presenter over HTTP. Each method builds a JSON body,
 * encrypts it with the codeKey that DESedeUtil.encodeMapUrl returns alongside the url, and posts
 * it as bytes. The reply is decoded by a DeCodeGenericsCallback holding the same key. getMessage
 * reports success or failure back to the presenter, while domark only logs its outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonMessage;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageModel implements MessageContract.MessageModel {
    /**
     * Receives getMessage results; it is set once in the constructor.
     */
    private MessagePresenter mPresenter;

    MessageModel(MessagePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getMessage(String username, String lastDate) {

        // Both url and codeKey come from this one map, so the body is encrypted and the reply
        // decoded with the same key.
        Map map = DESedeUtil.encodeMapUrl("http://service.example/api");
        //第一步 组装参数
        JSONObject content = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever fields were
        // added before it.
        try {
            content.put("siteId", 56);
            content.put("version", MyConfig.version);
            content.put("name", "msgHistory");
            content.put("username", username);
            // lastDate is passed through as given: the activity sends an empty string for a fresh
            // load and the last shown item's date for the next page.
            content.put("lastDate", lastDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), content.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonMessage>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {

                    // Transport failures are reported with code 0 and a fixed network-error text,
                    // kept apart from server codes.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //网络异常
                        mPresenter.getMessageError(0, "网络异常！");
                    }

                    // Only code 200 counts as success; any other code is turned into text by
                    // LoginUtils.getScoreMessage and passed on together with the code.
                    @Override
                    public void onResponse(JsonMessage jsonMessage, int id) {
                        //解析解密后的返回数据
                        //code == 200 网络请求成功,并且接口返回状态码也为200
                        if (jsonMessage.getCode() == 200) {
                            //成功
                            mPresenter.getMessageSuccess(jsonMessage.getData());
                        } else {
                            //返回错误码
                            mPresenter.getMessageError(jsonMessage.getCode(), LoginUtils.getScoreMessage(jsonMessage.getCode()));
                        }
                    }
                });
    }

    @Override
    public void domark(String username) {
        Map map = DESedeUtil.encodeMapUrl("http://service.example/api");
        //第一步 组装参数
        JSONObject content = new JSONObject();
        try {
            content.put("siteId", 56);
            content.put("version",MyConfig.version);
            content.put("name", "flagMsg");
            content.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is decoded as BaseBean<String>, but its content is never read.
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), content.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean<String>>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {

                    // Failures are only logged, so neither the presenter nor the activity learns
                    // whether domark succeeded.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("flagMsg", "error_network");
                    }

                    @Override
                    public void onResponse(BaseBean<String> stringBaseBean, int id) {
                        Log.i("flagMsg", "success");
                    }

                });
    }
}
