/*
 * Defines the three roles of the volunteer check-in screen: the view asks the presenter for
 * details, the presenter asks the model, and the result or error message flows back through the
 * presenter to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * MVP contract of the volunteer check-in QR code screen.
 */
public interface PracticeQRCodeContract {
    interface PracticeQRCodeView {
        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String message);
    }

    interface PracticeQRCodePresenter {
        //志愿者信息
        void getDetail(String volId);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String message);
    }

    interface PracticeQRCodeModel {
        void getDetail(String volId);
    }
}
