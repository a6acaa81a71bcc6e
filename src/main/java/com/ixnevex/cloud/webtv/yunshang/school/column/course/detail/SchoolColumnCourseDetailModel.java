/*
 * Fetches one album's detail from the server and reports the outcome to the presenter. getDetail
 * builds a JSON request naming the album, encrypts it with the key from DESedeUtil.encodeMapUrl,
 * and posts it. The parsed reply then goes to setDetail or to one of three error messages.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCourseDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolColumnCourseDetailModel implements SchoolColumnCourseDetailContract.SchoolColumnCourseDetailModel {

    private SchoolColumnCourseDetailPresenter mPresenter;

    public SchoolColumnCourseDetailModel(SchoolColumnCourseDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(int albumId) {
        // The returned map supplies the request address under url and, under codeKey, the key used
        // for both the body and the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
        JSONObject callObject = new JSONObject();
        try {
            callObject.put("siteId", 56);
            callObject.put("version", 1);
            callObject.put("name", "albumDetail");
            callObject.put("albumId", albumId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(map.get("url")).content(DESedeUtil.encryptMode(map.get("codeKey"), callObject.toString())).mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new DeCodeGenericsCallback<JsonSchoolCourseDetail>
                (new JsonGenericsSerializator(), map.get("codeKey")) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonSchoolCourseDetail response, int id) {
                // Code 200 with data goes to setDetail. Code 200 without data gives the empty
                // message that the activity recognizes by its wording. Any other code, or a
                // network failure, gives a generic error.
                if (response.getCode() == 200) {
                    if (response.getData() != null) {
                        mPresenter.setDetail(response.getData());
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
