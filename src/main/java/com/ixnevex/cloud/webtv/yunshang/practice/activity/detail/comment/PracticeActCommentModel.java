/*
 * Issues the three HTTP requests through OkHttpUtils and turns each finished call into one
 * presenter callback, except for cancelled add and lookup calls, which report nothing. Results
 * arrive asynchronously, after the calling method has returned. The append flag is derived from
 * the page string, not kept as state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeActCommentModel implements PracticeActCommentContract.PracticeActCommentModel {
    private PracticeActCommentPresenter mPresenter;

    PracticeActCommentModel(PracticeActCommentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCommentList(final String actId, final String page) {
        OkHttpUtils
                .get()
                .url("http://api.example/comment/list")
                .addParams("actId", actId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeComment>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both the error and success paths compute append as page != "1"; for
                        // example, page "3" gives true, so a failed load-more only shows a toast.
                        mPresenter.setCommentError("网络异常，获取列表失败！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeComment response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 with a null or empty list and a 202 both report the "暂无"
                            // message. The view shows it as the empty state on page 1 and as a
                            // toast on later pages.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setCommentList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setCommentError("暂无更多评论！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setCommentError("暂无更多评论！", !page.equals("1"));
                        } else {
                            mPresenter.setCommentError("获取列表失败，请稍后再试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void addComment(String actId, String phone, String text) {
        OkHttpUtils.post()
                .url("http://api.example/comment/add")
                .addParams("actId", actId)
                .addParams("phone", phone)
                .addParams("content", text)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing, and any response code other than 200
                        // counts as failure.
                        if (!call.isCanceled()) {
                            mPresenter.commentError("评论失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.commentSuccess("评论成功！");
                        } else {
                            mPresenter.commentError("评论失败，请稍后重试!");
                        }
                    }
                });
    }

    @Override
    public void getVolInfo(String phone) {
        // Always requests page 1 with a fixed siteId, and only the first matching record is used.
        OkHttpUtils.post()
                .url("http://api.example/vol/searchByPhone")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .addParams("page", "1")
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure except cancellation still calls setVolInfo(null), so the
                        // activity falls back to config values and still sends the comment. After
                        // a cancellation nothing is sent.
                        if (!call.isCanceled()) {
                            mPresenter.setVolInfo(null);
                        }
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        if (response.getCode() == 200) {//获取成功
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setVolInfo(response.getData().get(0));
                            } else {
                                mPresenter.setVolInfo(null);
                            }
                        } else {
                            mPresenter.setVolInfo(null);
                        }

                    }
                });
    }
}
