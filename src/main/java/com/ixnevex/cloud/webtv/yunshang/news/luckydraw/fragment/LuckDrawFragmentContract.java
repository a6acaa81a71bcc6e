/*
 * Contracts of the draw page, split into a model, a presenter and a view. The model issues the
 * requests. The presenter forwards the view's requests to the model and receives the model's
 * results, with an int code on errors. The view gets the presenter's results without those codes.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawLiveBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawPhaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public interface LuckDrawFragmentContract {

    /**
     * Implemented by LuckDrawFragment; each callback updates views, so it is expected to run on
     * the UI thread.
     */
    interface LuckDrawView {
        void setTop(boolean result, List<NewsBean> data);

        void setLive(boolean result, List<LuckDrawLiveBean> bean);

        void setPhase(LuckDrawPhaseBean bean);

        void setPhaseError(String msg);

        void setQueryInfoSuccess(boolean result, List<LuckDrawInfoBean> list);

        void setQueryInfoError(String msg);

        void queryTicketInfoSuccess(List<LuckDrawInfoBean> list);

        void queryTicketInfoError(String msg);

        void commentResult(boolean result, String msg);
    }

    /**
     * Implemented by LuckDrawFragmentPresenter. The get and query methods come from the view, and
     * the set and result methods carry the model's replies back.
     */
    interface LuckDrawPresenter {
        void getTop(String sections);

        void getLive(String menuId, String menuSecType);

        void setTop(boolean result, List<NewsBean> data);

        void setLive(List<LuckDrawLiveBean> bean);

        void getPhase();

        void queryInfo(String phoneNum);

        void queryTicketInfo(String phoneNum);

        void setQueryInfoSuccess(boolean result, List<LuckDrawInfoBean> luckDrawInfoBeans);

        /**
         * The error variants take an int code that the matching view methods do not receive; only
         * the message reaches the view.
         */
        void setQueryInfoError(int code, String msg);

        void queryTicketInfoSuccess(List<LuckDrawInfoBean> data);

        void queryTicketInfoError(int code, String msg);

        void setPhase(LuckDrawPhaseBean bean);

        void setPhaseError(int code, String msg);

        /**
         * Parameter order matters: code, codeNum, money, receiptDate, phoneNum, businessName. The
         * fragment passes the business name even when it is empty.
         */
        void commitInfo(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName);

        void commentResult(boolean result, String msg);
    }

    /**
     * Every model method returns void, so results can only come back through the presenter's set
     * and result methods.
     */
    interface LuckDrawModel {
        void getTop(String sections);

        void getLive(String menuId, String menuSecType);

        void getPhase();

        void queryInfo(String phoneNum);

        void queryTicketInfo(String phoneNum);

        void commitInfo(String code, String codeNum, String money, String receiptDate, String phoneNum, String businessName);
    }
}
