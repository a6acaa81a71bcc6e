/*
 * Types the coin account payload through BaseBean; its only field is the coin balance.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.io.Serializable;

/**
 * Response wrapper for the user's coin account (request name "userInfo"); the payload is
 * handed whole to the user centre.
 */
public class IntegralUserInfoBeanClass extends BaseBean<IntegralUserInfoBeanClass.IntegralUserInfoBean> {

    public static class IntegralUserInfoBean implements Serializable {
        /**
         * A string, so nothing here parses or adds to it as a number.
         */
        private String coin;

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }
    }
}
