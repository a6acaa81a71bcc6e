/*
 * Makes the comment screen's two network calls, fetching a page of comments and posting a new one,
 * and reports each outcome to CommentPresenter. Fetch outcomes become numeric codes for the
 * presenter's setError. A commentID of "0" (first page) selects the even code and any other cursor
 * selects the odd, load-more code: 0/1 network failure, 2/3 no comments or no more, 4/5 any other
 * server code. Non-empty data goes to setComment, with isLoadMore true only when commentID is not
 * "0".
 */
package com.ixnevex.cloud.webtv.yunshang.news.comment;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonComment;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CommentModel implements CommentContract.CommentModel {
    private CommentPresenter mPresenter;

    public CommentModel(CommentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getComment(final String newsId, final String commentID) {
        OkHttpUtils.get()
                .url("http://conf.newsapp.example/App_Config/news/comments")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .addParams("newsId", newsId)
                .addParams("commentID", commentID)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new GenericsCallback<JsonComment>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Cancelled calls report nothing, so no error state appears for a request that was
                // abandoned.
                if (!call.isCanceled()) {
                    // 加载异常
                    if ("0".equals(commentID)) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    } else {
                        mPresenter.setError(1, "网络异常，加载失败！");
                    }
                }
            }

            @Override
            public void onResponse(JsonComment response, int id) {
                if (response.getCode() == 200) {
                    // A 200 with null or empty data is handled the same as a 202.
                    if (response.getData() != null && response.getData().size() > 0) {
                        if ("0".equals(commentID)) {
                            mPresenter.setComment(response.getData(), false);
                        } else {
                            mPresenter.setComment(response.getData(), true);
                        }
                    } else {
                        if ("0".equals(commentID)) {
                            mPresenter.setError(2, "暂无任何评论！");
                        } else {
                            mPresenter.setError(3, "no more");
                        }
                    }
                } else if (response.getCode() == 202) {
                    // Code 202 is handled the same as a 200 with no data.
                    if ("0".equals(commentID)) {
                        mPresenter.setError(2, "暂无任何评论！");
                    } else {
                        mPresenter.setError(3, "no more");
                    }
                } else {
                    // Any other server code is reported as a parse failure.
                    if ("0".equals(commentID)) {
                        mPresenter.setError(4, "解析出错，加载失败！");
                    } else {
                        mPresenter.setError(5, "解析出错，加载失败！");
                    }
                }

            }
        });
    }

    @Override
    public void sendComment(String newTitle, String newsClassID, String topicID, String newsId, String subRealName, String subMessage) {
        // The post URL and the avatar sent as logo are both read from app config at call time.
        String httpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // 头像
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        OkHttpUtils.post()
                .url(httpCodeUrl)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("method", "addComment")
                .addParams("siteId", String.valueOf(56))
                .addParams("Title", subMessage)
                .addParams("catalogId", newsClassID)
                .addParams("catalogType", topicID)
                .addParams("articleId", newsId)
                .addParams("commentUser", subRealName)
                .addParams("content", subMessage)
                .addParams("ip", "127.0.0.1") // ip可不是真实的
                .addParams("logo", headicon)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.sendError("网络异常，跟帖失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Success is detected by the substring "SUCCESS" in the raw body; any
                        // other body is reported as a failure.
                        if (response.contains("SUCCESS")) {
                            mPresenter.sendSuccess("跟帖成功，等待审核!");
                        } else {
                            mPresenter.sendError("跟帖失败，请稍后重试!");
                        }
                    }
                });

    }


}
