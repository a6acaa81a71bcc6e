/*
 * Defines the three roles of the practice home screen: the model's request methods, a presenter
 * that repeats those requests and also takes their results, and a view that receives the same set
 * of results. Requests go from presenter to model, answers come back through the presenter's set
 * methods, and each presenter setter has a view counterpart with the same name and argument type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeWarnBean;

import java.util.List;

public interface PracticeNewHomeContract {

    /**
     * Each method starts a request and returns nothing, so callers must not expect data on return;
     * results arrive later through the presenter's setters.
     */
    interface PracticeNewHomeModel {
        void getMenu();

        void getData(String insId, String phone);

        void getIsVolunteer(String phone);

        void getTop(String innerCode);

        void getLoveHome(String phone, String volId);

        void getWarn();

        void getVolInfo(String volId);

    }

    interface PracticeNewHomePresenter {
        void getMenu();

        void getData(String insId, String phone);

        void getIsVolunteer(String phone);

        void getTop(String innerCode);

        void getLoveHome(String phone, String volId);

        void getWarn();

        void getVolInfo(String volId);

        /**
         * From here down the setters receive model results, where null or one of the error methods
         * stands for a failed request.
         */
        void setData(PracticeNewHomeBean bean);

        void setError(String msg);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void setMenuList(PracticeHomeMenuListBean beans);

        void setTop(List<NewsBean> beans);

        void setTopError();

        void setLoveData(PracticeLoveHomeBean bean);

        void setLoveError();

        void setWarn(List<PracticeWarnBean> list);

        void setVolInfo(PracticeVolunteerDetailBean bean);
    }

    interface PracticeNewHomeView {
        void setData(PracticeNewHomeBean bean);

        void setError(String msg);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void setMenuList(PracticeHomeMenuListBean beans);

        void setTop(List<NewsBean> beans);

        void setTopError();

        void setLoveData(PracticeLoveHomeBean bean);

        void setLoveError();

        void setWarn(List<PracticeWarnBean> list);

        void setVolInfo(PracticeVolunteerDetailBean bean);
    }

}
