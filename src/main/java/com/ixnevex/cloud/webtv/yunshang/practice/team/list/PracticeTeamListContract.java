/*
 * Defines the three roles of the team-list screen. The view asks the presenter, the presenter
 * forwards to the model, and the model reports back through presenter setters that mirror the
 * view's. The model therefore holds only the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

public interface PracticeTeamListContract {

    interface PracticeTeamListModel {
        void getList(String page, String insId, boolean byIns);

        void getVolTeamList(String volId);

        void getIsVolunteer(String phone);

        void doSearch(String name, String page);
    }

    interface PracticeTeamListView {
        /**
         * load is computed by the model for each request. For paged calls it is true for any page
         * other than "1", and error reports carry the same flag.
         */
        void setList(List<PracticeTeamBean> practiceTeams, boolean load);

        void setSearchList(List<PracticeTeamBean> practiceTeams, boolean load);

        void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void setError(String str, boolean load);
    }

    interface PracticeTeamListPresenter {
        void getList(String page, String insId, boolean byIns);

        void getVolTeamList(String volId);

        void getIsVolunteer(String phone);

        void doSearch(String name, String page);

        void setList(List<PracticeTeamBean> practiceTeams, boolean load);

        void setSearchList(List<PracticeTeamBean> practiceTeams, boolean load);

        void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void setError(String str, boolean load);
    }


}
