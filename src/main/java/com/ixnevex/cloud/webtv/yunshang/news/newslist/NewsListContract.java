/*
 * Contracts of a section news list, with three strands: the paged news list, a header count and
 * the ads. Each strand has its own request, its own success result and its own error path in the
 * presenter and view, so one strand can fail while the others still fill in.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

/**
 * View, presenter and model contracts for a section news list.
 */
public interface NewsListContract {

    interface NewsListView {
        void setDatas(List<NewsBean> list, boolean isLoadMore);

        void setHeaderNum(int num);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> data);

        void setAdvError(String message);

        void setError(String message);

        void setEmpty(String message);

        void setNetError(String message);

        void showMessage(String message);

        void showLog(String message);
    }

    interface NewsListPresenter {
        /**
         * cursor is the paging position of the request; isLoadMore in setDatas tells the view
         * whether to append or replace.
         */
        void getDatas(String catalogId, String cursor);

        /**
         * The parameter names catagoryId and innercode are used as they stand.
         */
        void getHeaderNum(String catagoryId, String innercode);

        void getAdvData(String innerCode);

        void setDatas(List<NewsBean> list, boolean isLoadMore);

        /**
         * The int type separates kinds of failure, which the view receives as setError, setEmpty,
         * setNetError, showMessage or showLog.
         */
        void setError(int type, String message);

        void setHeaderNum(int num);

        void setHeaderError();

        void setAdvData(List<AdvHomeBean> data);

        void setAdvError(String message);
    }

    interface NewsListModel {
        void getDatas(String catalogId, String cursor);

        void getHeaderNum(String catagoryId, String innercode);

        void getAdvData(String innercode);
    }
}
