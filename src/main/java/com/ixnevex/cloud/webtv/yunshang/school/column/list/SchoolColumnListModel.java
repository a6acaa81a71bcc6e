/*
 * Sends one encrypted POST per page request and turns the decoded reply into a presenter callback.
 * The request body is a JSON object carrying the type and paging cursor, encrypted with the
 * codeKey that encodeMapUrl returns alongside the url. The same key is handed to the callback to
 * decode the reply. Whether a result counts as a load-more comes from lastId: 0 gives false, and
 * any other value gives true.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.list;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校园专栏列表 Model 层实现
 */
public class SchoolColumnListModel implements SchoolColumnListContract.SchoolColumnListModel {
    private SchoolColumnListPresenter mPresenter;

    public SchoolColumnListModel(SchoolColumnListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getSchoolList(final int type, final int lastId) {
        // The map supplies the "url" and "codeKey" entries used below.
        Map urlMap = DESedeUtil.encodeMapUrl("http://reporter.site.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "schoolList");
            jsonObject.put("type", type);
            jsonObject.put("lastId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) urlMap.get("url"))
                .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolList>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure becomes a generic error; with lastId 0 the fragment
                        // shows it on the mask, otherwise as a toast.
                        mPresenter.setError("获取失败，请稍后再试！", lastId == 0 ? false : true);
                    }

                    @Override
                    public void onResponse(JsonSchoolList response, int id) {
                        if (response.getCode() == 200) {
                            // A missing or empty data list is reported as an error containing 暂无,
                            // which the fragment shows as empty content or as no further page.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setSchoolList(response.getData(), lastId == 0 ? false : true);
                            } else {
                                mPresenter.setError("暂无任何内容！", lastId == 0 ? false : true);
                            }
                        } else {
                            // Any code other than 200 is reported as a generic error.
                            mPresenter.setError("获取出错，请稍后再试！", lastId == 0 ? false : true);
                        }
                    }
                });
    }
}
