/*
 * Fragment for phone-and-password sign-in. A text watcher enables the login button only while both
 * fields have text. On click it checks the host activity's agreement flag, validates the phone
 * number and password length, hashes the password with Md5Builder and passes it to
 * NormalLoginPresenterModel. The presenter answers through loginError or loginSuccess, and both
 * close the loading dialog; on success the user is stored through LoginUtils and the activity is
 * finished. The register and password-reset buttons route to other screens.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;

import es.dmoral.toasty.Toasty;

public class NormalLoginFragment extends Fragment implements NormalLoginContract.NormalLoginView {


    @BindView(R.id.phononum)
    EditText phononum;
    @BindView(R.id.edipassword)
    EditText edipassword;
    @BindView(R.id.login)
    Button login;
    /**
     * Cached root view; onCreateView reuses it while it is set, and onDestroyView detaches and
     * clears it.
     */
    private View view;
    private NormalLoginContract.NormalLoginPresenterModel mPresenter;
    private LoadingDialog.Builder builder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding and init run only when no view is cached, so the presenter, dialog and watchers
        // are not created twice for one view. Because onDestroyView sets view to null, each new
        // view creation passes this check.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_normal_login, container, false);
            ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    private void init() {
        mPresenter = new NormalLoginPresenterModel(this);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("登录中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        // Both fields share one watcher, and it rereads both fields on every change, so typing in
        // either one re-evaluates the button. For example, a filled phone field with an empty
        // password leaves login disabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 手机号和密码都不为空时才允许登录
                String passwordStr = edipassword.getText().toString();
                String userNameStr = phononum.getText().toString();
                if (!TextUtils.isEmpty(passwordStr) && !TextUtils.isEmpty(userNameStr)) {
                    login.setEnabled(true);
                } else {
                    login.setEnabled(false);
                }
            }
        };
        edipassword.addTextChangedListener(textWatcher);
        phononum.addTextChangedListener(textWatcher);
    }


    @OnClick({R.id.login, R.id.register, R.id.modifypwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // Login goes ahead only when the host is NewLoginActivity and isAgreeRule()
                // returns true; any other host always gets the agreement toast.
                if (getActivity() instanceof NewLoginActivity && ((NewLoginActivity) getActivity()).isAgreeRule()) {
                    goLogin();
                } else {
                    Toast.makeText(getActivity(), "请认真阅读并同意《使用条款》和《隐私政策》", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register:
                // Request code 888 lets onActivityResult recognise the return from the register
                // screen.
                RouterManager.router("newregister", this, 888);
                break;
            case R.id.modifypwd:
                RouterManager.router("newmodify", this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login activity is finished only when both the request code and the result code are
        // 888; any other result leaves it open.
        if (requestCode == 888 && resultCode == 888) {
            getActivity().finish();
        }
    }

    private void goLogin() {
        String phoneNumStr = phononum.getText().toString();
        if (!StringUtils.isMobileNO(phoneNumStr)) {
            Toasty.normal(getContext(), "请输入正确的手机号！", Toasty.LENGTH_SHORT).show();
            return;
        }
        String passwordStr = edipassword.getText().toString();
        // Only the lower bound is checked: a 5-character password stops here and a 6-character one
        // goes on.
        if (passwordStr.length() < 6) {
            Toasty.normal(getContext(), "密码应为6-20位", Toasty.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request and is dismissed only in loginError or
        // loginSuccess, so every presenter path must end in one of them.
        builder.show();
        // The presenter receives the MD5 output, never the typed text.
        String encodePwd = Md5Builder.encode(passwordStr);
        mPresenter.goLogin(phoneNumStr, encodePwd);
    }

    @Override
    public void loginError(String msg) {
        builder.dismiss();
        Toasty.normal(getContext(), msg, Toasty.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        builder.dismiss();
        Toasty.normal(getContext(), "登录成功！", Toasty.LENGTH_SHORT).show();
        // Stores the user with the "accountLogin" tag before the activity is finished.
        LoginUtils.setloginSuccess(userInfoBean,"accountLogin");

        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the root view from its old parent and drops the cache, so the next onCreateView
        // inflates and binds a fresh layout.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
