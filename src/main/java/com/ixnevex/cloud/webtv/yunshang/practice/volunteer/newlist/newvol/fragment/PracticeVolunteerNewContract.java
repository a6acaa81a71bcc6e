/*
 * Declares the three roles of the volunteer list screen. The model fetches one page sorted by
 * score, time or activity, and the view receives the resulting list or an error. The presenter
 * carries both sets of methods so it can sit between them, and isLoadMore tells the view whether
 * to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolunteerNewContract {
    interface PracticeVolunteerNewModel {
        void getListByScore(String page);

        void getListByTime(String page);

        void getListByAct(String page);
    }

    interface PracticeVolunteerNewView {
        void setList(List<PracticeVolunteerBean> beanList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeVolunteerNewPresenter {
        void getListByScore(String page);

        void getListByTime(String page);

        void getListByAct(String page);

        void setList(List<PracticeVolunteerBean> beanList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }
}
