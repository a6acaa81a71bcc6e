/*
 * Fetches one page of the user's reporter activities from the service and hands the outcome to the
 * presenter. The request body is a JSON object that is encrypted with a key supplied together with
 * the URL, and the answer is decoded with the same key. Every result path, whether a failure, an
 * empty page or a non-200 code, ends in exactly one presenter call, and each call takes its
 * isLoadMore flag from whether lastId was 0.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.activity;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolReporterActList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCenterActModel implements SchoolCenterActContract.SchoolCenterActModel {

    private SchoolCenterActPresenter mPresenter;

    public SchoolCenterActModel(SchoolCenterActPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String username, int lastId) {
        // The returned map supplies both the request "url" and the "codeKey" used to encrypt the
        // body and decode the reply.
        Map<String, String> maps = DESedeUtil.encodeMapUrl("http://service.example/endpoint");
        //加密参数
        JSONObject params = new JSONObject();
        try {
            params.put("siteId", 56);
            params.put("version", 1);
            // "name" picks the service operation; lastId and username select which user's items
            // come after which id.
            params.put("name", "userReportActList");
            params.put("lastId", lastId);
            params.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted and posted as raw bytes; the callback is given the same
        // codeKey so it can decode the reply into JsonSchoolReporterActList.
        OkHttpUtils
                .postByte()
                .url(maps.get("url"))
                .content(DESedeUtil.encryptMode(maps.get("codeKey"), params.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolReporterActList>(new JsonGenericsSerializator(), maps.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // lastId here is this call's parameter, so the flag describes this request
                        // even if the fragment's lastId has since changed. Example: lastId 0 gives
                        // false, so the fragment shows the error mask.
                        mPresenter.setError("获取失败，请稍后再试！", lastId == 0 ? false : true);
                    }

                    @Override
                    public void onResponse(JsonSchoolReporterActList response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with null or empty data is reported as an error whose
                            // text contains the marker the fragment uses to pick its empty-content
                            // display.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), lastId == 0 ? false : true);
                            } else {
                                mPresenter.setError("暂无任何内容！", lastId == 0 ? false : true);
                            }
                        } else {
                            // Other codes pass the server's message on unchanged.
                            mPresenter.setError(response.getMessage(), lastId == 0 ? false : true);
                        }
                    }
                });
    }
}
