/*
 * Runs the account-cancellation form: the phone field is filled from the app config and locked,
 * the user asks for a verification code, types it in and submits. Taps go to UserCancelPresenter,
 * which passes them to UserCancelModel; results come back through the UserCancelView callbacks. A
 * 60-second countdown locks the code button between requests. On success, the stored login state
 * is cleared and a logged-out event is posted on the event bus.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

public class UserCancelActivity extends NewBaseActivity implements UserCancelContract.UserCancelView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.commit_btn)
    TextView commitBtn;

    /**
     * Created in init and used by the code-button branch of onViewClicked, so a click before init
     * would hit a null timer; set to null in onDestroy.
     */
    private CountDownTimer mTimer;
    private UserCancelPresenter mPresenter;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        mPresenter = new UserCancelPresenter(this);
        // The phone number is the stored "userName" value and the field is disabled, so both
        // requests always send the logged-in account's number rather than user input.
        phone.setText((String) AppContext.getApp().getConValue("userName"));
        phone.setSelection(phone.getText().length());
        phone.setEnabled(false);
        // Counts down 60 seconds in 1-second steps; the code button stays disabled until onFinish
        // or codeError resets it.
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 42500 ms remaining shows as "42s".
                setCodeBtn((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                resetCodeBtn();
            }
        };
    }

    @Override
    protected void setListener() {
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit button is enabled only while the code field holds text; the commit
                // branch still checks again before sending.
                if (StringUtils.isEmpty(editable.toString())) {
                    commitBtn.setEnabled(false);
                } else {
                    commitBtn.setEnabled(true);
                }
            }
        });
    }

    private void setCodeBtn(String text) {
        codeBtn.setText(text);
        // Disabling on every tick keeps repeated taps from restarting the countdown or sending
        // another code request.
        codeBtn.setEnabled(false);
    }

    private void resetCodeBtn() {
        if (mTimer != null) {
            // Cancelling here matters when codeError ends the countdown early; called from
            // onFinish it is harmless.
            mTimer.cancel();
        }
        codeBtn.setText("获取验证码");
        codeBtn.setEnabled(true);
    }

    @OnClick({R.id.code_btn, R.id.cancel_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.code_btn:
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }
                // The countdown starts before the request is sent; a failed request later undoes
                // it through codeError.
                mTimer.start();
                mPresenter.getCode(phone.getText().toString());
                break;
            case R.id.commit_btn:
                if (!StringUtils.isMobileNO(phone.getText().toString())) {
                    showToast("请填写正确的手机号码！");
                    return;
                }

                if (StringUtils.isEmpty(code.getText().toString())) {
                    showToast("请填写验证码！");
                    return;
                }

                // Every path out of cancelAccount ends in cancelSuccess or cancelError, and both
                // dismiss this loading view.
                showLoading();
                mPresenter.cancelAccount(phone.getText().toString(), code.getText().toString());
                break;
        }
    }

    @Override
    public void codeSuccess() {
        showToast("验证码已发送，请耐心等待...");
    }

    @Override
    public void codeError(String msg) {
        showToast(msg);
        resetCodeBtn();
    }

    @Override
    public void cancelSuccess() {
        dismissLoading();
        showToast("注销成功！");
        // Clears the persisted token and login flag and blanks the in-memory user name and token,
        // so the app treats the user as logged out.
        Hawk.delete("token");
        Hawk.delete("login");
        AppContext.getApp().getConfData().put("userName", "");
        AppContext.getApp().getConfData().put("loginToken", "");
        // UserCancelTipActivity listens for this LoginMessage(false) and finishes itself, so both
        // cancellation screens close.
        BusFactory.getBus().post(new Event.LoginMessage(false));
        finish();
    }

    @Override
    public void cancelError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick cannot update the button after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_cancel;
    }
}
