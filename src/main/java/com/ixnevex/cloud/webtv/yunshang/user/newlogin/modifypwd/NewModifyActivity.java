/*
 * Checks the phone number, SMS code and new password, then asks the presenter to reset the
 * password using an MD5 of the new one; outcomes come back through NewModifyView. The code button
 * follows a 60-second countdown, which ends either when time runs out or when a code request
 * fails. Success closes the screen, while errors leave it open for another try.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Reset password (route "newmodify"): captcha by SMS, then the new password, through
 * NewModifyPresenterModel.
 */
public class NewModifyActivity extends BaseActivity implements NewModifyContract.NewModifyView {
    private EditText phone;
    private EditText code;
    private EditText password;
    private TextView getCode;
    private CountDownTimer mTimer;
    private NewModifyContract.NewModifyPresenterModel mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_modify);
        phone = findViewById(R.id.phononum);
        code = findViewById(R.id.code);
        password = findViewById(R.id.edipassword);
        getCode = findViewById(R.id.getcode);
        mPresenter = new NewModifyPresenterModel(this);
        // Each tick shows the whole seconds left, for example "12s" for 12400 ms; at the end,
        // resetCode restores the button.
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
            // The button stays disabled from this tap until onFinish or getCodeError, which allows
            // one code request per countdown.
            getCode.setEnabled(false);
            mTimer.start();
            mPresenter.getCode(phone.getText().toString());
        });
        findViewById(R.id.confirm).setOnClickListener(v -> {
            String pwd = password.getText().toString().trim();
            if (!StringUtils.isMobileNO(phone.getText().toString())) {
                showToast("请输入正确的手机号！", 0);
            } else if (StringUtils.isEmpty(code.getText().toString().trim())) {
                showToast("验证码不能为空！", 0);
            } else if (pwd.length() < 6) {
                showToast("密码应为6-20位", 0);
            } else {
                showSimpleLoading("提交中...");
                // The presenter receives Md5Builder.encode of the trimmed password and never the
                // plain text; the code is trimmed, but the phone number is sent as typed.
                mPresenter.goConfirm(phone.getText().toString(), Md5Builder.encode(pwd), code.getText().toString().trim());
            }
        });
    }

    private void resetCode() {
        mTimer.cancel();
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送，请耐心等待...", 0);
    }

    @Override
    public void getCodeError(String msg) {
        showToast(msg, 0);
        resetCode();
    }

    @Override
    public void modifySuccess() {
        dismissLoading();
        showToast("密码修改成功！", 0);
        finish();
    }

    @Override
    public void modifyError(String msg) {
        dismissLoading();
        showToast(msg, 0);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from touching the button after the activity is destroyed.
        mTimer.cancel();
        super.onDestroy();
    }
}
