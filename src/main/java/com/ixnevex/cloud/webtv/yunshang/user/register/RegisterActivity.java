/*
 * Runs the phone-number sign-up screen. It binds its views with ButterKnife, wires the input
 * listeners, and passes checked input to a RegisterPresenter, which answers through the
 * RegisterContract.RegisterView callbacks below. Asking for a code starts a 60-second
 * CountDownTimer that locks the code button. resetCodeBtn unlocks it when the timer finishes, when
 * the code request fails, or after registration succeeds. Submitting shows a loading dialog first,
 * and every failed check or presenter callback must dismiss it. On success the phone number and
 * the hashed password go back to the caller as the activity result, and the screen closes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.phone)
	EditText phone;
	@BindView(R.id.cancel_phone)
	ImageView cancelPhone;
	@BindView(R.id.getcode)
	TextView getcode;
	@BindView(R.id.code)
	EditText code;
	@BindView(R.id.pwd)
	EditText pwd;
	@BindView(R.id.cancel_pwd)
	ImageView cancelPwd;
	@BindView(R.id.nickname)
	EditText nickname;
	@BindView(R.id.register_rule_tg)
	ToggleButton registerRuleTg;
	@BindView(R.id.register_rule_tv)
	TextView registerRuleTv;
	@BindView(R.id.commit)
	Button commit;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.rule_message)
	TextView ruleMessage;
	@BindView(R.id.rule_commit)
	Button ruleCommit;
	@BindView(R.id.rule_layout)
	RelativeLayout ruleLayout;
	@BindView(R.id.invite_code)
	EditText inviteCode;

	/**
	 * Created in onCreate and used by the code button and the submit button.
	 */
	private RegisterPresenter mPresenter;
	/**
	 * Set when a code is requested and set again, trimmed, on submit; the later value is the one
	 * returned in the result.
	 */
	private String userName;
	/**
	 * Holds the Md5Builder hash of the trimmed password, not the typed text. That hash is what
	 * goes to the server and back to the caller.
	 */
	private String password;
	private String nickName;
	/**
	 * Created in initView; resetCodeBtn and onDestroy null-check it before cancelling.
	 */
	private CountDownTimer mTimer;
	/**
	 * Loading dialog builder, configured once in initView and shown at the start of each submit.
	 */
	private LoadingDialog.Builder builder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Binding has to happen before initView and setListener, because both use the bound
		// fields.
		ButterKnife.bind(this);
		mPresenter = new RegisterPresenter(this);
		initView();
		setListener();
	}

	private void initView() {
		title.setText("注册");

		// The screen is locked to portrait on every API level except O (26).
		if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		ruleMessage.setMovementMethod(new ScrollingMovementMethod());

		// Runs for 60000 ms and ticks every 1000 ms. Integer division sets the label, so a tick
		// with 42500 ms left shows 42.
		mTimer = new CountDownTimer(60 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				setCodeBtn((millisUntilFinished / 1000) + "s后重新获取");
			}

			@Override
			public void onFinish() {
				// When the minute ends, the button goes back to its normal look and becomes
				// clickable.
				resetCodeBtn();
			}
		};

		// The dialog can be closed with back but not by touching outside it. A cancelled dialog
		// does not stop the request already sent.
		builder = new LoadingDialog.Builder(this);
		builder.setTitle("注册中...");
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(true);
	}

	private void setListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RegisterActivity.this.finish();
			}
		});

		phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// 手机号输入框不为空时显示清除按钮
				if (StringUtils.isEmpty(editable.toString())) {
					cancelPhone.setVisibility(View.INVISIBLE);
				} else {
					cancelPhone.setVisibility(View.VISIBLE);
				}
			}
		});

		cancelPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				phone.setText("");
			}
		});

		// This toggle is the only thing that enables or disables commit, and it swaps the button
		// background to match. The submit handler still checks the toggle state itself.
		registerRuleTg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					commit.setEnabled(true);
					commit.setBackgroundResource(R.drawable.button_bg_on);
				} else {
					commit.setEnabled(false);
					commit.setBackgroundResource(R.drawable.button_bg_off);
				}
			}
		});

		pwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (StringUtils.isEmpty(editable.toString())) {
					cancelPwd.setVisibility(View.INVISIBLE);
				} else {
					cancelPwd.setVisibility(View.VISIBLE);
				}
			}
		});

		cancelPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pwd.setText("");
			}
		});

		registerRuleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the rules overlay; ruleCommit hides it again with GONE, so it takes up no
				// layout space.
				ruleLayout.setVisibility(View.VISIBLE);
			}
		});

		ruleCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ruleLayout.setVisibility(View.GONE);
			}
		});

		getcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The number is read and saved here. If it fails isMobileNO, only a toast is shown
				// and no request is made.
				userName = phone.getText().toString();
				if (StringUtils.isMobileNO(userName)) {
					// The timer starts before the request is sent, so the button locks at once.
					// codeError unlocks it if the request fails.
					mTimer.start();
					mPresenter.getCode(userName);
				} else {
					Toasty.normal(RegisterActivity.this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is shown before validation, so every early return below has to
				// dismiss it. Checks run in this order: rules accepted, phone, code, password,
				// nickname.
				builder.show();
				if (!registerRuleTg.isChecked()) {
					Toasty.normal(RegisterActivity.this, "请勾选并同意使用条款！", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				}

				if (!StringUtils.isMobileNO(phone.getText().toString())) {
					Toasty.normal(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				}
				if (StringUtils.isEmpty(code.getText().toString())) {
					Toasty.normal(RegisterActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				}
				// The password is trimmed before it is checked, so "  abc12  " counts as 5
				// characters and is rejected by the length check.
				String pass = pwd.getText().toString().trim();
				if (StringUtils.isEmpty(pass)) {
					Toasty.normal(RegisterActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				} else if (pass.length() < 6) {
					Toasty.normal(RegisterActivity.this, "密码应为6-20位", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				}
				if (StringUtils.isEmpty(nickname.getText().toString())) {
					Toasty.normal(RegisterActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
					builder.dismiss();
					return;
				}

				// The invite code is the only field passed untrimmed and unchecked; an empty field
				// is sent as an empty string.
				password = Md5Builder.encode(pass);
				userName = phone.getText().toString().trim();
				nickName = nickname.getText().toString().trim();
				mPresenter.goRegister(userName, password, nickName, code.getText().toString().trim(), inviteCode.getText().toString());
			}
		});
	}

	/**
	 * Dismisses the dialog, cancels the countdown, returns the credentials with RESULT_OK, logs a
	 * "register" event and closes the screen.
	 */
	@Override
	public void registerSuccess(UserBean userBean) {
		builder.dismiss();
		Toasty.normal(this, "注册成功！", Toast.LENGTH_SHORT).show();
		resetCodeBtn();

		// Index 0 is the trimmed phone number and index 1 is the MD5 hash, not the plain password.
		String[] user = {userName, password};
		Intent intent = new Intent();
		intent.putExtra("user", user);
		this.setResult(RESULT_OK, intent);

		ActionLogUtils.getInstance().onEvent("register");
		this.finish();
	}

	/**
	 * Leaves the countdown running, so the button stays locked until the minute ends.
	 */
	@Override
	public void codeSuccess(String result) {
		Toasty.normal(this, result, Toast.LENGTH_SHORT).show();
		builder.dismiss();
	}

	/**
	 * Resets the button at once so the user can retry without waiting for the timer.
	 */
	@Override
	public void codeError(String result) {
		Toasty.normal(this, result, Toast.LENGTH_SHORT).show();
		resetCodeBtn();
	}

	/**
	 * Keeps the entered fields and the countdown as they are; it only clears the dialog and shows
	 * the message.
	 */
	@Override
	public void registerError(String result) {
		Toasty.normal(this, result, Toast.LENGTH_SHORT).show();
		builder.dismiss();
	}

	/**
	 * Called on every tick. Disabling the button here is what blocks repeat code requests during
	 * the countdown.
	 */
	private void setCodeBtn(String text) {
		getcode.setText(text);
		getcode.setBackgroundResource(R.color.global_gray_lv3);
		getcode.setTextColor(getResources().getColor(R.color.global_gray_lv2));
		getcode.setEnabled(false);
	}

	/**
	 * Cancelling first stops further onTick calls, which would otherwise lock the button again
	 * after this reset.
	 */
	private void resetCodeBtn() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		getcode.setText("获取验证码");
		getcode.setTextColor(getResources().getColor(R.color.global_base));
		getcode.setBackgroundResource(R.drawable.button_bg_border);
		getcode.setEnabled(true);
	}

	/**
	 * Each page-start call here is paired with a page-end call in onPause under the same page
	 * name.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		//百度统计
		StatService.onResume(this);
		StatService.onPageStart(this, "注册");
		//友盟
		MobclickAgent.onPageStart("注册");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		//百度统计
		StatService.onPause(this);
		StatService.onPageEnd(this, "注册");
		//友盟
		MobclickAgent.onPageEnd("注册");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so no tick or finish callback touches views after the activity is
		// destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}
}
