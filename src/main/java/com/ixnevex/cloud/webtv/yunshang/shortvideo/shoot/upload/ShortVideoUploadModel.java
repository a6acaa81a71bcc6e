/*
 * Fetches an upload token and submits a finished short video to the backend, reporting each
 * outcome to the presenter. getToken posts a request body encrypted with a key built from the
 * current timestamp and decodes the reply with that same key. upLoadData posts the video's form
 * fields. Both requests are asynchronous, and their only output is a call back into mPresenter,
 * either success or error.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class ShortVideoUploadModel implements ShortVideoUploadContract.ShortVideoUploadModel {

    /**
     * The only way results leave this model; every callback below reports through it.
     */
    private ShortVideoUploadPresenter mPresenter;

    ShortVideoUploadModel(ShortVideoUploadPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getToken(boolean isUpload) {
        // A 17-digit timestamp (4 year, 2 each for month, day, hour, minute and second, 3
        // millisecond digits), so each request gets its own key; the same string also goes into
        // the URL query.
        String date = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        final String key = "Z5" + date + "KEY_PLACEHOLDER";
        String url = "http://societyapi.example/api?timestamp=" + date;
        // The fixed query string is encrypted with the per-request key and sent as the raw byte
        // body.
        String params = DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3");
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(params)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Requests cancelled through the shared context tag end silently; only
                        // real failures reach the presenter.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // Only code 200 counts as success; any other code is treated like a
                        // network failure. isUpload is passed back unchanged so the caller knows
                        // which flow asked for the token.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }

    @Override
    public void upLoadData(String title, String videoUrl, String logo, String phone, String tagId, String actId) {
        // Plain form post; every argument is sent as given, with the fixed siteId added.
        OkHttpUtils.post().url("http://mvapi.example/works/add")
                .addParams("siteId", "56")
                .addParams("title", title)
                .addParams("videoUrl", videoUrl)
                .addParams("logo", logo)
                .addParams("phone", phone)
                .addParams("tagId", tagId)
                .addParams("actId", actId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows the same retry message as a non-200 reply, so
                        // the user cannot tell them apart.
                        mPresenter.upLoadError("上传失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            // Only the exact string "1" selects the awaiting-review message; any
                            // other data counts as immediate success.
                            if (response.getData().equals("1")) {//需要审核
                                mPresenter.upLoadSuccess("上传成功，请等待审核！");
                            } else {
                                mPresenter.upLoadSuccess("上传成功！");
                            }
                        } else {
                            mPresenter.upLoadError("上传失败，请重新尝试！");
                        }
                    }
                });
    }
}
