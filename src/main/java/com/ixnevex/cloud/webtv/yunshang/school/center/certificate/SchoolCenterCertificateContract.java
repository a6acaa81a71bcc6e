/*
 * Splits the reporter card screen into three roles: the view shows results, the presenter starts
 * fetches and relays their outcome, and the model only starts fetches.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.certificate;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

public interface SchoolCenterCertificateContract {

    interface SchoolCenterCertificateView {
        void setData(SchoolCertificateBean bean);

        void setError(String msg);
    }

    interface SchoolCenterCertificatePresenter {
        void getData(String username);

        void setData(SchoolCertificateBean bean);

        void setError(String msg);
    }

    interface SchoolCenterCertificateModel {
        void getData(String username);
    }
}
