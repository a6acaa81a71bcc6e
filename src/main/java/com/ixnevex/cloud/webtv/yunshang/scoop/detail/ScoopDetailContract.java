/*
 * Defines three roles: the view shows a detail or an error, the presenter fetches and passes
 * results on with an int error type, and the model loads by id.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

public interface ScoopDetailContract {
    interface ScoopDetailView {
        void setDetail(ScoopListBean mBean);

        void setError(String info);

        void setNetError(String info);
    }

    interface ScoopDetailPresenter {
        void getDetail(String id);

        void setDetail(ScoopListBean mBean);

        void setError(int type, String info);
    }

    interface ScoopDetailModel {
        void getDetail(String id);
    }
}
