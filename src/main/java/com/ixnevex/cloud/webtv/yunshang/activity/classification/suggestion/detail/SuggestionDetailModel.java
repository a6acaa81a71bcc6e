/*
 * Performs the suggestion-detail network calls with OkHttpUtils and reports every outcome back to
 * the presenter. Each method builds one GET or POST, parses the JSON body into a wrapper with a
 * code and data, and sorts the result into exactly one success or error callback. For the fetches,
 * server code 200 with usable data means success; 200 without data, or 202, means there is nothing
 * to show; any other code, and transport failures, become a retry message. Nothing is cached, so
 * every call goes to the network again.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationReplyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationResident;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 献言详情Model：详情、评论与回复分页、发表评论与回复、居民信息
 */
public class SuggestionDetailModel implements SuggestionDetailContract.SuggestionDetailModel {

    /**
     * The concrete presenter, not the contract type, receives all callbacks; it is set once at
     * construction.
     */
    private SuggestionDetailPresenter mPresenter;

    public SuggestionDetailModel(SuggestionDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String noteId) {
        OkHttpUtils.get()
                .url("http://api.activity.example/note/detail")
                .addParams("noteId", noteId)
                .build()
                .execute(new GenericsCallback<BaseBean<ClassificationSuggestionBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean<ClassificationSuggestionBean> response, int id) {
                        // Example: code 200 with data goes to setDetail; code 200 with null data,
                        // or code 202, reports the suggestion as missing; code 500 gets the retry
                        // message.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("该献言不存在！");
                        } else {
                            mPresenter.setError("获取失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getComment(String noteId, int page) {
        // Page numbers are sent as text, e.g. page 2 becomes "2".
        OkHttpUtils.get()
                .url("http://api.activity.example/note/commentList")
                .addParams("noteId", noteId)
                .addParams("page", "" + page)
                .build()
                .execute(new GenericsCallback<BaseBean<List<ClassificationCommentBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.commentError("获取评论失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ClassificationCommentBean>> response, int id) {
                        // An empty list counts the same as null, so a 200 with [] is reported
                        // through commentError as "no more comments", never as an empty
                        // setComment.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setComment(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.commentError("暂无更多评论！");
                        } else {
                            mPresenter.commentError("获取评论失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getReply(int commentId, int page) {
        OkHttpUtils.get()
                .url("http://api.activity.example/note/replyList")
                .addParams("commentId", "" + commentId)
                .addParams("page", "" + page)
                .build()
                .execute(new GenericsCallback<BaseBean<List<ClassificationReplyBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.replyError("获取回复失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<ClassificationReplyBean>> response, int id) {
                        // Same rule as comments: only a non-empty list reaches setReply; a 200
                        // with nothing, or a 202, reports "no more replies".
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setReply(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.replyError("暂无更多回复！");
                        } else {
                            mPresenter.replyError("获取回复失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void sendComment(String noteId, String text, int userId) {
        // The user id is posted under the residentId key.
        OkHttpUtils.post()
                .url("http://api.activity.example/note/addComment")
                .addParams("noteId", noteId)
                .addParams("text", text)
                .addParams("residentId", "" + userId)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.sendError("评论失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Only code 200 counts as success; 202 and every other code are treated as
                        // a failed post, unlike in the fetches above.
                        if (response.getCode() == 200) {
                            mPresenter.sendCommentSuccess();
                        } else {
                            mPresenter.sendError("评论失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void sendReply(String commentId, String text, int userId, int replyId, String replyName) {
        // A null reply target name is sent as an empty value, so the replyUserName key is always
        // present.
        OkHttpUtils.post()
                .url("http://api.activity.example/note/addReply")
                .addParams("commentId", commentId)
                .addParams("text", text)
                .addParams("residentId", "" + userId)
                .addParams("replyUserId", "" + replyId)
                .addParams("replyUserName", replyName == null ? "" : replyName)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.sendError("回复失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.sendReplySuccess();
                        } else {
                            mPresenter.sendError("回复失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getInfo(String phone) {
        OkHttpUtils.get()
                .url("http://api.activity.example/resident/info")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonClassificationResident>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure reports code 0 with no bean.
                        mPresenter.setInfo(null, 0);
                    }

                    @Override
                    public void onResponse(JsonClassificationResident response, int id) {
                        if (response.getCode() == 200) {
                            // An id of 0 is taken to mean there is no resident record. Example:
                            // 200 with id 15 gives (bean, 1); 200 with id 0 or no data gives
                            // (null, 1); code 401 gives (null, 0).
                            if (response.getData() != null && response.getData().getId() != 0) {
                                mPresenter.setInfo(response.getData(), 1);
                            } else {
                                mPresenter.setInfo(null, 1);
                            }
                        } else {
                            mPresenter.setInfo(null, 0);
                        }
                    }
                });
    }
}
