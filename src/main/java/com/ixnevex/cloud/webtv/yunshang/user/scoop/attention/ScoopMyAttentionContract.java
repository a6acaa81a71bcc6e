/*
 * Declares the view, presenter and model roles for listing scoop entries by a brokeId: the model
 * fetches, the presenter relays a list with a loadMore flag or an int-typed error, and the view
 * has separate error, network-error and empty states.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public interface ScoopMyAttentionContract {
    interface ScoopMyAttentionView {
        void setData(List<ScoopListBean> data, boolean loadMore);

        void setError(String info);

        void setNetError(String info);

        void setEmpty(String info);

        void showMessage(String msg);

        void showLog(String log);
    }

    interface ScoopMyAttentionPresenter {
        void getAttention(String brokeId);

        void setData(List<ScoopListBean> data, boolean loadMore);

        void setError(int type, String msg);
    }

    interface ScoopMyAttentionModel {
        void getAttention(String brokeId);
    }
}
