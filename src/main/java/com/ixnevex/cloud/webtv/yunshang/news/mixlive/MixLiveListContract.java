/*
 * Contracts of the mixed live list. The presenter receives the paging request (last id and type)
 * and hands the result to the view as a list or as an error of a given kind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import com.ixnevex.cloud.webtv.yunshang.entity.MixListBean;

import java.util.List;

public interface MixLiveListContract {

    interface MixLiveView {
        void setList(List<MixListBean> list, boolean isAdd);

        void setNetError(String message);

        void setError(String message);

        void setEmpty(String message);

        void showMessage(String message);

        void showLog(String message);
    }

    interface MixLivePresenter {
        void getList(String proId, String type);

        void setList(List<MixListBean> list, boolean isAdd);

        /**
         * The int type separates kinds of failure; the presenter maps each to one of the view's
         * error or message methods.
         */
        void setError(int type, String message);
    }

    interface MixLiveModel {
        void getList(String proId, String type);
    }
}
