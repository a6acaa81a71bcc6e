/*
 * Sends the three requests behind the vlog upload screen to one encrypted API endpoint: the upload
 * token, the vlog record and the topic list. Each method builds a JSON body whose name field
 * selects the action, encrypts it with the codeKey from DESedeUtil.encodeMapUrl, posts it as bytes
 * and decodes the reply with the same key. Results go only to the presenter given at construction.
 * Each request ends in one presenter callback, except a canceled token call, which reports
 * nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.upload;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolTheme;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogUploadModel implements SchoolVlogUploadContract.SchoolVlogUploadModel {

    private SchoolVlogUploadPresenter mPresenter;

    public SchoolVlogUploadModel(SchoolVlogUploadPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getToken(final boolean toUpload) {
        // The url and codeKey entries must come from the same map, because the body is encrypted
        // and the reply decoded with that one key.
        Map map = DESedeUtil.encodeMapUrl("http://api.vlog.example/api");
        JSONObject param = new JSONObject();
        try {
            param.put("siteId", 56);
            param.put("version", 1);
            param.put("name", "getToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), param.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call is dropped silently. The view then gets no callback at
                        // all, even when toUpload is true.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(toUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            //成功
                            mPresenter.getTokenSuccess(response.getData(), toUpload);
                        } else {
                            mPresenter.getTokenError(toUpload);
                        }
                    }
                });
    }

    @Override
    public void upLoadData(String summary, String videoUrl, String logo, String userName, int tagId) {
        Map map = DESedeUtil.encodeMapUrl("http://api.vlog.example/api");
        JSONObject param = new JSONObject();
        try {
            param.put("siteId", 56);
            param.put("version", 1);
            // The uploaded URLs, description, user name and chosen topic id travel in one body,
            // with logo carrying the uploaded cover image URL.
            param.put("name", "uploadVlog");
            param.put("username", userName);
            param.put("videoUrl", videoUrl);
            param.put("info", summary);
            param.put("logo", logo);
            param.put("tagId", tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), param.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure and a non-200 reply produce the same message, so the
                        // view handles both alike.
                        mPresenter.upLoadError("发布失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            // Only a 200 reply counts as accepted. The view then finishes the
                            // screen.
                            mPresenter.upLoadSuccess("发布成功,等待审核！");
                        } else {
                            mPresenter.upLoadError("发布失败，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getTagList() {
        Map map = DESedeUtil.encodeMapUrl("http://api.vlog.example/api");
        JSONObject param = new JSONObject();
        try {
            param.put("siteId", 56);
            param.put("version", 1);
            param.put("name", "tagListAll");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), param.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonSchoolTheme>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is sent as null so that the view's null check skips building the
                        // tag layout.
                        mPresenter.setTagList(null);
                    }

                    @Override
                    public void onResponse(JsonSchoolTheme response, int id) {
                        if (response.getCode() == 200) {
                            // An empty list is also sent as null. For example, a 200 reply with
                            // zero topics looks the same to the view as a failed request.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setTagList(response.getData());
                            } else {
                                mPresenter.setTagList(null);
                            }
                        } else {
                            mPresenter.setTagList(null);
                        }
                    }
                });
    }
}
