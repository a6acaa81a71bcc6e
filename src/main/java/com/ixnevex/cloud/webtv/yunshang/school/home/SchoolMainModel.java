/*
 * Sends two encrypted JSON POST requests: one loads the school home page content, and one signs a
 * user up for an activity. Both get a url and a codeKey from DESedeUtil, encrypt the JSON body
 * with that key, and decode the reply with the same key. The calls are asynchronous, so getData
 * and doSign return before any presenter callback runs.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolMain;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolMainModel implements SchoolMainContract.SchoolMainModel {

    /**
     * Fixed at construction, this presenter receives every result. The model never talks to the
     * view directly.
     */
    private SchoolMainPresenter mPresenter;

    public SchoolMainModel(SchoolMainPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData() {
        // The same codeKey encrypts the request body and is handed to the callback to decode the
        // reply.
        Map urlMap = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the stack trace is printed and the request still goes out with whatever
        // keys were set so far.
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "homePage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) urlMap.get("url"))
                .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolMain>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolMain response, int id) {
                        // A code of 200 with data goes to setData. A code of 200 with null data
                        // becomes the "no content" error, and any other code becomes a generic
                        // fetch error; transport failures reach onError instead.
                        if (response.getCode() == 200) {
                            if (null != response.getData()) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void doSign(String username, int activityId) {
        Map urlMap = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "signUpActivity");
            // Under org.json, a null username removes the key instead of storing null, so the
            // request carries no username field.
            jsonObject.put("username", username);
            jsonObject.put("actId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) urlMap.get("url"))
                .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.signResult(false, "报名失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only code 200 counts as success and gets a fixed message. For any other
                        // code, the server's own message is passed through unchanged.
                        if (response.getCode() == 200) {
                            mPresenter.signResult(true, "报名成功！");
                        } else {
                            mPresenter.signResult(false, response.getMessage());
                        }
                    }
                });
    }
}
