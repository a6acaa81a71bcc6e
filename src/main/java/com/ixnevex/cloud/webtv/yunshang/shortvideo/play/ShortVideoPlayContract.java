/*
 * Defines the MVP roles for short-video playback: the presenter takes requests from the activity,
 * the model fetches the data, and the view receives the results. The presenter's set and result
 * methods mirror the view's, so the presenter passes model results through to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public interface ShortVideoPlayContract {
    /**
     * Request methods start work, and the matching set, success and error methods relay the
     * outcome to the view.
     */
    interface ShortVideoPlayPresenter{
        void getDetail(String id,String userPhone);
        void setDetail(ShortVideoBean shortVideoBean);
        void setError(String msg);
        void getFollowNum(String id);
        void setFollowNum(String num);
        void doPraise(String videoId,String userName);
        void praiseSuccess();
        void praiseError(String msg);
        void getData(String id,String pageNum,int order);
        void setData(List<ShortVideoBean> dataList);
        void setDataError(String msg);

    }

    /**
     * Implemented by ShortVideoPlayActivity; each method is the answer to one request method.
     */
    interface ShortVideoPlayView{
        void setDetail(ShortVideoBean shortVideoBean);
        void setError(String msg);
        void setFollowNum(String num);
        void praiseSuccess();
        void praiseError(String msg);
        void setData(List<ShortVideoBean> dataList);
        void setDataError(String msg);


    }

    /**
     * The activity passes its list type as the third getData argument.
     */
    interface ShortVideoPlayModel{
        void getDetail(String id,String userPhone);

        void getFollowNum(String id);

        void doPraise(String videoId,String userName);

        void getData(String id,String page,int type);

    }
}
