/*
 * Defines the three roles of the team detail screen. The view's requests for a team's detail,
 * joining and leaving go through the presenter to the model. The model reports each outcome back
 * through the presenter's callback methods, and the presenter passes it to the view method of the
 * same name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

/**
 * Contract for the team detail screen: the detail of one team, and joining or leaving it.
 */
public interface PracticeTeamDetailContract {

    interface PracticeTeamDetailView {
        void setDetail(PracticeTeamBean bean);

        void setError(String msg);

        void joinSuccess(String msg);

        void joinError(String msg);

        void exitSuccess(String msg);

        void exitError(String msg);
    }

    /**
     * Every request takes the same orgId and volId pair, and each result callback has the same
     * signature as its view counterpart, so results can be passed on unchanged.
     */
    interface PracticeTeamDetailPresenter {
        void getDetail(String orgId, String volId);

        void joinTeam(String orgId, String volId);

        void exitTeam(String orgId, String volId);

        void setDetail(PracticeTeamBean bean);

        void setError(String msg);

        void joinSuccess(String msg);

        void joinError(String msg);

        void exitSuccess(String msg);

        void exitError(String msg);
    }

    interface PracticeTeamDetailModel {
        void getDetail(String orgId, String volId);

        void joinTeam(String orgId, String volId);

        void exitTeam(String orgId, String volId);
    }
}
