/*
 * Fetches one page of a school's course list from the server and reports the outcome to the
 * presenter. getList builds a JSON request body and encrypts it with a key obtained alongside the
 * request URL. It then posts the body and decodes the reply with the same key. Success, an empty
 * result and failure each map to a single presenter call.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCourseList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolColumnCourseModel implements SchoolColumnCourseContract.SchoolColumnCourseModel {

    /**
     * Receives every result. The request callbacks run after getList has already returned.
     */
    private SchoolColumnCoursePresenter mPresenter;

    public SchoolColumnCourseModel(SchoolColumnCoursePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(int schoolId, final int lastId, int lastViewCount) {
        String url = "http://host.example/api";

        // Supplies the "url" to post to and the "codeKey" that both encrypts the request body and
        // decodes the response.
        Map<String, String> encodeMap = DESedeUtil.encodeMapUrl(url);

        // Request body that names the list and carries the school id and paging cursor.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "albumList");
            jsonObject.put("lastId", lastId);
            jsonObject.put("schoolId", schoolId);
            jsonObject.put("lastViewCount", lastViewCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils
                .postByte()
                .url(encodeMap.get("url"))
                .content(DESedeUtil.encryptMode(encodeMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolCourseList>(new JsonGenericsSerializator(), encodeMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A non-zero lastId marks the call as load-more, so the view keeps its
                        // list and shows a toast instead of the error mask.
                        mPresenter.setError("获取失败，请稍后再试！", lastId != 0);
                    }

                    @Override
                    public void onResponse(JsonSchoolCourseList response, int id) {
                        if (response.getCode() == 200) {
                            // Only a non-empty list reaches setList. A null or empty page is
                            // reported as "暂无任何内容！", which the view treats as no content.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), lastId != 0);
                            } else {
                                mPresenter.setError("暂无任何内容！", lastId != 0);
                            }
                        } else {
                            // Any response code other than 200 is reported as a generic failure.
                            mPresenter.setError("获取出错，请稍后再试！", lastId != 0);
                        }
                    }
                });
    }
}
