/*
 * Performs the sign-up screen's four network calls with OkHttpUtils and reports each outcome to
 * the presenter, never to the view directly. Every call is asynchronous and tagged with the app
 * context. A transport failure and a non-200 reply both end in the presenter's error path, while
 * 200 ends in its success path. The token request differs from the rest: its body is encrypted
 * with a per-request key, and the reply is decoded by a callback given that same key.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 活动报名Model：报名表单项、七牛上传token、提交报名
 */
public class SignUpActModel implements SignUpActContract.SignUpActModel {

    /**
     * Fixed at construction and never null-checked, so every callback below needs a non-null
     * presenter.
     */
    private SignUpActPresenter mPresenter;

    SignUpActModel(SignUpActPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getActView(int actId) {
        // A 200 reply passes its data straight to onSuccess. Failures are split by type: 1 when
        // the request fails and 2 when the server answers with any other code.
        OkHttpUtils.get()
                .url("http://actapi.example/act/viewList")
                .addParams("actId", String.valueOf(actId))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ActivityViewBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.onError(1, "无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ActivityViewBean>> response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.onSuccess(response.getData());
                        } else {
                            mPresenter.onError(2, "获取报名信息失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getQiuniuToken(final boolean isService) {
        // The millisecond timestamp goes into both the query string and the key, so requests in
        // different milliseconds get different keys. Its 17 digits run from the year down to
        // milliseconds; for example, a call at 14:05:09.007 ends in 140509007.
        String date = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Final so the anonymous callback can receive it. The callback decodes the reply with the
        // same key that encrypted the body.
        final String key = "Z5" + date + "KEY_PLACEHOLDER";
        String url = "http://societyapi.example/api?timestamp=" + date;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both outcomes echo isService back, so the presenter can tell which token
                        // request this reply belongs to.
                        mPresenter.getTokenError(isService);
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isService);
                        } else {
                            mPresenter.getTokenError(isService);
                        }
                    }
                });
    }

    @Override
    public void uploadData(Map<String, String> params) {
        PostFormBuilder builder = OkHttpUtils.post().url("http://actapi.example/player/apply");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is posted as an empty string rather than skipped, so every key in
            // params reaches the server; {mobile=null} posts mobile with an empty value.
            builder.addParams(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        builder.tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // -1 marks a failed request, kept apart from the server codes passed on
                        // the non-200 branch.
                        mPresenter.uplodError(-1, "报名失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.signSuccess();
                        } else {
                            // The server's code and message are forwarded unchanged, so a 500
                            // reply reaches the presenter as 500 with the server's own text.
                            mPresenter.uplodError(response.getCode(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void checkSign(String pkey) {
        // pkey is sent as given. A 200 reply means the check passed, any other code sends the
        // server's message to checkError, and a transport failure sends a fixed no-network
        // message.
        OkHttpUtils.get()
                .url("http://actapi.example/player/checkSign")
                .addParams("pkey", pkey)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.checkError("无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.checkSuccess();
                        } else {
                            mPresenter.checkError(response.getMessage());
                        }
                    }
                });
    }
}
