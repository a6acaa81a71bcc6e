/*
 * Declares the offline campaign's view and presenter roles: the presenter runs the detail, album,
 * comment, comment-posting and view-count requests, and reports each one through a success or
 * error method on the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;

import java.util.List;

/**
 * 线下活动契约类
 */
public interface OffLineCampaignContract {

    interface OffLineCampaignView {

        void init();

        void showLog(String log);

        void showError();

        void showEmpty();

        void showSuccess(OffLineCampaignDetailBean bean);

        void showCommentError();

        void showCommentSuccess(List<CampaignCommentBean> list);

        void showAlbumsError();

        void showAlbums(List<OffLineCampaignAlbumsBean> list);

        void sendCommentError();

        void sendCommentSuccess();
    }

    interface OffLineCampaignPresenter {

        void start();

        void detailHttpInvoke(String activityId);

        /**
         * The page travels as text; the activity passes "1" and uses the activity id as
         * commentObjId.
         */
        void commentHttpInvoke(String activityId, String page, String commentObjId, String type);

        void albumsHttpInvoke(String activityId);

        /**
         * The activity calls this only after checking that the stored user name and the comment
         * text are both non-empty.
         */
        void sendComment(String userName, String comment, String activityId, String type);

        void scanActivity(String activityId);
    }
}
