/*
 * Fetches one school's detail record for the column detail screen. getDetail builds a JSON request
 * naming the school, encrypts it with a key returned alongside the URL, and posts it. It then
 * hands the decoded reply back to the presenter that created this model. Each outcome ends in one
 * presenter callback, either setDetail or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolColumnDetailModel implements SchoolColumnDetailContract.SchoolColumnDetailModel {

    /**
     * Target for every result. The constructor sets it and nothing replaces it.
     */
    private SchoolColumnDetailPresenter mPresenter;

    public SchoolColumnDetailModel(SchoolColumnDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(int schoolId) {
        // The map supplies both the target url and the codeKey. The same key encrypts the request
        // body here and is passed to the callback to decode the reply.
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://school.example/api");
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, so the request is still sent with whatever fields were
        // put before the failure.
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "schoolDetail");
            jsonObject.put("schoolId", schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(urlMap.get("url"))
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolDetail>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reported by the HTTP library end here and reach the view as a
                        // fixed retry-later message rather than the exception text.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolDetail response, int id) {
                        // Only code 200 with non-null data counts as success. Code 200 with null
                        // data reports an empty-content message, and any other code reports a
                        // generic failure message.
                        if (response.getCode() == 200) {
                            if (response.getData()!=null) {
                                mPresenter.setDetail(response.getData());
                            }else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }
}
