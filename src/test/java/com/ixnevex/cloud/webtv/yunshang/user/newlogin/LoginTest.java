/*
 * Exercises login, registration and password reset through the entry points the app uses:
 * RouterManager.routerLogin and Router routes. Each test reads the started intent from a shadow
 * and builds the screen from it with Robolectric. Replies are registered on a StandInServer per
 * path before the click. The test awaits the request, then idles the main looper so the response
 * callback runs. It then checks sent form fields, toasts, stored config values and whether the
 * screen finishes. Flows whose client reaches the server only through the JVM proxy properties run
 * inside viaProxy, which sets those properties and restores them afterwards.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login, registration and password reset, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Only the server of a fresh UserTestSupport is kept, and tearDown closes just that server.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = new com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport().server;
        // Clears the stored userName so every test starts logged out. A later empty userName then
        // means no login happened.
        AppContext.getApp().getConfData().put("userName", "");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Runs every task queued on the main looper. Response callbacks posted there only take effect
     * after this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs test with the JVM's proxy setting on the stand-in (the direct okhttp3 calls reach it), then restores it. */
    private void viaProxy(Runnable test) {
        // Keeps the previous values, which may be null, so the finally block can put back exactly
        // what was there.
        String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
        // Host and port come from parsing server.base(); for example, a base on port 8080 sets
        // http.proxyPort to the string 8080.
        System.setProperty("http.proxyHost", URI.create(server.base()).getHost());
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.base()).getPort()));
        try {
            test.run();
        } finally {
            // A property that was unset is cleared instead of set, because System.setProperty
            // throws on a null value.
            if (host == null) System.clearProperty("http.proxyHost"); else System.setProperty("http.proxyHost", host);
            if (port == null) System.clearProperty("http.proxyPort"); else System.setProperty("http.proxyPort", port);
        }
    }

    /** Idles the main looper until the stand-in got a request to path (a direct okhttp3 call's handler posts on it). */
    private void idleUntil(String path) {
        // Gives up after 5000 ms without failing; the caller's later await or assertion then
        // reports the missing request.
        long end = System.currentTimeMillis() + 5000;
        while (server.last(path) == null && System.currentTimeMillis() < end) {
            idle();
        }
    }

    private static String toast() {
        // getTextOfLatestToast is null when no toast has been shown, so toString would throw. Call
        // this only where a toast is expected.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** RouterManager.routerLogin opens the login screen (route "newlogin_code"). */
    private NewLoginActivity login() {
        // Starts login from the application context with request code -1, so the started intent is
        // read from the application's shadow.
        RouterManager.routerLogin(RuntimeEnvironment.getApplication(), -1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads one form-encoded field from a raw body. For username=1&password=ab and the name
     * password, it returns ab. A field that is absent gives null, and values come back as sent,
     * without URL decoding.
     */
    private static String field(String text, String name) {
        Matcher m = Pattern.compile(name + "=([^&]*)").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    // The account/password mode logs in (newLogin, then getUserInfo) once the terms are agreed
    @Test
    public void passwordLogin() {
        NewLoginActivity a = login();
        // The mode buttons show their icons before the first swap.
        assertNotNull(((android.widget.TextView) a.findViewById(R.id.userandcode)).getCompoundDrawables()[1]);
        // Switches to account/password mode; idling lets the swap finish before the title is read.
        a.findViewById(R.id.userandcode).performClick();
        idle();
        assertEquals("账号密码登录", ((android.widget.TextView) a.findViewById(R.id.title)).getText().toString());
        type(a, R.id.phononum, "13800000000");
        type(a, R.id.edipassword, "secret1");
        // The first click is made with the terms box unchecked and must be refused with the
        // agreement notice.
        a.findViewById(R.id.login).performClick();
        assertEquals("请认真阅读并同意《使用条款》和《隐私政策》", toast());
        idle();

        // Login returns a token, and user info returns a nickname. Both paths need replies before
        // the second click.
        server.put("/App_Config/user/newLogin", "{\"code\":200,\"data\":{\"token\":\"tk1\",\"username\":\"13800000000\"}}");
        server.put("/App_Config/user/getUserInfo", "{\"code\":200,\"data\":{\"username\":\"13800000000\",\"nickName\":\"Neo\"}}");
        ((CheckBox) a.findViewById(R.id.rule_chk)).setChecked(true);
        a.findViewById(R.id.login).performClick();
        // Each await is followed by an idle so the posted response callback runs before the next
        // request is awaited or any state is read.
        StandInServer.Recorded sent = server.await("/App_Config/user/newLogin", 5000);
        idle();
        server.await("/App_Config/user/getUserInfo", 5000);
        idle();
        // The sent password must equal Md5Builder.encode of the typed text, and username must
        // equal the typed phone.
        assertEquals(Md5Builder.encode("secret1"), field(sent.text, "password"));
        assertEquals("13800000000", field(sent.text, "username"));
        // Success is seen in the app config, with userName and nickName taken from the user-info
        // reply, and in the screen finishing.
        assertEquals("13800000000", AppContext.getApp().getConValue("userName"));
        assertEquals("Neo", AppContext.getApp().getConValue("nickName"));
        assertTrue(a.isFinishing());
    }

    // A user-info reply with an error code is a failed login, not a login without user data
    @Test
    public void userInfoErrorIsNoLogin() {
        NewLoginActivity a = login();
        a.findViewById(R.id.userandcode).performClick();
        idle();
        type(a, R.id.phononum, "13800000000");
        type(a, R.id.edipassword, "secret1");
        server.put("/App_Config/user/newLogin", "{\"code\":200,\"data\":{\"token\":\"tk1\",\"username\":\"13800000000\"}}");
        // newLogin succeeds but user info answers 202, the case under test.
        server.put("/App_Config/user/getUserInfo", "{\"code\":202}");
        ((CheckBox) a.findViewById(R.id.rule_chk)).setChecked(true);
        a.findViewById(R.id.login).performClick();
        server.await("/App_Config/user/newLogin", 5000);
        idle();
        server.await("/App_Config/user/getUserInfo", 5000);
        idle();
        // The error toast, the still-empty userName and the unfinished screen together show that a
        // token alone does not count as a login.
        assertEquals("用户不存在！", toast());
        assertEquals("", AppContext.getApp().getConValue("userName"));
        assertTrue(!a.isFinishing());
    }

    // WeChat quick login runs on the WeChat SDK and reports that WeChat is not available
    @Test
    public void weChatNotAvailable() {
        NewLoginActivity a = login();
        ((CheckBox) a.findViewById(R.id.rule_chk)).setChecked(true);
        a.findViewById(R.id.wx_login).performClick();
        assertEquals("您还未安装微信客户端", toast());
        assertEquals("", AppContext.getApp().getConValue("userName"));
    }

    // SMS-code login: captcha (type 3), codeLogin, getUserInfo; a user without nickname goes on to "perfect"
    @Test
    public void smsCodeLogin() {
        NewLoginActivity a = login();
        // wxandcode switches the screen to the SMS-code mode.
        a.findViewById(R.id.wxandcode).performClick();
        idle();
        ((CheckBox) a.findViewById(R.id.rule_chk)).setChecked(true);
        server.put("/App_Config/user/newGetCaptcha", "{\"code\":200}");
        type(a, R.id.phononum, "13900000000");
        a.findViewById(R.id.getcode).performClick();
        StandInServer.Recorded captcha = server.await("/App_Config/user/newGetCaptcha", 5000);
        idle();
        // The login screen asks for captcha type 3; the reset screen below must send type 2.
        assertEquals("3", field(captcha.text, "type"));
        assertEquals("验证码已发送，请耐心等待...", toast());

        server.put("/App_Config/user/codeLogin", "{\"code\":200,\"data\":{\"token\":\"tk2\",\"username\":\"13900000000\"}}");
        // This user-info reply has no nickName, which is the case that must lead to the started
        // PerfectActivity checked below.
        server.put("/App_Config/user/getUserInfo", "{\"code\":200,\"data\":{\"username\":\"13900000000\"}}");
        type(a, R.id.code, "4321");
        a.findViewById(R.id.login).performClick();
        StandInServer.Recorded sent = server.await("/App_Config/user/codeLogin", 5000);
        idle();
        server.await("/App_Config/user/getUserInfo", 5000);
        idle();
        // The code typed into the code field must be sent as the captcha field of codeLogin.
        assertEquals("4321", field(sent.text, "captcha"));
        assertEquals("13900000000", AppContext.getApp().getConValue("userName"));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The class is compared by name as a string, so the test does not refer to
        // PerfectActivity's class.
        assertEquals("com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin.perfect.PerfectActivity", next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // Registration (RegisterModel talks to its host directly, which without the proxy
    // setting the stand-in cannot answer): a failed request is reported once, and no result is set
    @Test
    public void registerRequestFails() {
        NewLoginActivity a = login();
        a.findViewById(R.id.userandcode).performClick();
        idle();
        a.findViewById(R.id.register).performClick();
        // The register button starts NewRegisterActivity from the login screen, so the intent
        // comes from that activity's shadow, not the application's.
        Intent intent = shadowOf(a).getNextStartedActivity();
        Activity reg = Robolectric.buildActivity(com.ixnevex.cloud.webtv.yunshang.user.newlogin.register.NewRegisterActivity.class, intent).setup().get();
        type(reg, R.id.phononum, "13700000000");
        type(reg, R.id.code, "1111");
        type(reg, R.id.edipassword, "secret1");
        type(reg, R.id.nickname, "Ann");
        reg.findViewById(R.id.register).performClick();
        long end = System.currentTimeMillis() + 5000;
        // The failure toast comes from a background request, so the looper is idled until that
        // exact text appears or 5000 ms pass. String.valueOf turns a missing toast into the text
        // null instead of throwing.
        while (!"注册失败！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("注册失败！", toast());
        // Exactly one toast overall means the failure was not reported twice.
        assertEquals(1, ShadowToast.shownToastCount());
        // RESULT_CANCELED is the default code, so the failed registration set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reg).getResultCode());
    }

    // Through the proxy setting newMobileRegister succeeds, then the
    // password login (newLogin, getUserInfo) logs the new user in and result 888 closes the login screen
    @Test
    public void registerThenLoggedIn() {
        // All three replies are set before the register screen opens. With the proxy properties
        // set, its direct okhttp3 calls reach the server.
        viaProxy(() -> {
            server.put("/App_Config/user/newMobileRegister", "{\"code\":200,\"data\":{\"username\":\"13700000000\"}}");
            server.put("/App_Config/user/newLogin", "{\"code\":200,\"data\":{\"token\":\"tk3\",\"username\":\"13700000000\"}}");
            server.put("/App_Config/user/getUserInfo", "{\"code\":200,\"data\":{\"username\":\"13700000000\",\"nickName\":\"Ann\"}}");
            Activity reg = com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open("newregister");
            type(reg, R.id.phononum, "13700000000");
            type(reg, R.id.code, "1111");
            type(reg, R.id.edipassword, "secret1");
            type(reg, R.id.nickname, "Ann");
            reg.findViewById(R.id.register).performClick();
            // Registration is followed by a newLogin request, and the register request is read
            // with last right after. Waiting for newLogin is therefore expected to leave it
            // already recorded.
            idleUntil("/App_Config/user/newLogin");
            // The typed code must be sent as the captcha field of newMobileRegister.
            assertEquals("1111", field(server.last("/App_Config/user/newMobileRegister").text, "captcha"));
            server.await("/App_Config/user/newLogin", 5000);
            idle();
            server.await("/App_Config/user/getUserInfo", 5000);
            idle();
            assertEquals("Ann", AppContext.getApp().getConValue("nickName"));
            // On success the register screen must finish with result code 888.
            assertEquals(888, shadowOf(reg).getResultCode());
            assertTrue(reg.isFinishing());
        });
    }

    // Reset password: captcha type 2, then newChangePassword with the MD5 of the new password
    @Test
    public void resetPassword() {
        // Opens the reset screen by route from the application context, then builds it from the
        // intent the application's shadow recorded.
        Router.build("newmodify").go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity.class, intent).setup().get();
        server.put("/App_Config/user/newGetCaptcha", "{\"code\":200}");
        server.put("/App_Config/user/newChangePassword", "{\"code\":200}");
        type(a, R.id.phononum, "13600000000");
        a.findViewById(R.id.getcode).performClick();
        // Type 2 is the reset flow's captcha type; the await comes before idling, so the request
        // has been recorded when its field is read.
        assertEquals("2", field(server.await("/App_Config/user/newGetCaptcha", 5000).text, "type"));
        idle();
        type(a, R.id.code, "2222");
        type(a, R.id.edipassword, "newpass");
        a.findViewById(R.id.confirm).performClick();
        StandInServer.Recorded sent = server.await("/App_Config/user/newChangePassword", 5000);
        idle();
        // As with login, the new password is sent as its Md5Builder hash.
        assertEquals(Md5Builder.encode("newpass"), field(sent.text, "password"));
        assertEquals("密码修改成功！", toast());
        assertTrue(a.isFinishing());
    }

    // Error path: the server refuses the captcha request (202)
    @Test
    public void captchaRefused() {
        Router.build("newmodify").go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd.NewModifyActivity.class, intent).setup().get();
        server.put("/App_Config/user/newGetCaptcha", "{\"code\":202}");
        type(a, R.id.phononum, "13600000000");
        a.findViewById(R.id.getcode).performClick();
        server.await("/App_Config/user/newGetCaptcha", 5000);
        idle();
        assertEquals("获取验证码失败!", toast());
        // After the refusal, the get-code button must be enabled again so another request can be
        // made.
        assertTrue(a.findViewById(R.id.getcode).isEnabled());
    }

    // The older password login ("login_normal") reports a failed request
    @Test
    public void oldLoginRequestFails() {
        Router.build("login_normal").go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(com.ixnevex.cloud.webtv.yunshang.user.login.normal.LoginNormalActivity.class, intent).setup().get();
        type(a, R.id.phononum, "13800000000");
        type(a, R.id.edipassword, "secret1");
        a.findViewById(R.id.login).performClick();
        long end = System.currentTimeMillis() + 5000;
        // Idles until any toast appears, for at most 5000 ms, because the failure is reported from
        // a background call.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("网络异常，登录失败！", toast());
        // A single toast means the failure was reported once.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    // Through the proxy setting the older password login succeeds, then its user info logs the user in
    @Test
    public void oldLoginThenUserInfo() {
        viaProxy(() -> {
            server.put("/App_Config/user/newLogin", "{\"code\":200,\"data\":{\"token\":\"tk4\",\"username\":\"13800000000\"}}");
            server.put("/App_Config/user/getUserInfo", "{\"code\":200,\"data\":{\"username\":\"13800000000\",\"nickName\":\"Neo\"}}");
            Activity a = com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open("login_normal");
            type(a, R.id.phononum, "13800000000");
            type(a, R.id.edipassword, "secret1");
            a.findViewById(R.id.login).performClick();
            // Waits for getUserInfo, which follows the login reply, so the newLogin request is
            // expected to be recorded when last reads it.
            idleUntil("/App_Config/user/getUserInfo");
            assertEquals(Md5Builder.encode("secret1"), field(server.last("/App_Config/user/newLogin").text, "password"));
            // The user-info request must carry the logged-in account as its username parameter.
            assertEquals("13800000000", server.await("/App_Config/user/getUserInfo", 5000).param("username"));
            idle();
            assertEquals("登录成功！", toast());
            assertEquals("13800000000", AppContext.getApp().getConValue("userName"));
            assertTrue(a.isFinishing());
        });
    }
}
