/*
 * Defines three roles for a paged list of one user's short videos. The view receives loaded items
 * or an error message, the presenter passes calls both ways, and the model fetches the works.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public interface ShortVideoUserContract {

    interface ShortVideoUserView{
        void setData(List<ShortVideoBean> list, boolean isLoadMore);
        void setError(String erro, boolean isLoadMore);
    }

    interface ShortVideoUserPresenter{
        void getUserWorks(String phone, String page, int type);
        void setData(List<ShortVideoBean> list, boolean isLoadMore);
        void setError(String erro, boolean isLoadMore);
    }

    interface ShortVideoUserModel{
        void getUserWorks(String phone, String page,int type);
    }
}
