/*
 * Builds and sends the theme-list request for the given cursor, then turns the response into a
 * single presenter callback. The request body is a JSON object that is encrypted with the codeKey
 * returned by DESedeUtil.encodeMapUrl and posted as bytes to that map's url. The callback receives
 * the same codeKey to read the reply into JsonSchoolTheme. Every outcome reports isLoadMore as
 * lastID != 0.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolTheme;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogThemeListModel implements SchoolVlogThemeListContract.SchoolVlogThemeListModel {
    private SchoolVlogThemeListPresenter mPresenter;

    public SchoolVlogThemeListModel(SchoolVlogThemeListPresenter requestPresenter) {
        this.mPresenter = requestPresenter;
    }

    @Override
    public void getList(final int lastID) {
        // The map must supply both "url" and "codeKey"; the request below uses both.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://news.example/api");
        JSONObject object = new JSONObject();
        // A JSONException is only printed, so the request is still sent with whatever fields were
        // added before the failure.
        try {
            object.put("siteId", 56);
            object.put("version", 1);
            object.put("name", "tagList");
            // lastId 0 asks for the first page; any other value continues after that item.
            object.put("lastId", lastID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolTheme>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures report a generic message; the flag still tells
                        // the view whether this was a load-more.
                        mPresenter.setError("获取失败，请稍后再试！", lastID != 0);
                    }

                    @Override
                    public void onResponse(JsonSchoolTheme response, int id) {
                        if (response.getCode() == 200) {
                            // Only a non-empty list reaches setList, which is what lets the view
                            // read the last element safely.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !(lastID == 0));
                            } else {
                                // Empty data is sent as an error carrying the "暂无" marker, which
                                // the view treats as "nothing more" and not as a failure.
                                mPresenter.setError("暂无任何内容！", !(lastID == 0));
                            }
                        } else {
                            // Any code other than 200 becomes a generic error, and the server's
                            // own message is not passed on.
                            mPresenter.setError("获取出错，请稍后再试！", !(lastID == 0));
                        }
                    }
                });
    }
}
