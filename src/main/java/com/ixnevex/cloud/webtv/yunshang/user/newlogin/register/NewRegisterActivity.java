/*
 * Collects a phone number, SMS code, password, nickname and an optional invite code, and registers
 * through RegisterPresenter. On success it logs in straight away through a
 * NormalLoginPresenterModel, using the same hashed password. This activity is the view for both
 * presenters, so registration callbacks and login callbacks all arrive here. The loading dialog
 * opened on submit lasts through registration and the automatic login, and it closes on the first
 * error or on login success.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginContract;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginPresenterModel;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterContract;
import com.ixnevex.cloud.webtv.yunshang.user.register.RegisterPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionConstant;

/**
 * Registration (route "newregister", opened for result 888 by NormalLoginFragment): captcha and
 * newMobileRegister through RegisterPresenter, then the password login; result 888 closes the login
 * screen.
 */
public class NewRegisterActivity extends BaseActivity implements RegisterContract.RegisterView, NormalLoginContract.NormalLoginView {
    private EditText phone;
    private EditText code;
    private EditText password;
    private EditText nickname;
    private EditText inviteCode;
    private TextView getCode;
    private CountDownTimer mTimer;
    private RegisterPresenter mPresenter;
    /**
     * The MD5 of the submitted password, kept from the register tap until registerSuccess so the
     * follow-up login can reuse it without hashing again.
     */
    private String md5Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
        phone = findViewById(R.id.phononum);
        code = findViewById(R.id.code);
        password = findViewById(R.id.edipassword);
        nickname = findViewById(R.id.nickname);
        inviteCode = findViewById(R.id.invite_code);
        getCode = findViewById(R.id.getcode);
        mPresenter = new RegisterPresenter(this);
        // A 60000 ms countdown in 1000 ms steps; the label shows whole seconds left, for example
        // "30s" for 30900 ms.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                resetCode();
            }
        };
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        getCode.setOnClickListener(v -> {
            if (!StringUtils.isMobileNO(phone.getText().toString())) {
                showToast("请输入正确的手机号！", 0);
                return;
            }
            // Stays disabled until the countdown ends or codeError resets it, so only one code
            // request is possible per countdown.
            getCode.setEnabled(false);
            mTimer.start();
            mPresenter.getCode(phone.getText().toString());
        });
        findViewById(R.id.register).setOnClickListener(v -> {
            String pwd = password.getText().toString().trim();
            if (!StringUtils.isMobileNO(phone.getText().toString())) {
                showToast("请输入正确的手机号！", 0);
            } else if (StringUtils.isEmpty(code.getText().toString().trim())) {
                showToast("验证码不能为空！", 0);
            } else if (pwd.length() < 6) {
                showToast("密码应为6-20位", 0);
            } else if (StringUtils.isEmpty(nickname.getText().toString().trim())) {
                showToast("昵称不能为空！", 0);
            } else {
                showSimpleLoading("注册中...");
                // Hashed once here; goRegister and the later goLogin both send this same value.
                md5Password = Md5Builder.encode(pwd);
                mPresenter.goRegister(phone.getText().toString(), md5Password, nickname.getText().toString().trim(),
                        code.getText().toString().trim(), inviteCode.getText().toString().trim());
            }
        });
    }

    private void resetCode() {
        mTimer.cancel();
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
    }

    @Override
    public void registerSuccess(UserBean userBean) {
        showToast("注册成功！", 0);
        // Builds a new login presenter with this activity as its view, so its loginSuccess or
        // loginError arrives below while the loading dialog stays up.
        new NormalLoginPresenterModel(this).goLogin(phone.getText().toString(), md5Password);
    }

    @Override
    public void codeSuccess(String result) {
        // Shows the presenter's message as it is and leaves the countdown running.
        showToast(result, 0);
    }

    @Override
    public void codeError(String result) {
        showToast(result, 0);
        resetCode();
    }

    @Override
    public void registerError(String result) {
        dismissLoading();
        showToast(result, 0);
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        dismissLoading();
        LoginUtils.setloginSuccess(userInfoBean, ActionConstant.REGISTER);
        // Called before finish, so the calling activity receives 888 in its onActivityResult.
        setResult(888);
        finish();
    }

    @Override
    public void loginError(String msg) {
        dismissLoading();
        showToast(msg, 0);
        // Finishing without setResult means the caller gets no 888, even though the account is
        // already registered.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to the button after the activity is gone.
        mTimer.cancel();
        super.onDestroy();
    }
}
