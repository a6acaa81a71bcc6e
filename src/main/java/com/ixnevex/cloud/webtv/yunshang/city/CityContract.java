/*
 * Declares the three roles of the city page. CityPresenter builds its own CityModel, so a view
 * only creates the presenter and calls getData.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;

/**
 * MVP contract of the city page: the model reports the menu group or a coded error to the
 * presenter, which picks the view's state.
 */
public interface CityContract {

    interface CityView {

        void setData(CityBean data);

        void setError(String errorMessage);

        void setEmpty(String emptyMessage);

        void setNetError(String netErrorMessage);
    }

    interface CityPresenter {

        void getData();

        void setData(CityBean data);

        /**
         * code: 0 network failure, 1 no data, 2 any other failure.
         */
        void setError(int code, String message);
    }

    /**
     * Takes no arguments; the model reports back to the presenter passed to its constructor.
     */
    interface CityModel {

        void getData();
    }
}
