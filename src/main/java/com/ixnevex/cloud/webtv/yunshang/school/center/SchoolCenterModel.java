/*
 * Sends the profile and certificate requests for a username and reports the outcome to the
 * presenter. Each method builds a JSON body with a fixed siteId and version, an operation name and
 * the username. It encrypts the body with the codeKey from DESedeUtil.encodeMapUrl, posts it as
 * bytes to the url from the same map, and gives the same codeKey to a DeCodeGenericsCallback that
 * turns the reply into a typed object. The two methods differ only in operation name, reply type
 * and which presenter callbacks they use.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCenter;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCertificate;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCenterModel implements SchoolCenterContract.SchoolCenterModel {

    /**
     * The owning presenter; every result and error of both requests goes to it.
     */
    private SchoolCenterPresenter mPresenter;

    public SchoolCenterModel(SchoolCenterPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String username) {
        // The map provides the "url" and "codeKey" entries; the same codeKey both encrypts the
        // request body and is handed to the reply callback.
        Map map = DESedeUtil.encodeMapUrl("http://reporter-api.example/api");
        JSONObject object = new JSONObject();
        try {
            object.put("siteId", 56);
            object.put("version", 1);
            // "name" chooses the server operation: "userHomePage" here and "reporterCard" in
            // getCertificate.
            object.put("name", "userHomePage");
            object.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolCenter>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network or decoding failure gives a message asking the user to tap
                        // the avatar again, which matches the fragment's retry on a head icon
                        // click.
                        mPresenter.setError("获取失败，请点击头像再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolCenter response, int id) {
                        // Three outcomes: code 200 with data goes to setData; code 200 without
                        // data gives "暂无任何内容！"; any other code passes the server's message to
                        // setError.
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setError(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getCertificate(String username) {
        Map map = DESedeUtil.encodeMapUrl("http://reporter-api.example/api");
        JSONObject object = new JSONObject();
        try {
            object.put("siteId", 56);
            object.put("version", 1);
            object.put("name", "reporterCard");
            object.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolCertificate>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Certificate failures go to setCertificateError, which only shows a toast
                        // and leaves the loaded profile untouched.
                        mPresenter.setCertificateError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolCertificate response, int id) {
                        // Same three outcomes as the profile reply, but they go to the certificate
                        // callbacks.
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                mPresenter.setCertificate(response.getData());
                            } else {
                                mPresenter.setCertificateError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setCertificateError(response.getMessage());
                        }
                    }
                });
    }
}
