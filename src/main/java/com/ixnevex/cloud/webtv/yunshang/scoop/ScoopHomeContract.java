/*
 * Declares the three-way contract for the scoop home screen. The presenter asks the model for
 * topics and for a page of posts, the model reports back through the presenter's setters, and the
 * presenter pushes lists, empty states, errors and messages to the view. The view's states come in
 * two parallel sets, plain and Data-prefixed, which match the presenter's setError and
 * setDataError.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

public interface ScoopHomeContract {
    interface ScoopHomeView {
        void setTopic(List<ScoopTopicBean> topicList);

        /**
         * isLoadMore tells the view whether to append these posts to what it shows or replace
         * them.
         */
        void setDatas(List<ScoopListBean> datas, boolean isLoadMore);

        void setError(String content);

        void setEmpty(String content);

        void setNetError(String content);

        void setDataError(String content);

        void setDataEmpty(String content);

        void setDataNetError(String content);

        void showMessage(String message);

        void showDataMessage(String message);

        void showLog(String message, boolean isLoadMore);
    }

    interface ScoopHomePresenter {
        void getTopic(boolean isFirst);

        void getDatas(String userName, String plateId, String brokeId);

        void setTopic(List<ScoopTopicBean> topic);

        void setError(int code, String msg);

        void setDataError(int code, String msg);

        void setDatas(List<ScoopListBean> datas, boolean isMore);
    }

    interface ScoopHomeModel {
        void getTopic(boolean isFirst);

        void getDatas(String userName, String plateId, String brokeId);
    }
}
