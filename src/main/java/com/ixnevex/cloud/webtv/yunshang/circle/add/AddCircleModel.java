/*
 * Sends the circle publishing requests and reports their results to the presenter. Most calls go
 * through post, which prefixes the site id, encrypts the parameter string with a key built from a
 * fresh timestamp, and hands the reply to a callback that decodes it with the same key. Every
 * result, success or failure, is passed back through mPresenter.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.net.Uri;

import com.ixnevex.cloud.webtv.yunshang.base.BaseIntBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTopic;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishing requests of the circle: tag list, review setting, upload token, the new topic, coin.
 */
public class AddCircleModel implements AddCircleContract.AddCircleModel {

    /**
     * Every callback below reports here, so the presenter must stay able to handle replies that
     * arrive after the screen has gone.
     */
    private AddCirclePresenter mPresenter;

    AddCircleModel(AddCirclePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * "siteId=56&" is always put before params, so callers pass only the method and its own
     * fields. The request is tagged with the app context, and the same timeStamp must appear in
     * the URL and in the key that encrypts the body.
     */
    private void post(String params, Callback callback, String key, String timeStamp) {
        OkHttpUtils.postByte()
                .url("http://societyapi.example/api?timestamp=" + timeStamp)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, "siteId=56&" + params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);
    }

    /**
     * Gives 17 digits at millisecond precision, e.g. "20240102030405678"; the key built from it is
     * 2 + 17 + 5 = 24 characters.
     */
    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    @Override
    public void getCheckType(final boolean isCheck) {
        // The timestamp is taken once and reused for both the key and the URL; two separate calls
        // could differ by a millisecond and the two would no longer match.
        String timeStamp = timeStamp();
        String key = "Z5" + timeStamp + "I2863";
        post("method=checkType", new DeCodeGenericsCallback<BaseIntBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure falls back to type 0, the same as a non-200 reply, so the view
                // always gets a setCheckType call.
                mPresenter.setCheckType(0, isCheck);
            }

            @Override
            public void onResponse(BaseIntBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.setCheckType(response.getData(), isCheck);
                } else {
                    mPresenter.setCheckType(0, isCheck);
                }
            }
        }, key, timeStamp);
    }

    @Override
    public void getToken(final boolean isUpload) {
        String timeStamp = timeStamp();
        String key = "Z5" + timeStamp + "I2863";
        // type=3 is sent with every token request; isUpload is only carried through to the result.
        post("method=getUpToken&type=3", new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.getTokenError();
            }

            @Override
            public void onResponse(JsonUpToken response, int id) {
                // A 200 code with null data still counts as an error, so getTokenSuccess never
                // receives null.
                if (response.getCode() == 200 && response.getData() != null) {
                    mPresenter.getTokenSuccess(response.getData(), isUpload);
                } else {
                    mPresenter.getTokenError();
                }
            }
        }, key, timeStamp);
    }

    @Override
    public void getTagList() {
        String timeStamp = timeStamp();
        String key = "Z5" + timeStamp + "I2863";
        post("method=tagList", new DeCodeGenericsCallback<JsonCircleTopic>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.getTagError();
            }

            @Override
            public void onResponse(JsonCircleTopic response, int id) {
                // The same null-data rule applies here as for the token, so getTagSuccess always
                // gets a list.
                if (response.getCode() == 200 && response.getData() != null) {
                    mPresenter.getTagSuccess(response.getData());
                } else {
                    mPresenter.getTagError();
                }
            }
        }, key, timeStamp);
    }

    @Override
    public void postData(String content, String tagIds, String location, int type, String pics, String video, String videoThumb) {
        String timeStamp = timeStamp();
        String key = "Z5" + timeStamp + "I2863";
        // The user name is read from runtime config and cast to String, so the user is expected to
        // be signed in before posting.
        String userName = (String) AppContext.getApp().getConValue("userName");
        // content, location, pics, video and videoThumb go through Uri.encode, so an & or = inside
        // them cannot split the parameter string. The user name, tagIds and type are appended as
        // they are.
        String params = "method=createTopic&username=" + userName + "&content=" + Uri.encode(content)
                + "&tagIds=" + tagIds + "&location=" + Uri.encode(location) + "&type=" + type
                + "&pics=" + Uri.encode(pics) + "&video=" + Uri.encode(video) + "&videoThumb=" + Uri.encode(videoThumb);
        post(params, new DeCodeGenericsCallback<BaseIntBean>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.postError("网络异常，发布失败！");
            }

            @Override
            public void onResponse(BaseIntBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.postSuccess(response.getData());
                } else if (response.getCode() == 155) {
                    mPresenter.postError("您已经被管理员限制言论！");
                } else {
                    mPresenter.postError(LoginUtils.getCircleMessage(response.getCode()));
                }
            }
        }, key, timeStamp);
    }

    /**
     * Coin for a new post, as CircleMomentFragment asks it for a comment (type 7).
     */
    @Override
    public void getCoin(String userName) {
        // Unlike post, this call takes both its URL and its key from the map that encodeMapUrl
        // returns and sends a JSON body. The request carries no tag.
        Map<String, String> params = DESedeUtil.encodeMapUrl("http://api-host.example/api");
        JSONObject object = new JSONObject();
        try {
            object.put("siteId", 56);
            object.put("version", MyConfig.version);
            object.put("name", "gainCoin");
            object.put("username", userName);
            // type 6 is what this request sends; the javadoc's type 7 belongs to the comment
            // request elsewhere.
            object.put("type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(params.get("url"))
                .content(DESedeUtil.encryptMode(params.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The raw exception text is passed on as the failure message, while a bad
                        // code is turned into a message by LoginUtils.getScoreMessage.
                        mPresenter.getCoinFailure(e.toString());
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getCoinSuccess(response.getData());
                        } else {
                            mPresenter.getCoinFailure(LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }
}
