/*
 * Loads one page of a topic's vlog list from the encrypted API and hands it to the presenter.
 * getDetail builds a JSON request naming the tagHomePage action, encrypts it with the codeKey from
 * DESedeUtil.encodeMapUrl and posts it, and the callback decodes the reply with the same key.
 * Every outcome ends in exactly one presenter call, setDetail or setError. Each call is flagged as
 * load-more whenever lastId is non-zero.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlogThemeDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogThemeDetailModel implements SchoolVlogThemeDetailContract.SchoolVlogThemeDetailModel {

    /**
     * Receives every result. It is set once by the constructor and never replaced.
     */
    private SchoolVlogThemeDetailPresenter mPresenter;

    public SchoolVlogThemeDetailModel(SchoolVlogThemeDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDetail(final int tagId, int lastBoost, final int lastId) {
        // The returned map supplies both the request URL and the codeKey. The same key encrypts
        // the body here and decodes the reply in the callback.
        Map map = DESedeUtil.encodeMapUrl("http://api.vlog.example/api");
        JSONObject param = new JSONObject();
        try {
            param.put("siteId", 56);
            param.put("version", 1);
            param.put("name", "tagHomePage");
            param.put("tagId", tagId);
            // lastId and lastBoost carry the paging position from the previous page. A lastId of 0
            // is treated as the first page throughout the callbacks.
            param.put("lastId", lastId);
            param.put("lastBoost", lastBoost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), param.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolVlogThemeDetail>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isLoadMore is lastId != 0. A first load with lastId 0 gives false, and a
                        // later page with lastId 42 gives true, so the view knows which list state
                        // failed.
                        mPresenter.setError("获取失败，请稍后再试！", lastId != 0);
                    }

                    @Override
                    public void onResponse(JsonSchoolVlogThemeDetail response, int id) {
                        if (response.getCode() == 200) {
                            //成功
                            if (response.getData() != null) {
                                SchoolVlogThemeDetailBean data = response.getData();
                                // One topic bean, built from the detail's own image, name, info
                                // and id, is shared by every vlog in the page so that each item
                                // carries its topic.
                                SchoolThemeBean bean = new SchoolThemeBean(data.getImgUrl(), data.getName(), data.getInfo(), data.getId());
                                if (data.getVlogList() != null && data.getVlogList().size() > 0) {
                                    for (int i = 0; i < data.getVlogList().size(); i++) {
                                        //为每一个视频设置话题
                                        data.getVlogList().get(i).setTag(bean);
                                    }
                                }
                                mPresenter.setDetail(data, lastId != 0);
                            } else {
                                // A 200 reply with no data is reported as an empty-content error
                                // rather than as an empty detail.
                                mPresenter.setError("暂无任何内容！", lastId != 0);
                            }
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！", lastId != 0);
                        }
                    }
                });
    }
}
