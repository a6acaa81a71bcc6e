/*
 * Callback contract for a file upload batch: percentage progress, then either the full list of
 * UploadBean results or an error call that carries no details.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;

/**
 * Progress and result of QiniuUpload.UploadFiles.
 */
public interface UploadResultListener {

    /**
     * Overall progress, 0 to 100.
     */
    void uploadPre(double percent);

    /**
     * Every file is up; each bean carries its URL.
     */
    void uploadSuccess(List<UploadBean> list);

    void uplaodError();
}
