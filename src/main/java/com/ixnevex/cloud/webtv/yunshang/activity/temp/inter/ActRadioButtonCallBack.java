/*
 * Interface through which a radio field reports one option changing its checked state, keyed by
 * the field's tag.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

/**
 * Radio field of a sign-up form: an option of field tag was checked or unchecked.
 */
public interface ActRadioButtonCallBack {

    void onRadioCheck(int tag, String value, boolean checked);
}
