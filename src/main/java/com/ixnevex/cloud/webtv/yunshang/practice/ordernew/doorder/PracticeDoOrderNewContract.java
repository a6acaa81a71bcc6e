/*
 * Declares the order form's three roles: the view asks the presenter to load choices, fetch an
 * upload token, or submit a new or edited order. Each request answers through a matching pair of
 * success and error callbacks. The presenter interface holds both the requests and the callbacks,
 * so the model reports to it and it forwards to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * MVP contract of the order form (new order and edit): types, upload token, add and edit.
 */
public interface PracticeDoOrderNewContract {
    interface PracticeDoOrderNewView {
        //类型、街道、组织
        void setTypeList(PracticeOrderListBean data);

        void setTypeError(String msg);

        //上传凭证
        void getTokenSuccess(UpTokenBean bean, boolean isUpload);

        /**
         * getToken takes isUpload, and both token callbacks take it back, so the view can tell
         * which pending action a token or failure belongs to.
         */
        void getTokenError(boolean isUpload);

        //点单
        void uploadSuccess(String msg);

        void uploadError(String msg);

        //编辑
        void editSuccess(String msg);

        void editError(String msg);
    }

    interface PracticeDoOrderNewPresenter {
        void getTypeList(String insId);

        /**
         * The same isUpload flag appears in both token callbacks below.
         */
        void getToken(boolean isUpload);

        /**
         * Every field is a string, including coordinates, counts and times. imgs holds the images
         * of a new order, while edit splits image changes into addImgs and delImgs.
         */
        void upload(String title, String detail, String imgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName);

        /**
         * Takes the same fields as upload plus orderId to identify the order. Image changes are
         * sent as separate added and deleted sets rather than as the full list.
         */
        void edit(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName);

        void setTypeList(PracticeOrderListBean data);

        void setTypeError(String msg);

        void getTokenSuccess(UpTokenBean bean, boolean isUpload);

        void getTokenError(boolean isUpload);

        void uploadSuccess(String msg);

        void uploadError(String msg);

        void editSuccess(String msg);

        void editError(String msg);
    }

    /**
     * The model exposes only requests and returns nothing. Its results reach the view solely
     * through the presenter callbacks above.
     */
    interface PracticeDoOrderNewModel {
        void getTypeList(String insId);

        void getToken(boolean isUpload);

        void upload(String title, String detail, String imgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName);

        void edit(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName);
    }
}
