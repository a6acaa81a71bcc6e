/*
 * Performs the circle-detail network calls: loading a topic and its comments, following a user,
 * liking and unliking, posting, deleting comments and topics, and checking whether chat with
 * another user is allowed. Every method follows the same steps: take a millisecond timestamp,
 * build a per-request key from it, put the timestamp in the URL, build a form-style parameter
 * string with the current user name from AppContext, encrypt that string with the key, and POST
 * the bytes. The reply is decoded by a DeCodeGenericsCallback holding the same key. Each outcome
 * goes to one callback on the presenter, which is the only state this class keeps.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.net.Uri;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * All calls are asynchronous and return immediately; results arrive later through the presenter
 * callbacks, never as return values.
 */
public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * The presenter that receives every result. It is set once in the constructor and used from
     * inside the response callbacks.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel(CircleDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Loads the topic with the given id. Success passes the data to setDetail; a network failure
     * is reported with type 0 and a server error code with type 1.
     */
    @Override
    public void getDetail(String topicId) {
        // yyyyMMddHHmmssSSS yields 17 digits with millisecond precision. This one value feeds both
        // the key and the timestamp query parameter, so both must come from this variable and not
        // from a second clock read.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        // The key is rebuilt for every request from the timestamp. The callback below receives
        // this same key, so the request and its reply use the key of the same moment.
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        // The stored value is cast to String. If it is absent, string concatenation puts the text
        // null into the parameters.
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Parameters are joined in query-string form and only then encrypted as a whole; no field
        // here is URL-encoded.
        String params = "siteId=56&method=topicInfo&username=" + userName +
                "&topicId=" + topicId;
        // The body is the encrypted byte form of params, not JSON text, despite the media type.
        // The tag is the shared context from ContextUtilts, which groups these requests for
        // OkHttpUtils' tag-based cancelling.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also ends here. Checking isCanceled keeps a deliberate
                        // cancellation from showing the network-error message to the user.
                        if (!call.isCanceled())
                            mPresenter.setError(0, "网络异常，解析失败！");

                    }

                    @Override
                    public void onResponse(JsonCircleDetail circleDetail, int id) {
                        // Only code 200 counts as success. Any other code is turned into text by
                        // LoginUtils.getCircleMessage, so new server codes need handling there and
                        // not here.
                        if (circleDetail.getCode() == 200) {
                            mPresenter.setDetail(circleDetail.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(circleDetail.getCode()));
                        }
                    }
                });
    }

    /**
     * Fetches comments for a topic; lastPostId is passed on so the server can return the page
     * after that post.
     */
    @Override
    public void getComment(String topicId, String lastPostId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=getPostInfo&username=" + userName +
                "&topicId=" + topicId + "&lastPostId=" + lastPostId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCirclePost>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both the network-failure branch and the server-error branch report type
                        // 2, which the presenter sends to the comment-error handler rather than
                        // the screen-level error handlers. This branch does not check for
                        // cancellation.
                        mPresenter.setError(2, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCirclePost circlePost, int id) {
                        if (circlePost.getCode() == 200) {
                            mPresenter.setComment(circlePost.getData());
                        } else {
                            mPresenter.setError(2, LoginUtils.getCircleMessage(circlePost.getCode()));
                        }
                    }
                });

    }

    /**
     * userName is the user to follow; the follower is always the logged-in name read from
     * AppContext.
     */
    @Override
    public void doFollow(String userName) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String myName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=follow&username=" + myName + "&dstUsername=" + userName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(baseBean.getCode()));
                        }
                    }
                });

    }

    /**
     * Likes the topic; success carries no message, while failures pass either a fixed network
     * message or the mapped server message.
     */
    @Override
    public void doLove(String topicID) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=loveTopic&username=" + userName + "&topicId=" + topicID;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.doLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.doLoveSuccess();

                        } else {
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(baseBean.getCode()));
                        }
                    }
                });
    }

    /**
     * Removes the like added by doLove, with the same reporting pattern through the undoLove
     * callbacks.
     */
    @Override
    public void undoLove(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=cancleLove&username=" + userName + "&topicId=" + topicId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.undoLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.undoLoveSuccess();
                        } else {
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(baseBean.getCode()));
                        }
                    }
                });
    }

    /**
     * Posts a comment on a topic. userName is the user being replied to and may be empty for a
     * plain comment.
     */
    @Override
    public void sendMessage(String topicId, String content, String userName) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String myName = (String) AppContext.getApp().getConValue("userName");
        // Only content is encoded with Uri.encode, because it is free text: an & inside it would
        // otherwise start a new parameter. For example, a&b becomes a%26b. The reply name is
        // appended as it is.
        String params = "siteId=56&method=createPost&username=" + myName +
                "&topicId=" + topicId + "&content=" + Uri.encode(content) + "&reply=" + userName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            // The number passed on marks the kind of post: 1 when a reply target
                            // was given, 0 for a top-level comment. The view receives it through
                            // the presenter's commentSuccess.
                            if (StringUtils.isNotEmpty(userName)) {
                                mPresenter.commentSuccess("评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess("评论成功！", 0);
                            }

                        } else if (baseBean.getCode() == 155) {
                            // Code 155 has its own fixed restriction message and is checked before
                            // the general code mapping below, so getCircleMessage never sees it
                            // here.
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(baseBean.getCode()));
                        }
                    }
                });

    }

    /**
     * Deletes one comment by post id. Every non-200 reply gives the same fixed message asking for
     * a refresh, whatever code the server sent.
     */
    @Override
    public void deleteComment(String postID) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=deletePost&username=" + userName +
                "&postId=" + postID;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.deleteSuccess();

                        } else {
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    /**
     * Deletes the whole topic. As with deleteComment, any non-200 code gives one fixed message
     * instead of the mapped server text.
     */
    @Override
    public void deleteTopic(String topicId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=deleteTopic&username=" + userName +
                "&topicId=" + topicId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.deleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.deleteTopicSuccess();

                        } else {
                            mPresenter.deleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    /**
     * Asks whether the current user may message userName. The result is 1 only on code 200 with
     * neither flag set; every other path reports 0 with a reason.
     */
    @Override
    public void checkShield(String userName) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String myName = (String) AppContext.getApp().getConValue("userName");
        String params = "siteId=56&method=mailPermit&username=" + myName +
                "&dstUsername=" + userName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.checkResult(0, "网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            // The defriend flag is tested before gag, so when both are set the
                            // user sees the refusal message, not the muted one.
                            if (baseBean.getData().isDefriend()) {
                                mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                            } else if (baseBean.getData().isGag()) {
                                mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                            } else {
                                mPresenter.checkResult(1, "success");
                            }
                        } else {
                            mPresenter.checkResult(0, LoginUtils.getCircleMessage(baseBean.getCode()));
                        }
                    }
                });
    }
}
