/*
 * Callback contract for multi-image uploads: overall progress as a percentage, one call per
 * finished image with its index, one call with every URL in order, and a bare error call.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.qiniu;

import java.util.List;

/**
 * Progress and results of QiniuUpload.upLoadImages / upLoadImages2.
 */
public interface UpImageLoadResultListener {

    /**
     * Overall progress, 0 to 100.
     */
    void uploadPre(double percent);

    /**
     * One image is up: its key/URL and its index in the list given.
     */
    void uploadSuccess(String key, int nowSize);

    void uploadSingleSuccess(String url);

    /**
     * Every image is up, in the order given.
     */
    void uploadSuccess(List<String> urls);

    void uplaodError();
}
