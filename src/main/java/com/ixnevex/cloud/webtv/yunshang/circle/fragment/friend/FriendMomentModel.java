/*
 * Handles the server calls of the friend moment screen: recommended friends, pages of friend
 * topics, follow, unfollow and comments, each reported to FriendMomentPresenter. Every method
 * builds a query string with a method name and the stored user name, then encrypts it with a key
 * made from the current time. It posts the result as bytes tagged with the shared context and lets
 * DeCodeGenericsCallback turn the reply into an entity. Follow and unfollow carry the ImageView
 * and list position through untouched, so the presenter can update the exact control that started
 * the request.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.net.Uri;

import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonRecFriends;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class FriendMomentModel implements FriendMomentContract.FriendModel {
    /**
     * Set once in the constructor and used by every callback; all results go back through it.
     */
    private FriendMomentPresenter mPresenter;

    public FriendMomentModel(FriendMomentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getRecFriends() {
        // Formats the time as 17 digits down to milliseconds; the query and the key must both use
        // this same string.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The 24-character key (2 + 17 + 5) encrypts the text and is also given to the callback,
        // so the reply is read with that same key.
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        String userId = (String) AppContext.getApp().getConValue("userName");
        String text = "siteId=56&method=newFriends&username=" + userId;
        // Tagging the request with the shared context lets OkHttpUtils cancel all requests under
        // that tag at once.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonRecFriends>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Recommended friends have no message path: a network failure, a non-200
                        // code and an empty list all end in setRecError.
                        mPresenter.setRecError();
                    }

                    @Override
                    public void onResponse(JsonRecFriends response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setRecFriends(response.getData());
                            } else {
                                mPresenter.setRecError();
                            }
                        } else {
                            mPresenter.setRecError();
                        }
                    }
                });
    }

    @Override
    public void getContent(String lastId) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        String userId = (String) AppContext.getApp().getConValue("userName");
        // lastTopicId "0" asks for the first page of friend topics; the callbacks use the same
        // test to choose between first-page and later-page handling.
        String text = "siteId=56&method=friendTends&username=" + userId + "&lastTopicId=" + lastId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A call cancelled through its tag reports nothing, so cancelling never
                        // shows a network error.
                        if (!call.isCanceled()) {
                            // Sign 0 gives the full network error state for the first page; sign 1
                            // only shows a message, so topics already loaded remain.
                            if ("0".equals(lastId)) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，获取失败！");
                            }
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        if (response.getCode() == 200) {
                            // Example: lastId "0" with data calls setContent(list, false), and
                            // lastId "812" with data passes true; with an empty or null list, "0"
                            // gives sign 2 and the message that there are no friend topics, while
                            // "812" gives sign 3, "no more".
                            if (response.getData() != null && response.getData().size() > 0) {
                                if ("0".equals(lastId)) {
                                    mPresenter.setContent(response.getData(), false);
                                } else {
                                    mPresenter.setContent(response.getData(), true);
                                }
                            } else {
                                if ("0".equals(lastId)) {
                                    mPresenter.setError(2, "暂无好友动态！");
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // Any non-200 code is turned into text by LoginUtils.getCircleMessage,
                            // with sign 4 for the first page and 5 for later ones.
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
    public void doFollow(String toUserId, ImageView view, int position) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        String userId = (String) AppContext.getApp().getConValue("userName");
        // dstUsername is the user to follow; view and position are not sent and only travel with
        // the request to the callbacks.
        String text = "siteId=56&method=follow&username=" + userId + "&dstUsername=" + toUserId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Prefixing an empty string means a null exception message is logged as
                        // the text null instead of being passed as null.
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.followError("网络异常，关注失败！", view);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 counts as followed; any other code goes to followError
                        // with the LoginUtils text, and the same view is handed back.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess(view, position);
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()), view);
                        }
                    }
                });
    }

    @Override
    public void undoFollow(String toUserId, ImageView view, int position) {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "Z5" + timeStamp + "I2863";
        String url = "http://api.circle.example/api?timestamp=" + timeStamp;
        String userId = (String) AppContext.getApp().getConValue("userName");
        // Same request shape as doFollow but with method unfollow; success and failure go to the
        // unFollow presenter methods.
        String text = "siteId=56&method=unfollow&username=" + userId + "&dstUsername=" + toUserId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, text))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unFollowError("网络异常，关注失败！", view);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.unFollowSuccess(view, position);
                        } else {
                            mPresenter.unFollowError(LoginUtils.getCircleMessage(response.getCode()), view);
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
        // The content is run through Uri.encode so that an & or = in the user's text cannot break
        // the parameter list; the other values are appended unencoded.
        String text = "siteId=56&method=createPost&username=" + userId + "&reply=" + toUserName + "&topicId=" + topicId + "&content=" + Uri.encode(content);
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
                            // Sign 1 marks a reply to toUserName and 0 a comment on the topic;
                            // both pass the server's postId.
                            if (StringUtils.isNotEmpty(toUserName)) {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(response.getData().getPostId(), "评论成功！", 0);
                            }
                        } else if (response.getCode() == 155) {
                            // Code 155 has a fixed message saying an administrator has restricted
                            // the user; other non-200 codes use LoginUtils.getCircleMessage.
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
