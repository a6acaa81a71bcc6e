/*
 * Splits the start screen into view, presenter and model interfaces. The model fetches the config
 * and compares a token. The presenter exposes both of those requests and the callbacks for their
 * outcomes: config error, compare success or error, and config set. The view either receives the
 * config or is asked to load it again.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TokenBean;

/**
 * Contract of the start screen: config loading and the silent token check.
 */
public interface MainContract {

    interface MainView {
        void regainConfig();

        void successConfig(AppConfigBean bean);
    }

    interface MainPresenter {
        void getConfig();

        void compareToken();

        void configHttpError();

        void compareSuccess(TokenBean bean);

        void compareError();

        void setConfig(AppConfigBean bean);
    }

    interface MainModel {
        void getConfig();

        void compareToken(String token);
    }
}
