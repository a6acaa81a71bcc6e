/*
 * Callback contract only; both methods identify the image field by tag.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

/**
 * Image field of a sign-up form: pick or remove the picture of field tag.
 */
public interface ActImageCallBack {

    void choiceImage(int tag);

    void deleteImage(int tag);
}
