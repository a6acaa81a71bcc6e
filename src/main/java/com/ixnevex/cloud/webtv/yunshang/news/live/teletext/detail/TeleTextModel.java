/*
 * Issues the scene detail screen's HTTP requests and reports each outcome to TeleTextPresenter.
 * Detail, praise, click and follow are GETs on one host with query parameters, decoded as BaseBean
 * or JsonString. The coin call instead posts an encrypted JSON body to a second endpoint and
 * decodes the reply with the same key. The calls are independent and may finish in any order. Only
 * the detail call is tagged and ignores cancellation.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Scene requests. Errors of the detail go to the presenter as 0 network, 1 error, 2 empty; follow
 * results carry the scene id so the view can bind its push tag.
 */
public class TeleTextModel implements TeleTextContract.TeleTextModel {
    /**
     * Every GET endpoint below is a relative path appended to this base, which ends with a slash.
     */
    private static final String HOST = "http://livenewsapi.tvportal.example/";
    /**
     * The only state the model keeps; all concurrent requests report through this one reference.
     */
    private TeleTextPresenter mPresenter;

    public TeleTextModel(TeleTextPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Read on every request, so a login or logout between calls changes the name sent. A missing
     * name is sent as an empty parameter instead of null.
     */
    private static String userName() {
        String name = (String) AppContext.getApp().getConValue("userName");
        return name == null ? "" : name;
    }

    @Override
    public void getDetail(String sceneId) {
        OkHttpUtils.get().url(HOST + "scene/detail")
                .addParams("siteId", "56")
                .addParams("sceneId", sceneId)
                .addParams("userName", userName())
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean<TeleTextBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, so the view keeps whatever state it
                        // had.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<TeleTextBean> response, int id) {
                        // Three outcomes. 200 with data shows the detail. 200 without data, or
                        // 202, shows the empty state. Any other code, e.g. 500, shows the error
                        // state.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getPraise(String sceneId) {
        // This request carries no tag, so cancelling by tag does not reach it, and onError always
        // reports.
        OkHttpUtils.get().url(HOST + "scene/praise")
                .addParams("siteId", "56")
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.praiseError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            // The returned data string is passed on unchanged as the praise
                            // result.
                            mPresenter.praiseSuccess(response.getData());
                        } else {
                            mPresenter.praiseError("点赞失败！");
                        }
                    }
                });
    }

    @Override
    public void addClick(String sceneId) {
        // Both callbacks are empty, so the result of the click request is never used and a failure
        // goes unreported.
        OkHttpUtils.get().url(HOST + "scene/click")
                .addParams("siteId", "56")
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }

    @Override
    public void dofollow(final String sceneId) {
        // Follow and unfollow send the user name and scene id with no siteId. sceneId is final so
        // the success callback can hand the presenter the scene it refers to.
        OkHttpUtils.get().url(HOST + "attention/remind")
                .addParams("userName", userName())
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.followError("网络异常，预约失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess(sceneId, "预约成功，直播开始时将提醒您！");
                        } else {
                            mPresenter.followError("预约失败！");
                        }
                    }
                });
    }

    @Override
    public void unfollow(final String sceneId) {
        OkHttpUtils.get().url(HOST + "attention/cancelRemind")
                .addParams("userName", userName())
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unfollowError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unfollowSuccess(sceneId, "已取消预约！");
                        } else {
                            mPresenter.unfollowError("取消失败！");
                        }
                    }
                });
    }

    @Override
    public void getCoin(String userName) {
        // encodeMapUrl supplies the endpoint under "url" and a key under "codeKey". The same key
        // encrypts the body and is handed to DeCodeGenericsCallback to decode the reply.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://mps.tvportal.example/api");
        JSONObject mainParams = new JSONObject();
        // JSONObject.put throws only for a null name or a non-finite number, so this catch does
        // not run for these keys.
        try {
            mainParams.put("siteId", 56);
            mainParams.put("version", MyConfig.version);
            mainParams.put("name", "watchLive");
            // A null userName removes the key instead of storing null, because org.json's put
            // drops the mapping for a null value.
            mainParams.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the byte output of encryptMode, sent under a JSON media type.
        OkHttpUtils.postByte().url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), mainParams.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getCoinFailure("网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        } else {
                            // A non-200 code is turned into its message by
                            // LoginUtils.getScoreMessage before reaching the presenter.
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
