/*
 * Sends the live-program network requests through OkHttpUtils and passes each outcome back to the
 * presenter it was built with. getDetail posts an encrypted body whose key is built from the
 * current time, decodes the reply with that same key, and sorts the result into a network failure,
 * an empty result or a bad reply. getPlayPath asks for a playback address for a stream and time
 * span and reports either that address or an error. getList and click send GET requests whose
 * results are not forwarded to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonProgramDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonProgramList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class LiveNormalModel implements LiveNormalContract.LiveNormalModel {

    /**
     * Receives every result; it is set once in the constructor and never reassigned, so each model
     * serves exactly one presenter.
     */
    private LiveNormalPresenter mPresenter;

    LiveNormalModel(LiveNormalPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String proId) {
        // Tagging the request with the application context lets pending requests be cancelled
        // together by that tag.
        OkHttpUtils
                .get()
                .url("http://livenews.example/media/list")
                .addParams("siteId", "56")
                .addParams("proId", proId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonProgramList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(JsonProgramList response, int id) {
                    }
                });
    }

    @Override
    public void getDetail(String proId) {
        // A new formatter is made on each call, and its pattern gives a 17-digit local time string
        // down to milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());//“yyyyMMddHHmmssSSS”的格式进行转约
        // request key: prefix + timestamp + suffix, also used to decrypt the response
        String key = "XX" + time + "XXXXX";
        // The same time string goes into the URL and into the key, so both must come from the
        // single format call above; formatting twice could give two different values.
        String url = "http://livenews.example/media/detailsEncrypt?timestamp=" + time;
        // The body is the text proId=<id> encrypted with the key and sent as raw bytes, and the
        // callback gets that same key to read the reply.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, "proId=" + proId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonProgramDetail>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing here, so a screen that cancelled its
                        // requests gets no error state.
                        if (!call.isCanceled()) {
                            mPresenter.setDetailError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonProgramDetail response, int id) {
                        // Code 200 with both data and a program shows the detail. Code 200 without
                        // a program, and code 202, both count as empty (type 1). Any other code is
                        // type 2: for example, code 500 reaches setDetailError(2, ...), which the
                        // presenter shows as an error state.
                        if (response.getCode() == 200) {
                            if (response.getData() != null
                                    && response.getData().getProgram() != null) {
                                mPresenter.setDetail(response.getData());
                            } else {
                                mPresenter.setDetailError(1, "暂无节目！");
                            }

                        } else if (response.getCode() == 202) {
                            mPresenter.setDetailError(1, "暂无节目！");
                        } else {
                            mPresenter.setDetailError(2, "解析异常，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getPlayPath(String streamName, String startTime, String endTime) {
        OkHttpUtils
                .get()
                .url("http://livenews.example/media/playback")
                .addParams("siteId", "56")
                .addParams("streamName", streamName)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike getDetail, a cancelled playback request is still reported,
                        // through mPresenter.cancel().
                        if (!call.isCanceled()) {
                            mPresenter.getPathError("网络异常，获取失败！");
                        } else {
                            mPresenter.cancel();
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only code 200 with a non-empty data string counts as a playable address;
                        // an empty string and any other code both give the same error message.
                        if (response.getCode() == 200) {
                            if (StringUtils.isEmpty(response.getData())) {
                                mPresenter.getPathError("节目单错误，播放失败！");
                            } else {
                                mPresenter.getPathSuccess(response.getData());
                            }
                        } else {
                            mPresenter.getPathError("节目单错误，播放失败！");
                        }
                    }
                });
    }

    @Override
    public void click(String proId) {
        // This request has no tag, so cancelling by the context tag does not stop it; the reply
        // body is only logged.
        OkHttpUtils
                .get()
                .url("http://livenews.example/media/click")
                .addParams("proId", proId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("info_click", "success");
            }
        });
    }
}
