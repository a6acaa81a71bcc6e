/*
 * Declares the view, presenter and model roles for fetching scoop entries by brokeId and an
 * isPrivate string; results return as a list with an isMore flag or an int status with a message,
 * and the view has distinct error, network-error and empty displays.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.util.List;

public interface ScoopMineContract {
    interface ScoopMineView {
        void setData(List<ScoopListBean> list, boolean isMore);

        void setError(String error);

        void setNetError(String netError);

        void setEmpty(String empty);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface ScoopMinePresenter {
        void getMine(String brokeId, String isPrivate);

        void setData(List<ScoopListBean> data, boolean isMore);

        void setError(int status, String msg);
    }

    interface ScoopMineModel {
        void getMine(String brokeId, String isPrivate);
    }
}
