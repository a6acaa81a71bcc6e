/*
 * Declares the three roles for loading the reporter home page. The model declares only getHome, so
 * a result can reach the view only through the presenter's setHome or setError, each of which has
 * a matching method on the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterHomeBean;

public interface SchoolReporterContract {

    interface SchoolReporterPresenter{

        void getHome();

        void setHome(SchoolReporterHomeBean bean);

        void setError(String error);

    }

    interface SchoolReporterView{

        void setHome(SchoolReporterHomeBean bean);

        void setError(String error);
    }

    interface SchoolReporterModel{

        void getHome();

    }

}
