/*
 * Splits a section feed page into view, presenter and model. The presenter forwards three requests
 * to the model: feed page, header count and adverts. The model reports back through the
 * presenter's callbacks, which mirror the view's.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * View, presenter and model contracts for a section feed page.
 */
public interface InformationFragmentContract {

    interface InformationFragmentView {
        void setDatas(List<NewsBean> datas, boolean isMore);

        void setHeaderNum(int newsNum);

        /**
         * A header count failure carries no text, unlike the advert and feed failures.
         */
        void setHeaderError();

        void setAdvData(List<AdvHomeBean> data);

        void setAdvError(String errorTip);

        /**
         * The view has three failure states, each with its own message: error, empty and no
         * network.
         */
        void setError(String error);

        void setEmpty(String error);

        void setNetError(String error);

        void showMessage(String msg);

        void showLog(String msg);
    }

    interface InformationFragmentPresenter {
        void getDatas(String catalogId, String cursor);

        void getHeaderNum(String innerCode);

        void getAdvData(String catalogId);

        void setDatas(List<NewsBean> datas, boolean isMore);

        /**
         * One presenter entry covers every feed failure; the int type carries which kind it is,
         * and the view has the three matching setters above.
         */
        void setError(int type, String tip);

        void setHeaderNum(int newsNum);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> data);

        void setAdvError(String errorTip);
    }

    interface InformationFragmentModel {
        void getDatas(String catalogId, String cursor);

        void getHeaderNum(String innerCode);

        void getAdvData(String catalogId);
    }
}
