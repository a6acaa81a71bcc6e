/*
 * Declares the model, view and presenter roles of the volunteer list. It has the same shape as the
 * team-list contract, but adds organisation-scoped variants of listing and searching.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public interface PracticeVolunteerContract {

    interface PracticeVolunteerModel  {

        /**
         * Takes only a page and no orgId, so this lists the volunteers of the whole site.
         */
        void getList(String page);

        /**
         * Scoped counterpart of getList, limited to the organisation orgId.
         */
        void getOrgList(String orgId, String page);

        void getIsVolunteer(String phone);

        void doSearch(String name, String page);

        /**
         * Searches within one organisation. The parameters run name, page, orgId, unlike
         * getOrgList, which takes orgId first.
         */
        void doOrgSearch(String name, String page, String orgId);
    }

    interface PracticeVolunteerView  {
        void setList(List<PracticeVolunteerBean>practiceVolunteer, boolean load);

        void setSearchList(List<PracticeVolunteerBean>practiceVolunteer, boolean load);

        void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void setError(String str, boolean load);
    }

    /**
     * Named PraciceVolunteerPresenter as it stands; it repeats the model's requests and the view's
     * setters.
     */
    interface PraciceVolunteerPresenter {
        void getList(String page);

        void getOrgList(String orgId, String page);

        void getIsVolunteer(String phone);

        void doSearch(String name, String page);

        void doOrgSearch(String name, String page, String orgId);

        void setList(List<PracticeVolunteerBean>practiceVolunteer, boolean load);

        void setSearchList(List<PracticeVolunteerBean>practiceVolunteer, boolean load);

        void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean);

        void setError(String str, boolean load);
    }

}
