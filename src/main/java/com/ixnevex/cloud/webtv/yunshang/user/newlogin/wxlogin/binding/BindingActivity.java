/*
 * Reuses LoginCodeActivity as it is, except that getTitleText supplies the phone-binding heading.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import com.ixnevex.cloud.webtv.yunshang.user.login.code.LoginCodeActivity;

/**
 * Route "wblogin_binding": after a WeChat sign-in the phone number is bound by SMS code.
 */
public class BindingActivity extends LoginCodeActivity {

    @Override
    protected String getTitleText() {
        return "绑定手机号";
    }
}
