/*
 * Declares the level screen's roles. The presenter starts the fetch, and the model reports the
 * tier list or an error message back to it. The view receives the same two callbacks from the
 * presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.level;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLevelBean;

import java.util.List;

public interface PracticeLevelContract {

    interface PracticeLevelView {
        void setLevel(List<PracticeLevelBean> dataList);

        void setError(String message);
    }

    interface PracticeLevelPresenter {
        void getLevel();

        void setLevel(List<PracticeLevelBean> dataList);

        void setError(String message);
    }

    interface PracticeLevelModel {
        void getLevel();
    }
}
