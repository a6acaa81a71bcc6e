/*
 * Splits the section detail into four independent requests, each with its own view callbacks. The
 * middle part has separate data, error, empty and network states. The top and the meeting room
 * have a single failure callback each, and the bottom passes an int code with its error.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;

import java.util.List;

/**
 * Section detail (government and town): sub-sections (middle), banner news (top), grouped news
 * (bottom) and the section's meeting room.
 */
public interface GovernmentDetailContract {

    interface GovernmentDetailView {
        void setMiddle(List<UnionBean> list);

        void setError(String message);

        void setEmpty(String message);

        void setNetError(String message);

        void setTop(List<NewsBean> topList);

        void setTopError(String message);

        void setBottom(List<UnionRecBean> bottomList);

        /**
         * In the shown model, errorCode is 1 for a network or parse failure and 2 for an empty
         * result.
         */
        void setBottomError(int errorCode, String message);

        void getMeetingSuccess(MeetingRoomBean room);

        void getMeetingError();
    }

    interface GovernmentDetailPresenter {
        void getMiddle(String id);

        void getTop(String sections);

        void getBottom(String sections);

        void getMeetingRoom(String id);
    }

    interface GovernmentDetailModel {
        void getMiddle(String id);

        void getTop(String sections);

        void getBottom(String sections);

        void getMeetingRoom(String id);
    }
}
