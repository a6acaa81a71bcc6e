/*
 * Splits one live tab into view, presenter and model. The model fetches by tab index, and the
 * presenter receives a list or a typed error. The view offers setNetError, setEmpty and setError
 * against the presenter's single typed setError.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramBean;

import java.util.List;

/**
 * MVP contract of one live list tab.
 */
public interface LiveFragmentContract {

    /**
     * setData is the path for a non-empty list; the other three calls each carry a ready message.
     */
    interface LiveFragmentView {

        void setData(List<ProgramBean> list);

        void setError(String msg);

        void setEmpty(String msg);

        void setNetError(String msg);
    }

    interface LiveFragmentPresenter {

        void getData(String index);

        void setData(List<ProgramBean> list);

        /**
         * errorType: 0 network failure, 1 empty, 2 other failure.
         */
        void setError(int errorType, String msg);
    }

    interface LiveFragmentModel {

        void getData(String index);
    }
}
