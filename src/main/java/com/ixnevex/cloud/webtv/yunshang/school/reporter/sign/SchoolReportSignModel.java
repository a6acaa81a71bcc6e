/*
 * Sends the two requests, a sign-up and a token fetch, as JSON encrypted by DESedeUtil with the
 * key and URL from encodeMapUrl; the reply callback is given the same key to decode the answer.
 * Results go back to the presenter: code 200 counts as success, while any other code or a network
 * error counts as failure.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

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

public class SchoolReportSignModel implements SchoolReportSignContract.SchoolReportSignModel {
    private SchoolReportSignPresenter mPresenter;

    public SchoolReportSignModel(SchoolReportSignPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void doSign(String username, String realName, int sex, String phoneNum, int age, int schoolId, String schoolName, String logo) {
        // The map must hold "url" and "codeKey", which the request below reads for its address and
        // its encryption key.
        Map<String, String> urls = DESedeUtil.encodeMapUrl("http://reporter.campus.example/api");
        JSONObject params = new JSONObject();
        try {
            params.put("siteId", 56);
            params.put("version", 1);
            // The two requests share siteId and version and differ in this name value, and the
            // sign-up also adds the form fields.
            params.put("name", "signUpReporter");
            params.put("username", username);
            params.put("realName", realName);
            params.put("phoneNum", phoneNum);
            params.put("sex", sex);
            params.put("age", age);
            params.put("schoolId", schoolId);
            params.put("schoolName", schoolName);
            params.put("logo", logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the encrypted JSON text, posted as bytes with a JSON media type.
        OkHttpUtils
                .postByte()
                .url(urls.get("url"))
                .content(DESedeUtil.encryptMode(urls.get("codeKey"), params.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), urls.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error reports a fixed failure text, while a non-200 reply
                        // passes on the server's own message.
                        mPresenter.signResult(false, "申请失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.signResult(true, "申请成功！");
                        } else {
                            mPresenter.signResult(false, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getToken(boolean isUp) {
        Map<String, String> urls = DESedeUtil.encodeMapUrl("http://reporter.campus.example/api");
        JSONObject params = new JSONObject();
        try {
            params.put("siteId", 56);
            params.put("version", 1);
            params.put("name", "getToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(urls.get("url"))
                .content(DESedeUtil.encryptMode(urls.get("codeKey"), params.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), urls.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing; other errors and non-200 replies both
                        // reach getTokenError with the caller's isUp.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUp);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken jsonUpToken, int id) {
                        if (jsonUpToken.getCode() == 200) {
                            // getData is the UpTokenBean the activity stores and later reads for
                            // the token and prefix.
                            mPresenter.getTokenSuccess(jsonUpToken.getData(), isUp);
                        } else {
                            mPresenter.getTokenError(isUp);
                        }
                    }
                });
    }
}
