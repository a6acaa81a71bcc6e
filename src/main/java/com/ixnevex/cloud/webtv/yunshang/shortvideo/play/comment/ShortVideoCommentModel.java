/*
 * Loads and posts comments for one short video through OkHttpUtils and hands each outcome to
 * ShortVideoCommentPresenter. Listing is paged by a page number sent as a string. Every list
 * result carries a flag saying whether it belongs to a later page, so the view can choose between
 * replacing and appending. Adding a comment is a POST whose reply supplies the new comment count
 * and a server message.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoComment;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoCommentModel implements ShortVideoCommentContract.ShortVideoCommentModel {

    private ShortVideoCommentPresenter mPresenter;

    ShortVideoCommentModel(ShortVideoCommentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getComment(String id, final String page) {
        OkHttpUtils
                .get()
                .url("http://api.shortvideo.example/comment/list")
                .addParams("workId", id)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonShortVideoComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.setCommentError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonShortVideoComment response, int id) {
                        // Under code 200, a missing or empty comment list is treated like code
                        // 202, and both give the no-comments message. Any other code, or a network
                        // error, gives a retry message.
                        if (response.getCode() == 200) {
                            if (response.getData() == null
                                    || response.getData().getCommentList() == null
                                    || response.getData().getCommentList().size() <= 0) {
                                mPresenter.setCommentError("暂无任何评论！", !page.equals("1"));
                            } else {
                                mPresenter.setComment(response.getData(), !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setCommentError("暂无任何评论！", !page.equals("1"));
                        } else {
                            mPresenter.setCommentError("获取列表失败，请重新获取！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void addComment(String workId, String content, String userPhone) {
        Log.i("@@@@@", workId);
        OkHttpUtils
                .post()
                .url("http://api.shortvideo.example/comment/add")
                .addParams("workId", workId)
                .addParams("content", content)
                .addParams("userPhone", userPhone)
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.commentError("评论失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // On code 200 the reply's data and message go to commentSuccess unchanged.
                        // Any other code reports the same failure as a network error.
                        if (response.getCode() == 200) {
                            mPresenter.commentSuccess(response.getData(), response.getMessage());
                        } else {
                            mPresenter.commentError("评论失败！");
                        }
                    }
                });
    }
}
