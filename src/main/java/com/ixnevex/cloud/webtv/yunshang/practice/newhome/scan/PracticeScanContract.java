package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

/**
 * Declares the three roles of the scan sign flow: the model sends the request, the presenter
 * forwards its three outcomes, and the view shows them.
 */
public interface PracticeScanContract {
    interface PracticeScanModel {
        void doSign(String username, String code, String signType);
    }

    interface PracticeScanPresenter {
        void doSign(String username, String code, String signType);

        void signSuccess(String msg);

        void signError(String msg);

        /**
         * Reached when the model gets code 308 or 314, and leads to the view's sign-out prompt.
         */
        void isSignOut();
    }

    interface PracticeScanView {
        void signSuccess(String msg);

        void signError(String msg);

        void isSignOut();
    }
}
