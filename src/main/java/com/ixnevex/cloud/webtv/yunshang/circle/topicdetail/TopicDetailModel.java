/*
 * Sends the three network calls behind the topic detail screen and passes each outcome to the
 * presenter: the topic list page, the tag's base info, and posting a comment. Every call follows
 * the same steps. A millisecond timestamp goes into the URL and into a per-call key. The
 * form-style argument string is encrypted with DESedeUtil under that key. The same key is given to
 * DeCodeGenericsCallback to read the reply. Replies arrive later through the callbacks, which turn
 * network failures and non-200 codes into the presenter's numbered or plain error calls.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTag;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TopicDetailModel implements TopicDetailContract.TopicDetailModel {

    /**
     * Receives every result and error. It is set once in the constructor and never replaced.
     */
    private TopicDetailPresenter mPresenter;

    public TopicDetailModel(TopicDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDatas(final String tagId, final String lastTopicId) {
        // The pattern yields 17 digits, so the key below is "Z5", those 17 digits and "I2863", 24
        // characters in all.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        String dateStr = format.format(new Date());

        // The key is tied to this timestamp and is also handed to the callback for decoding. Both
        // must come from this single dateStr, and so must the URL's timestamp.
        String decodeStr = "Z5" + dateStr + "I2863";

        String reqUrl = "http://societyapi.site.example/api?timestamp=" + dateStr;

        // The user name is read from the app's stored config values under "userName".
        String httpArg = "siteId=56&method=tagPage&username=" + (String) AppContext.getApp().getConValue("userName") + "&lastTopicId=" + lastTopicId + "&tagId=" + tagId;

        // Tagging the call with the context from ContextUtilts lets OkHttpUtils cancel pending
        // calls by that tag.
        OkHttpUtils
                .postByte()
                .url(reqUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(decodeStr, httpArg))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), decodeStr) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure on a first load is type 0 and on a later page type 1. The
                        // presenter shows the first as a network error state and the second as a
                        // passing message.
                        if ("0".equals(lastTopicId)) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }

                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        // Outcomes: a non-empty list goes to setDatas, with isLoadMore true only
                        // for later pages. An empty or null list on a first load still goes to
                        // setDatas with false. An empty list on a later page becomes type 3. A
                        // non-200 code becomes type 4 or 5, using LoginUtils' text for that code.
                        // Example: lastTopicId "57" with an empty list ends in setError(3, "no
                        // more").
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                if ("0".equals(lastTopicId)) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setDatas(response.getData(), true);
                                }
                            } else {
                                if ("0".equals(lastTopicId)) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            if ("0".equals(lastTopicId)) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(response.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(response.getCode()));
                            }
                        }
                    }
                });
    }

    @Override
    public void getBaseInfo(String tagId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        String dateStr = format.format(new Date());

        String decodeStr = "Z5" + dateStr + "I2863";

        String reqUrl = "http://societyapi.site.example/api?timestamp=" + dateStr;

        String httpArg = "siteId=56&method=tagInfo&tagId=" + tagId;

        OkHttpUtils
                .postByte()
                .url(reqUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(decodeStr, httpArg))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTag>(new JsonGenericsSerializator(), decodeStr) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setBaseError("网络异常，信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTag response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setBase(response.getData());
                        } else {
                            mPresenter.setBaseError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        String dateStr = format.format(new Date());

        String decodeStr = "Z5" + dateStr + "I2863";

        String reqUrl = "http://societyapi.site.example/api?timestamp=" + dateStr;

        String httpArg = "siteId=56&method=createPost&username=" + (String) AppContext.getApp().getConValue("userName") + "&topicId=" + topicId + "&content=" + encodeParam(content) + "&reply=" + encodeParam(dstUsername);

        OkHttpUtils
                .postByte()
                .url(reqUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(decodeStr, httpArg))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), decodeStr) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        if (response.getCode() == 200) {
                            // The last argument is 1 for a reply and 0 for a plain comment. It is
                            // chosen from the caller's dstUsername, not from the response, and the
                            // new postId comes from the response data.
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * String.valueOf turns null into the text "null", so a null value is sent as that word, not as
     * an empty parameter. UTF-8 is always supported, so the catch only wraps the checked
     * exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
