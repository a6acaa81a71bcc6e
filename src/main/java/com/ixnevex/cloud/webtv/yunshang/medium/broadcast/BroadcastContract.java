/*
 * Defines the three roles of the broadcast screen: the presenter fetches and relays results, the
 * view shows data or an error message, and the model fetches.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import com.ixnevex.cloud.webtv.yunshang.entity.BroadcastBean;

public interface BroadcastContract {

    interface BroadcastPresenter {

        void getData();

        void setData(BroadcastBean data);

        void setError(String showText);
    }

    interface BroadcastView {

        void setData(BroadcastBean data);

        void setError(String showText);
    }

    interface BroadcastModel {

        void getData();

    }
}
