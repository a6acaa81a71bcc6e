/*
 * Builds the list and sign-up requests as JSON and encrypts them with a key that
 * DESedeUtil.encodeMapUrl returns together with the URL. It posts the bytes through OkHttpUtils
 * and decodes each reply with the same key in DeCodeGenericsCallback. Results go back only through
 * the presenter: setList or setError for the list, and signResult for sign-up. Each call builds
 * its own map, so the url and key are fetched per request.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.list;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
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

public class SchoolReporterActListModel implements SchoolReporterActListContract.SchoolReporterActListModel {

    private SchoolReporterActListPresenter mPresenter;

    public SchoolReporterActListModel(SchoolReporterActListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(final int lastId) {
        // The map supplies "url" and "codeKey"; the same codeKey encrypts the body and decodes the
        // reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.api.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "reportActivityList");
            jsonObject.put("lastId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()

                .execute(new DeCodeGenericsCallback<JsonSchoolReporterActList>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or decoding failures send a generic message that lacks the
                        // empty-result marker, so the view shows its error image rather than the
                        // empty one.
                        mPresenter.setError("获取失败，请稍后再试！", lastId!=0);
                    }

                    @Override
                    public void onResponse(JsonSchoolReporterActList response, int id) {
                        if (response.getCode()==200){
                            // A 200 reply with null or empty data goes to setError with the
                            // empty-result message the view looks for, so setList never receives
                            // an empty list.
                            if (response.getData()!=null&&response.getData().size()>0){
                                mPresenter.setList(response.getData(), lastId!=0);
                            }else {
                                mPresenter.setError("暂无任何内容！", lastId!=0);
                            }
                        }else {
                            // Any code other than 200 is reported as a generic failure, whatever
                            // data came with it.
                            mPresenter.setError("获取出错，请稍后再试！", lastId!=0);
                        }
                    }
                });
    }

    @Override
    public void doSign(String userName, int actId) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://reporter.api.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "signUpActivity");
            jsonObject.put("username", userName);
            jsonObject.put("actId", actId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()

                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure gets a fixed failure message, while a server refusal
                        // below forwards the server's own message.
                        mPresenter.signResult(false, "报名失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode()==200){
                            mPresenter.signResult(true, "报名成功！");
                        }else {
                            mPresenter.signResult(false, response.getMessage());
                        }
                    }
                });
    }


}
