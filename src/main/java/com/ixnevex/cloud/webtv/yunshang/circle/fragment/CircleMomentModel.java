/*
 * Fetches pages of circle home topics and posts comments for the circle moment screen, and reports
 * every outcome back to CircleMomentPresenter. Each call builds a query string and encrypts it
 * with a key made from the current time. It posts the result as bytes and lets
 * DeCodeGenericsCallback turn the reply into a JSON entity. Results arrive later in the callbacks,
 * which choose a presenter method or error sign from the response code, the size of the data and
 * whether lastId marks the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.net.Uri;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleMomentModel implements CircleMomentContract.CircleMomentModel {
    /**
     * Set once in the constructor; every callback reports through it, so it must be the presenter
     * that owns this model.
     */
    private CircleMomentPresenter mPresenter;

    public CircleMomentModel(CircleMomentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getContent(String userName, String lastId) {
        // Formats the current time as 17 digits down to milliseconds; the same string goes into
        // the query and into the key, so both must use this one value.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The key is 2 + 17 + 5 = 24 characters and changes every millisecond; it is also handed
        // to the callback, so the reply is read with the same key that encrypted the request.
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        // The user name sent comes from the value AppContext holds under "userName".
        String userId = (String) AppContext.getApp().getConValue("userName");
        // lastTopicId names the last topic already shown; "0" asks for the first page, and the
        // callbacks test for the same value to tell a first load from a later page.
        String text = "siteId=56&method=homePage&username=" + userId + "&lastTopicId=" + lastId;
        OkHttpUtils.postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Sign 0 lets the view show a full network error state for the first page,
                        // while sign 1 only shows a message so topics already on screen stay.
                        if ("0".equals(lastId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // Example: lastId "0" with three topics calls setContent(list, false),
                            // and lastId "812" with three topics passes true; with an empty or
                            // null list, "0" gives sign 2 (empty state) and "812" gives sign 3,
                            // "no more".
                            if (response.getData() != null && response.getData().size() > 0) {
                                if ("0".equals(lastId)) {
                                    mPresenter.setContent(response.getData(), false);
                                } else {
                                    mPresenter.setContent(response.getData(), true);
                                }
                            } else {
                                if ("0".equals(lastId)) {
                                    mPresenter.setError(2, "暂无任何内容！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // A non-200 code becomes text from LoginUtils.getCircleMessage, sent
                            // with sign 4 on the first page and 5 on later pages.
                            if ("0".equals(lastId)) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(response.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(response.getCode()));
                            }
                        }
                    }
                });
    }

    @Override
    public void sendComment(String topicId, String content, String toUserName) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        String userId = (String) AppContext.getApp().getConValue("userName");
        // The content goes through Uri.encode so that an & or = typed by the user cannot split it
        // into extra parameters; toUserName is appended as is.
        String text = "siteId=56&method=createPost&username=" + userId + "&topicId=" + topicId + "&content=" + Uri.encode(content) + "&reply=" + toUserName;
        // Tagging the request with the shared context lets OkHttpUtils cancel it together with
        // other requests that carry the same tag.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        if (response.getCode() == 200) {
                            // Sign 1 tells the view the comment was a reply to toUserName, and 0
                            // that it was a plain comment on the topic; the server's postId is
                            // passed along in both cases.
                            if (StringUtils.isNotEmpty(toUserName)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else if (response.getCode() == 155) {
                            // Code 155 gets its own fixed message saying an administrator has
                            // restricted the user, instead of the LoginUtils lookup.
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
