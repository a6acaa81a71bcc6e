/*
 * Calls two endpoints for the service record. getToken posts an encrypted body stamped with the
 * current time and returns an upload token. upload posts the volunteer, activity, text and image
 * URLs as form fields. Both report only through the presenter given at construction, and only a
 * response code of 200 counts as success.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The upload token (the same encrypted getUpToken call as the order screens) and the record upload.
 */
public class PracticeActApplyModel implements PracticeActApplyContract.PracticeActApplyModel {
    /**
     * Receives every result; set once by the constructor.
     */
    private PracticeActApplyPresenter mPresenter;

    PracticeActApplyModel(PracticeActApplyPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getToken() {
        // One timestamp string feeds both the URL query and the key derivation, so both must come
        // from this single value.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // This key encrypts the request body and is also given to the decoding callback, so the
        // request and the response handling share it.
        String key = DESedeUtil.codeKey(timeStamp);
        OkHttpUtils.postByte().url("http://societyapi.example/api?timestamp=" + timeStamp)
                .content(DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.getTokenError();
            }

            @Override
            public void onResponse(JsonUpToken response, int id) {
                // Any other code ends in getTokenError, the same path as a transport failure.
                if (response.getCode() == 200) {
                    mPresenter.getTokenSuccess(response.getData());
                } else {
                    mPresenter.getTokenError();
                }
            }
        });
    }

    @Override
    public void upload(String volId, String actId, String phone, String content, String imgs) {
        // imgs is either a comma-joined URL list or an empty string when no photos were chosen.
        OkHttpUtils.post().url("http://practice-api.example/act/uploadImg")
                .addParams("siteId", "56")
                .addParams("volId", volId)
                .addParams("actId", actId)
                .addParams("phone", phone)
                .addParams("content", content)
                .addParams("imgs", imgs)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures get a fixed message; a non-200 response passes the server's
                // own message to the screen instead.
                mPresenter.uploadError("上传失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.uploadSuccess("上传成功！");
                } else {
                    mPresenter.uploadError(response.getMessage());
                }
            }
        });
    }
}
