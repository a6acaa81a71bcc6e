/*
 * Validates phone and password, then runs a two-step login through LoginNormalPresenter. goLogin
 * is sent with the MD5 of the password. On loginSuccess the token is saved and getUserInfo fetches
 * the profile. The loading dialog opened on tap stays up across both steps and is closed by
 * whichever callback ends the chain.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import android.os.Bundle;
import android.widget.EditText;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionConstant;
import com.orhanobut.hawk.Hawk;

/**
 * Route "login_normal": the older account/password login (LoginNormalModel), newLogin then
 * getUserInfo.
 */
public class LoginNormalActivity extends BaseActivity implements LoginNormalContract.LoginView {
    private EditText phone;
    private EditText password;
    private LoginNormalPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_normal);
        phone = findViewById(R.id.phononum);
        password = findViewById(R.id.edipassword);
        mPresenter = new LoginNormalPresenter(this);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.login).setOnClickListener(v -> {
            String pwd = password.getText().toString();
            // The phone must pass StringUtils.isMobileNO first. After that, only the lower bound
            // of 6 characters is checked here.
            if (!StringUtils.isMobileNO(phone.getText().toString())) {
                showToast("请输入正确的手机号！", 0);
            } else if (pwd.length() < 6) {
                showToast("密码应为6-20位", 0);
            } else {
                showSimpleLoading("登录中...");
                // Only the Md5Builder result of the password is passed to the presenter.
                mPresenter.goLogin(phone.getText().toString(), Md5Builder.encode(pwd));
            }
        });
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // The token is kept in Hawk and in conf data under "loginToken" before the profile request
        // starts.
        Hawk.put("token", userBean.getToken());
        AppContext.getApp().getConfData().put("loginToken", userBean.getToken());
        // The loading dialog stays up, because this second step still has to finish.
        mPresenter.getUserInfo(userBean.getUsername());
    }

    @Override
    public void loginError(String msg) {
        // A failed first step ends the chain, so the dialog is closed here.
        dismissLoading();
        showToast(msg, 0);
    }

    @Override
    public void userInfoSuccess(UserInfoBean userInfoBean) {
        dismissLoading();
        showToast("登录成功！", 0);
        // ACCOUNTLOGIN tells LoginUtils which login method succeeded; the screen closes only after
        // this.
        LoginUtils.setloginSuccess(userInfoBean, ActionConstant.ACCOUNTLOGIN);
        finish();
    }

    @Override
    public void userInfoError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }
}
