/*
 * Callback contract only; implementers decide whether a check change is accepted.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

/**
 * Check box field of a sign-up form: returns whether the change is accepted.
 */
public interface ActCheckBoxCallBack {

    boolean onCheck(int tag, String value, boolean checked);
}
