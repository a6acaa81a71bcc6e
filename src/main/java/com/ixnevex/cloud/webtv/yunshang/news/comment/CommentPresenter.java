/*
 * Relays requests from CommentActivity to CommentModel and results back, holding both ends; the
 * constructor creates its own model and passes itself as the model's callback target. setError
 * maps the model's numeric codes to view methods. Codes 0 and 4 replace the list with a
 * full-screen network or error state, 1 and 5 show a toast, 2 shows the empty state and 3 only
 * stops the indicators. Any other code is ignored.
 */
package com.ixnevex.cloud.webtv.yunshang.news.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

public class CommentPresenter implements CommentContract.CommentPresenter {
    private CommentActivity mView;
    private CommentModel mModel;
    public CommentPresenter(CommentActivity mView) {
        this.mView = mView;
        mModel = new CommentModel(this);
    }

    @Override
    public void getComment(String newsId, String commentID) {
        mModel.getComment(newsId,commentID);
    }

    @Override
    public void sendComment(String newTitle, String newsClassID, String topicID, String newsId, String subRealName, String message) {
        mModel.sendComment(newTitle, newsClassID, topicID, newsId, subRealName, message);
    }

    @Override
    public void setError(int code, String error) {
        switch (code) {
            case 0:
                // 网络异常，加载失败！
                mView.setNetError(error);
                break;
            case 1:
                // 加载更多时网络异常
                mView.showMessage(error);
                break;
            case 2:
                // 暂无任何评论
                mView.setEmpty(error);
                break;
            case 3:
                // no more
                mView.showLog(error);
                break;
            case 4:
                // 解析出错，加载失败！
                mView.setError(error);
                break;
            // Load-more parse failures share code 1's toast, so comments already loaded stay
            // visible.
            case 5:
                mView.showMessage(error);
                break;
        }
    }

    @Override
    public void setComment(List<NormalNewsBean.ArticleComment> data, boolean isLoadMore) {
        mView.setComment(data, isLoadMore);
    }

    @Override
    public void sendError(String error) {
        mView.sendError(error);
    }

    @Override
    public void sendSuccess(String message) {
        mView.sendSuccess(message);
    }
}
