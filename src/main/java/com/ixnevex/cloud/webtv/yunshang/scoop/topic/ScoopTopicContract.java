/*
 * Declares the contract for one topic's post list. The presenter fetches with userName, brokeId
 * and a topic id, which the model names plateId, and hands lists or error codes to the view's
 * data, empty, error and network states.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public interface ScoopTopicContract {
    interface ScoopTopicView {
        void setData(List<ScoopListBean> list, boolean append);

        void setError(String error);

        void setNetError(String netError);

        void setEmpty(String empty);

        void showMessage(String message);

        void showLog(String message);
    }

    interface ScoopTopicPresenter {
        void getData(String userName, String brokeId, String topicId);

        void setData(List<ScoopListBean> data, boolean isLoadMore);

        void setError(int code, String message);
    }

    interface ScoopTopicModel {
        void getData(String userName, String brokeId, String plateId);
    }
}
