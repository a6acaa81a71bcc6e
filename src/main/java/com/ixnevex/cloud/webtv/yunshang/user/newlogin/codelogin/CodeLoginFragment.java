/*
 * Takes a phone number and an SMS code, checks them locally, and hands requests to a
 * CodeLoginPresenterModel built around this fragment; results come back through the CodeLoginView
 * callbacks. Asking for a code disables the button and starts a 60-second countdown shown on the
 * button itself, and the end of the countdown or a failed code request turns the button back on. A
 * successful login is recorded as a phone login before the host activity closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionConstant;

import es.dmoral.toasty.Toasty;

/**
 * SMS-code login, one of the three modes of NewLoginActivity (also hosted by LoginCodeActivity and
 * BindingActivity). A user without a nickname is sent on to "perfect".
 */
public class CodeLoginFragment extends Fragment implements CodeLoginContract.CodeLoginView {
    private EditText phone;
    private EditText code;
    private TextView getCode;
    /**
     * Created again for each view in onCreateView and cancelled in onDestroyView, so no countdown
     * keeps writing to a destroyed label.
     */
    private CountDownTimer mTimer;
    private CodeLoginContract.CodeLoginPresenterModel mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code_login, container, false);
        phone = view.findViewById(R.id.phononum);
        code = view.findViewById(R.id.code);
        getCode = view.findViewById(R.id.getcode);
        mPresenter = new CodeLoginPresenterModel(this);
        // Counts down 60000 ms in steps of 1000 ms, and integer division shows whole seconds: for
        // example, 45300 ms left gives "45s". onFinish then restores the button.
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
        getCode.setOnClickListener(v -> {
            if (!StringUtils.isMobileNO(phone.getText().toString())) {
                Toasty.normal(getContext(), "请输入正确的手机号！").show();
                return;
            }
            // The button is disabled before the request is sent, so a second tap cannot ask for
            // another code until resetCode runs. The countdown starts whether or not the request
            // later succeeds.
            getCode.setEnabled(false);
            mTimer.start();
            mPresenter.getCode(phone.getText().toString());
        });
        view.findViewById(R.id.login).setOnClickListener(v -> {
            // The agreement check runs only when the host is NewLoginActivity; any other host goes
            // straight to the phone and code checks.
            if (getActivity() instanceof NewLoginActivity && !((NewLoginActivity) getActivity()).isAgreeRule()) {
                Toasty.normal(getContext(), "请认真阅读并同意《使用条款》和《隐私政策》").show();
            } else if (!StringUtils.isMobileNO(phone.getText().toString())) {
                Toasty.normal(getContext(), "请输入正确的手机号！").show();
            } else if (StringUtils.isEmpty(code.getText().toString().trim())) {
                Toasty.normal(getContext(), "验证码不能为空！").show();
            } else {
                // The code is trimmed before sending, but the phone number goes as typed, once
                // isMobileNO has accepted it.
                mPresenter.goLogin(phone.getText().toString(), code.getText().toString().trim());
            }
        });
        return view;
    }

    /**
     * Shared by onFinish and getCodeError. Cancelling the timer first keeps an early reset from
     * being overwritten by later ticks.
     */
    private void resetCode() {
        mTimer.cancel();
        getCode.setEnabled(true);
        getCode.setText("获取验证码");
    }

    @Override
    public void getCodeSuccess() {
        Toasty.normal(getContext(), "验证码已发送，请耐心等待...").show();
    }

    @Override
    public void getCodeError(String msg) {
        Toasty.normal(getContext(), msg).show();
        resetCode();
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        Toasty.normal(getContext(), "登录成功！").show();
        LoginUtils.setloginSuccess(userInfoBean, ActionConstant.PHONELOGIN);
        // The login is already recorded when the "perfect" route opens, and the current activity
        // finishes whether or not that route was taken.
        if (StringUtils.isEmpty(userInfoBean.getNickName())) {
            RouterManager.router("perfect", getActivity());
        }
        getActivity().finish();
    }

    @Override
    public void loginError(String msg) {
        Toasty.normal(getContext(), msg).show();
    }

    @Override
    public void onDestroyView() {
        mTimer.cancel();
        super.onDestroyView();
    }
}
