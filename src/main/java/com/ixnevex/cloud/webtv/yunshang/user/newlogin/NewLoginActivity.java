/*
 * Hosts the login screen: one container shows one of three login fragments (WeChat, SMS code, or
 * user name and password), and two toggle text views switch between them. A toggle's tag holds the
 * mode it offers; clicking it shows that mode and then relabels both toggles so that together they
 * offer the two modes not on screen. The activity also opens the terms and privacy pages, reports
 * page visits to two analytics services and exposes whether the rule checkbox is ticked. It
 * finishes when a finishActivity event arrives on the event bus, which it joins in init and leaves
 * in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.CodeLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin.NormalLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.WXLoginFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    private WXLoginFragment wxLoginFragment;
    private CodeLoginFragment codeLoginFragment;
    private NormalLoginFragment normalLoginFragment;

    @BindView(R.id.wxandcode)
    TextView wxandcode;
    @BindView(R.id.userandcode)
    TextView userandcode;
    @BindView(R.id.clause)
    TextView clause;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rule_chk)
    CheckBox ruleChk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white status bar with dark icons is only set on API 23 and above, where the light
        // status bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_wxlogin);
        ButterKnife.bind(this);
        // init runs after ButterKnife.bind and setContentView, so the container view and the bound
        // fields exist.
        init();
    }

    private void init() {
        // Registered here and unregistered in onDestroy so that getMessage can receive events
        // while the screen is alive.
        BusFactory.getBus().register(this);
        fragmentManager = getSupportFragmentManager();
        // The WeChat fragment is created once and shown first; the other two are created on first
        // selection and then reused.
        wxLoginFragment = new WXLoginFragment();
        fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
    }

    @OnClick({R.id.clause, R.id.login_back, R.id.privacy,R.id.userandcode, R.id.wxandcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.userandcode:
                setUserAndCode(view);
                break;
            case R.id.wxandcode:
                setWxAndCode(view);
                break;
            case R.id.privacy:
                Router.build("adv").with("title", "隐私条款").with("isShare", true).with("url", "http://www.portal.example/privacy_protection/site.html").go(NewLoginActivity.this);
                break;
            case R.id.clause:
                Router.build("adv").with("title", "使用条款").with("isShare", true).with("url", "http://vod.portal.example/customerUse.html").go(NewLoginActivity.this);
                break;
        }
    }

    private void setUserAndCode(View view) {
        // The tag names the mode this toggle currently offers; it is set by wxText, userText or
        // codeText after each switch.
        String type = (String) view.getTag();
        if (type.equals("user")) {
            title.setText("账号密码登录");
            // The clicked toggle now offers the code mode, and wxandcode is reset below to offer
            // WeChat, so neither toggle offers the password mode now on screen.
            codeText((TextView) view);
            if (normalLoginFragment == null) {
                normalLoginFragment = new NormalLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, normalLoginFragment).commit();
        } else if (type.equals("code")) {
            title.setText("手机验证登录");
            userText((TextView) view);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        wxText(wxandcode);
    }


    private void setWxAndCode(View view) {
        String type = (String) view.getTag();
        if (type.equals("wx")) {
            title.setText("快捷登录");
            codeText((TextView) view);
            // Shows the instance made in init again rather than creating a new one.
            fragmentManager.beginTransaction().replace(R.id.frameLayout, wxLoginFragment).commit();
        } else if (type.equals("code")) {
            title.setText("手机验证登录");
            wxText((TextView) view);
            if (codeLoginFragment == null) {
                codeLoginFragment = new CodeLoginFragment();
            }
            fragmentManager.beginTransaction().replace(R.id.frameLayout, codeLoginFragment).commit();
        }
        // userandcode is reset to offer password login, so the two toggles never offer the same
        // mode after a switch.
        userText(userandcode);
    }

    private void wxText(TextView view) {
        // Each of these labellers sets text, tag and top icon together; the tag is what
        // setUserAndCode and setWxAndCode read on the next click.
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_wechat_icon), null, null);
        view.setTag("wx");
        view.setText("微信登录");
    }

    private void userText(TextView view) {
        view.setText("账号密码登录");
        view.setTag("user");
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_password_icon), null, null);
    }

    private void codeText(TextView view) {
        view.setText("手机验证码登录");
        view.setTag("code");
        view.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.login_mobilecode_icon), null, null);
    }

    /**
     * 是否同意使用条款、隐私条款
     */
    public boolean isAgreeRule() {
        return ruleChk.isChecked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and resume here pair with the page end and pause in onPause, under the
        // same page name, for both analytics services.
        StatService.onResume(this);
        StatService.onPageStart(this, "登录");
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "登录");
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs there; any non-null finishActivity event closes
     * the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity activity) {
        if (activity != null) {
            finish();
        }
    }



}
