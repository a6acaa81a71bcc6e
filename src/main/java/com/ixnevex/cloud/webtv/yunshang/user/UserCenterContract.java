/*
 * Declares the three roles of the user centre. The view asks the presenter, and the presenter
 * forwards each request to the model. Results come back through the presenter's callback methods,
 * which pass them to the view's methods of the same name.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBeanClass;

import java.util.List;

public interface UserCenterContract {
    /**
     * The coin and rate callbacks concern only the new page (UserCenterFragment); the old page
     * leaves them as they are.
     */
    interface UserCenterView {
        void sendSuccess(String msg);

        void sendError(String msg);

        /**
         * Takes a raw List. UserCenterFragment treats each element as an AdvertiseBean and treats
         * null as "no adverts".
         */
        void setAdvList(List list);

        default void integralSuccess(IntegralUserInfoBeanClass.IntegralUserInfoBean data) {
        }

        default void integralError(String msg) {
        }

        default void exchangerRateSuccess(String rate) {
        }

        default void exchangerRateError() {
        }
    }

    /**
     * Carries both directions: the request methods go to the model, and the result methods are
     * called by the model and relayed to the view.
     */
    interface UserCenterPresenter {
        void sendCode(String inviteCode);

        void getIntegralData();

        void getAdvData();

        void getExchangerRate();

        void sendSuccess(String msg);

        void sendError(String msg);

        void integralSuccess(IntegralUserInfoBeanClass.IntegralUserInfoBean data);

        void integralError(String msg);

        void setAdvList(List list);

        void exchangerRateSuccess(String rate);

        void exchangerRateError();
    }

    interface UserCenterModel {
        void sendCode(String inviteCode);

        void getIntegralData();

        void getAdvData();

        void getExchangerRate();
    }
}
