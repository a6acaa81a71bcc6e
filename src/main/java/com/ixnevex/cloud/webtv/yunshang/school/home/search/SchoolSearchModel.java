/*
 * Builds a JSON search request, encrypts it with the key DESedeUtil.encodeMapUrl hands back, posts
 * it through OkHttpUtils and decodes the reply with that same key. Every outcome ends in a
 * presenter call: setData for usable results, setError with a fixed message otherwise.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.search;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolSearchBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches schools, vlogs and reporter activities by keyword ("search" on the school API).
 */
public class SchoolSearchModel implements SchoolSearchContract.SchoolSearchModel {

    private SchoolSearchPresenter mPresenter;

    public SchoolSearchModel(SchoolSearchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void doSearch(String keyword) {
        // The url and codeKey come back together, and the same codeKey both encrypts the body and
        // is given to the callback that decodes the reply.
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://reporter.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "search");
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(urlMap.get("url"))
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolSearch>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reported by OkHttpUtils land here with a fixed message, which
                        // the activity shows on its error page.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSchoolSearch response, int id) {
                        // 200 counts as success only when data is present and at least one of the
                        // three lists has items; otherwise, like 202, it reports the no-content
                        // message the activity recognises by its wording.
                        if (response.getCode() == 200) {
                            SchoolSearchBean bean = response.getData();
                            if (bean != null && (isNotEmpty(bean.getSchoolList()) || isNotEmpty(bean.getVlogList())
                                    || isNotEmpty(bean.getReportActivityList()))) {
                                mPresenter.setData(bean);
                            } else {
                                mPresenter.setError("暂无相关内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无相关内容！");
                        } else {
                            // Any other code gets a generic error message.
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }

    /**
     * Null counts as empty.
     */
    private static boolean isNotEmpty(java.util.List<?> list) {
        return list != null && list.size() > 0;
    }
}
