/*
 * Makes the two network requests behind the vlog screen and reports each outcome to the presenter.
 * Each request builds a JSON body with a fixed siteId and version plus a request name and its
 * parameters. The body is encrypted with the codeKey from DESedeUtil.encodeMapUrl and posted to
 * that map's url, and the reply is decoded by DeCodeGenericsCallback with the same key. Code 200
 * with usable data goes to the success callback; anything else becomes an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolTheme;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlog;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCenterVlogModel implements SchoolCenterVlogContract.SchoolCenterVlogModel {
    private SchoolCenterVlogPresenter mPresenter;

    public SchoolCenterVlogModel(SchoolCenterVlogPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getThemeList(String username) {
        // The map supplies both the target url and the codeKey used for encrypting the body and
        // decoding the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.campus-news.example/api");
        JSONObject obj = new JSONObject();
        try {
            obj.put("siteId", 56);
            obj.put("version", 1);
            obj.put("name", "userTagList");
            obj.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), obj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolTheme>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setThemeError("获取失败，请稍后再试！");

                    }

                    @Override
                    public void onResponse(JsonSchoolTheme schoolTheme, int id) {
                        // A non-200 code passes the server message through; missing data uses the
                        // fixed empty message that the fragment's setError looks for.
                        if (schoolTheme.getCode() == 200) {
                            if (schoolTheme.getData() != null) {
                                mPresenter.setThemeList(schoolTheme.getData());
                            } else {
                                mPresenter.setThemeError("暂无任何内容！");
                            }
                        } else {
                            mPresenter.setThemeError(schoolTheme.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getList(String username,int tagId, int lastId) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://api.campus-news.example/api");
        JSONObject obj = new JSONObject();
        try {
            obj.put("siteId", 56);
            obj.put("version", 1);
            obj.put("name", "userVlogList");
            obj.put("lastId", lastId);
            obj.put("username", username);
            obj.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), obj.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolVlog>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请稍后再试！", !(lastId == 0));

                    }

                    @Override
                    public void onResponse(JsonSchoolVlog schoolVlog, int id) {
                        if (schoolVlog.getCode() == 200) {
                            // An empty page is reported as an error, so setList never receives an
                            // empty list.
                            if (schoolVlog.getData() != null && schoolVlog.getData().size() > 0) {
                                mPresenter.setList(schoolVlog.getData(), !(lastId == 0));
                            } else {
                                mPresenter.setError("暂无任何内容！", !(lastId == 0));
                            }
                        } else {
                            mPresenter.setError(schoolVlog.getMessage(), !(lastId == 0));
                        }
                    }
                });
    }


}
