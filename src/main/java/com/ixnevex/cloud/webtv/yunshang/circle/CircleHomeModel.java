/*
 * Fetches the topic list for the circle home over HTTP and reports the result to the presenter.
 * Each call builds a timestamp, puts it in the URL and in a request key, encrypts the form-style
 * parameters with that key as the POST body, and decodes the reply with the same key. Replies are
 * sorted into success, no data or a server code, and failures into a network error, each passed on
 * as a presenter call with a numeric kind.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleHomeModel implements CircleHomeContract.CircleModel {

    private CircleHomePresenter mPresenter;

    /**
     * The presenter is the only receiver of results; it is set once here.
     */
    CircleHomeModel(CircleHomePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getTopic() {
        // A millisecond timestamp, so calls made at different moments use different keys and URLs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String date = simpleDateFormat.format(new Date());

        // The same key encrypts the body and is handed to the callback to decode the reply.
        String key = "KEY_PREFIX" + date + "KEY_SUFFIX";
        String url = "http://circle-api.example/";
        url = url + "api?timestamp=" + date;
        String params = "siteId=56&method=tagList";

        OkHttpUtils
                .postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), key) {
                    // Any transport failure is reported as kind 0, which the presenter turns into
                    // a network error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.topicError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTopic jsonCircleTopic, int id) {
                        // Code 200 with data is success and code 200 without data is kind 1, no
                        // topics; any other code is kind 2, with a message LoginUtils picks for
                        // that code.
                        if (jsonCircleTopic.getCode() == 200) {
                            if (jsonCircleTopic.getData() != null) {
                                mPresenter.topicSuccess(jsonCircleTopic.getData());
                            } else {
                                mPresenter.topicError(1, "暂无任何话题！");
                            }
                        } else {
                            mPresenter.topicError(2, LoginUtils.getCircleMessage(jsonCircleTopic.getCode()));
                        }
                    }
                });
    }
}
