/*
 * MVP contract of a topic (tag) detail page. The model side requests a page of posts after
 * lastTopicId, the tag's base info, or sends a comment. The presenter extends those requests and
 * receives results through its callbacks, which it hands on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface TopicDetailContract {

    interface TopicDetailView {
        void setDatas(List<CircleHomeBean> list, boolean isLoadMore);

        void setNetError(String error);

        void showMessage(String message);

        void setEmpty(String empty);

        void setLog(String log);

        void setError(String error);

        void setBase(CircleHomeBean.TagList tagList);

        void setBaseError(String error);

        void commentSuccess(int postId, String message, int type);

        void commentError(String error);
    }

    interface TopicDetailModel {
        void getDatas(String tagId, String lastTopicId);

        void getBaseInfo(String tagId);

        void sendComment(String topicId, String content, String dstUsername);
    }

    /**
     * The presenter reports errors as setError(int type, msg), while the view has separate error,
     * empty and net-error methods, so the presenter must turn each type into one of those calls.
     */
    interface TopicDetailPresenter extends TopicDetailModel {
        void setDatas(List<CircleHomeBean> list, boolean isLoadMore);

        void setError(int type, String msg);

        void setBase(CircleHomeBean.TagList data);

        void setBaseError(String msg);

        void commentSuccess(int postId, String msg, int type);

        void commentError(String msg);
    }
}
