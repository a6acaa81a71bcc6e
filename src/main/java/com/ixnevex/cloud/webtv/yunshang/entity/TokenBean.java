package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * Payload of a token check. Callers only test it for null: the user fields come from the stored
 * UserInfoBean, not from here.
 */
public class TokenBean implements Serializable {

}
