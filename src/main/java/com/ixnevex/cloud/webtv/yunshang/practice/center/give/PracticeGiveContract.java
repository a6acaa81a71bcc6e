/*
 * Declares the three roles of the give screen. The view shows results, and the presenter takes
 * requests from the view and relays results back. The model performs the transfer and the phone
 * search and reports to the presenter through callbacks with the same names.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.give;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

public interface PracticeGiveContract {

    interface PracticeGiveView {

        void giveResult(String message);

        void searchSuccess(PracticeVolunteerBean bean);

        void searchError(String message);
    }

    interface PracticeGivePresenter {

        void give(String senVolId, String sen, String recVolId, String rec, String score);

        void doSearch(String phone);

        void giveResult(String message);

        void searchSuccess(PracticeVolunteerBean bean);

        void searchError(String message);
    }

    interface PracticeGiveModel {

        void give(String senVolId, String sen, String recVolId, String rec, String score);

        void doSearch(String phone);
    }
}
