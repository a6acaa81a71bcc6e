/*
 * Declares the three roles of the vlog upload screen. The model issues token, tag-list and publish
 * requests, the presenter relays calls down to the model and results back up, and the view
 * receives results. The toUpload flag travels from getToken through to the token callbacks so the
 * view can tell a silent prefetch from a retry that should continue publishing.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public interface SchoolVlogUploadContract {

    interface SchoolVlogUploadModel {
        //获取token
        void getToken(boolean toUpload);

        //把数据传送给服务器
        void upLoadData(String summary, String videoUrl, String logo, String userName, int tagId);

        //获取所有标签
        void getTagList();
    }

    interface SchoolVlogUploadPresenter {
        //获取token
        void getToken(boolean toUpload);

        //获取token失败
        void getTokenError(boolean toUpload);

        //获取token成功
        void getTokenSuccess(UpTokenBean bean, boolean toUpload);

        //把数据传送给服务器
        void upLoadData(String summary, String videoUrl, String logo, String userName, int tagId);

        //发布成功
        void upLoadSuccess(String message);

        //发布失败
        void upLoadError(String message);

        //获取标签
        void getTagList();

        //标签列表
        void setTagList(List<SchoolThemeBean> tagList);
    }

    /**
     * Holds callbacks only, matching the presenter's result methods so the presenter can forward
     * each one unchanged.
     */
    interface SchoolVlogUploadView {
        //获取token失败
        void getTokenError(boolean toUpload);

        //获取token成功
        void getTokenSuccess(UpTokenBean bean, boolean toUpload);

        //发布成功
        void upLoadSuccess(String message);

        //发布失败
        void upLoadError(String message);

        //标签列表
        void setTagList(List<SchoolThemeBean> data);
    }

}
