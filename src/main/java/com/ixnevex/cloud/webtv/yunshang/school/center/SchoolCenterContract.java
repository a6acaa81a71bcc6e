/*
 * Declares the three roles behind the school personal-center screen: a view that shows the
 * profile, certificates and errors, a presenter in the middle, and a model that does the lookups
 * by username. Profile results and certificate results travel on separate paths, and each path has
 * its own error callback, so a failed certificate lookup never touches the profile display.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCenterBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

public interface SchoolCenterContract {

    interface SchoolCenterView {

        /**
         * 用来设置个人主页数据
         */
        void setData(SchoolCenterBean bean);

        /**
         * 设置证书
         */
        void setCertificate(SchoolCertificateBean bean);

        /**
         * 设置错误信息
         */
        void setError(String msg);

        /**
         * 获取证书错误
         */
        void setCertificateError(String msg);
    }

    /**
     * Traffic passes through here in both directions: the get methods go down to the model, and
     * the set methods come back up from the model and are relayed to the view unchanged.
     */
    interface SchoolCenterPresenter {

        /**
         * 让Model获取个人主页数据
         */
        void getData(String username);

        /**
         * 让Model获取证书
         */
        void getCertificate(String username);

        /**
         * 将Model获取到的个人主页数据扔给View
         */
        void setData(SchoolCenterBean bean);

        /**
         * 将Model获取到的电子证书扔给View
         */
        void setCertificate(SchoolCertificateBean bean);

        /**
         * 设置错误信息
         */
        void setError(String msg);

        /**
         * 获取证书错误
         */
        void setCertificateError(String msg);
    }

    /**
     * Neither method returns a result; the outcome arrives later through the presenter's set
     * callbacks, so callers must not expect data right after the call.
     */
    interface SchoolCenterModel {

        /**
         * 获取个人主页数据
         */
        void getData(String username);

        /**
         * 获取证书
         */
        void getCertificate(String username);
    }


}
