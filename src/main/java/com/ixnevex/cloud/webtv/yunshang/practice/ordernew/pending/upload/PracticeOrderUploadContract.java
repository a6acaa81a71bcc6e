/*
 * Declares the view, presenter and model interfaces for a screen that loads orders a page at a
 * time, fetches an upload token and submits text plus image URLs for one order. The presenter
 * repeats the view's callback signatures, so each outcome can be handed from model to presenter to
 * view under the same name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public interface PracticeOrderUploadContract {

    interface PracticeOrderUploadView {

        void setList(List<PracticeLoveListBean> beans,boolean loadMore);

        void setError(String msg,boolean loadMore);

        void getTokenSuccess(UpTokenBean upToken, boolean showError);

        void getTokenError(boolean showError);

        void uploadSuccess(String msg);

        void uploadError(String msg);
    }

    interface PracticeOrderUploadPresenter {

        void getList(String volId,String page);

        void setList(List<PracticeLoveListBean> beans,boolean loadMore);

        void setError(String msg,boolean loadMore);

        void getToken(boolean showError);

        void getTokenSuccess(UpTokenBean upToken, boolean showError);

        void getTokenError(boolean showError);

        /**
         * imgs carries comma-joined image URLs and videoImg one cover URL; the fragment passes
         * empty strings for both when nothing was picked.
         */
        void upload(String volId,String orderId,String description, String imgs,String videoImg);

        void uploadSuccess(String msg);

        void uploadError(String msg);
    }

    interface  PracticeOrderUploadModel {

        void getList(String volId,String page);

        void getToken(boolean showError);

        void upload(String volId,String orderId,String description, String imgs,String videoImg);
    }
}
