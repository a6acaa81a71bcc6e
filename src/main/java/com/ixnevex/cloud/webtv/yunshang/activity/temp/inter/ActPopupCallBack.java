/*
 * Callback contract only; the field is identified by its tag.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

/**
 * Popup choice field of a sign-up form: the chosen value of field tag.
 */
public interface ActPopupCallBack {

    void onPopupCheck(int tag, String value);
}
