/*
 * Declares the three roles of the sign-in screen. The view receives only outcomes. The presenter
 * takes both the view's requests and the model's results. The model sends the sign-in and sign-out
 * requests.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

/**
 * MVP contract of the activity GPS sign-in/out screen.
 */
public interface PracticeSignHomeContract {
    interface PracticeSignHomeView {
        void signInSuccess();

        void signOutSuccess();

        void signError(String msg);
    }

    interface PracticeSignHomePresenter {
        //签到
        void signIn(String actId, String qrcode, String address);

        //签退
        void signOut(String actId, String qrcode, String address);

        void signInSuccess();

        void signOutSuccess();

        void signError(String msg);
    }

    interface PracticeSignHomeModel {
        void signIn(String actId, String qrcode, String address);

        void signOut(String actId, String qrcode, String address);
    }
}
