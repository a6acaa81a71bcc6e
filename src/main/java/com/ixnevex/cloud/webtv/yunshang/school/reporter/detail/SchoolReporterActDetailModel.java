/*
 * Sends sign-up and detail requests for a reporter activity and turns each reply into a presenter
 * callback. Each request builds a JSON body with the action name, encrypts it with the codeKey
 * from DESedeUtil.encodeMapUrl, posts it to that map's url, and decodes the reply with the same
 * key. Results arrive asynchronously through the presenter passed to the constructor, which is
 * their only receiver.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolReporterDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolReporterActDetailModel implements SchoolReporterActDetailContract.SchoolReporterActDetailModel{

    private SchoolReporterActDetailPresenter mPresenter;

    public SchoolReporterActDetailModel(SchoolReporterActDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void doSign(String username, int actId) {
        // url and codeKey must come from the same map, since the key that encrypts the body also
        // decodes the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "signUpActivity");
            jsonObject.put("username", username);
            // Sign-up sends the activity id as actId, while getDetail sends it as reportActId.
            jsonObject.put("actId", actId);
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

                        // Every transport or decoding error gives the same failure text; the
                        // exception itself is dropped.
                        mPresenter.signResult(false, "报名失败！");

                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only code 200 is success; any other code passes the server's message on,
                        // and the activity shows it as a toast.
                        if (response.getCode() == 200) {
                            mPresenter.signResult(true, "报名成功！");
                        } else {
                            mPresenter.signResult(false, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getDetail(String username, int actId) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "reportActivityDetail");
            jsonObject.put("username", username);
            jsonObject.put("reportActId", actId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolReporterDetail>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every error here reaches setError, which shows the error mask with a
                        // retry button.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolReporterDetail detail, int id) {
                        // Three outcomes: code 200 with data shows the detail, code 200 without
                        // data sends a message containing 暂无 that the activity maps to the empty
                        // image, and any other code sends a generic error.
                        if (detail.getCode() == 200) {
                            if (detail.getData() != null) {
                                mPresenter.setDetail(detail.getData());
                            } else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }


}
