/*
 * Interface that lets the host screen handle the video field's choose and remove actions.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

/**
 * Video field of a sign-up form: pick or remove the video.
 */
public interface ActVideoCallBack {

    void choiceVideo();

    void deleteVideo();
}
