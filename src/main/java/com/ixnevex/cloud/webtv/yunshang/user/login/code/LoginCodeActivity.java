/*
 * Shows CodeLoginFragment inside frameLayout under a title bar whose text comes from
 * getTitleText().
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.code;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginFragment;

/**
 * Route "login_code": SMS-code login on its own screen.
 */
public class LoginCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        ((TextView) findViewById(R.id.title)).setText(getTitleText());
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // Added only on first creation, so recreation keeps the restored fragment instead of
        // adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, new CodeLoginFragment()).commit();
        }
    }

    /**
     * Default title; subclasses may override it.
     */
    protected String getTitleText() {
        return "手机验证登录";
    }
}
