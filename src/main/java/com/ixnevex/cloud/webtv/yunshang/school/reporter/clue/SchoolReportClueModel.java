/*
 * Sends clue submissions and upload-token requests to the reporter API and reports each outcome
 * back to the presenter it was built with. Both calls build a JSON body naming the server action,
 * encrypt it with the codeKey from DESedeUtil.encodeMapUrl, post it as bytes to the url from the
 * same map, and decode the reply with that same key. Results arrive asynchronously in the
 * callbacks, so nothing is known when a method returns; the presenter given to the constructor is
 * the only receiver.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.clue;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolReportClueModel implements SchoolReportClueContact.SchoolReportClueModel {

    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    private SchoolReportCluePresenter mPresenter;

    public SchoolReportClueModel(SchoolReportCluePresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void postClue(String username, String clueTitle, String clueContent, String address, String phoneNum, double lng, double lat, String imgurl) {
        // The map supplies both the url and the codeKey, and the key that encrypts the body here
        // also decodes the reply in the callback, so both must come from this one call.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            // The name field selects the server action; getToken posts to the same endpoint with a
            // different name.
            jsonObject.put("name", "provideClue");
            jsonObject.put("username", username);
            jsonObject.put("title", clueTitle);
            jsonObject.put("address", address);
            jsonObject.put("phoneNum", phoneNum);
            // lng and lat are put as JSON numbers, not strings.
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);
            jsonObject.put("content", clueContent);
            jsonObject.put("image", imgurl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), map.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport or decoding failure becomes a fixed failure message, and
                        // the exception itself is not passed on.
                        mPresenter.postResult(false, "提交失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only code 200 counts as success; any other code forwards the server's
                        // own message unchanged as the failure text.
                        if (response.getCode() == 200) {
                            mPresenter.postResult(true, "提交成功！");
                        } else {
                            mPresenter.postResult(false, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getToken(final boolean isUpload) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "getToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), map.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, unlike postClue's error path, which
                        // reports every failure.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            // getData() is the token bean, passed on together with the original
                            // isUpload flag.
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }

}
