/*
 * Tests two profile screens against the local server. The newer screen reads the user through a
 * JSON POST to /api and saves through updateUserDetail. The older screen reads getUserInfo and
 * saves through editUserInfo. Each test registers replies before opening the screen and awaits the
 * request before checking views, because the calls complete off the test thread. The replies leave
 * out different fields to cover users who never set a sex or a nickname.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.text;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newinfo profile screen (route "user_info") and the older one (route "userinfo"). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // The profile is read from ticketapi userInfo; a user who never set a sex shows "保密"
    @Test
    public void profileWithoutSex() {
        // The reply has no sex field, so the sex view must fall back to "保密".
        t.server.put("/api", "{\"code\":200,\"data\":{\"username\":\"13800000000\",\"nickName\":\"Neo\",\"telphone\":\"13800000000\"}}");
        Activity a = open("user_info");
        StandInServer.Recorded sent = t.await("/api");
        // The request body is JSON that carries the logged-in user name.
        assertTrue(sent.text.contains("\"username\":\"13800000000\""));
        // The nickname is shown as the EditText's hint, not as its text.
        assertEquals("Neo", ((EditText) a.findViewById(R.id.nickname)).getHint().toString());
        assertEquals("保密", text(a, R.id.sex));
    }

    // A user who never set a nickname can save another field
    @Test
    public void savesWithoutNickname() {
        // This reply has no nickName field, and only the address is edited before saving.
        t.server.put("/api", "{\"code\":200,\"data\":{\"username\":\"13800000000\",\"realname\":\"张三\",\"idcard\":\"110105194912310021\","
                + "\"address\":\"旧址\",\"email\":\"a@b.cn\",\"telphone\":\"13800000000\"}}");
        Activity a = open("user_info");
        t.await("/api");
        ((EditText) a.findViewById(R.id.address)).setText("新址");
        a.findViewById(R.id.commit_btn).performClick();
        // A non-empty body sent to updateUserDetail shows the save went ahead even without a
        // nickname.
        assertTrue(t.await("/App_Config/user/updateUserDetail").body.length > 0);
    }

    // Error path: the server refuses (202)
    @Test
    public void profileRefused() {
        t.server.put("/api", "{\"code\":202}");
        Activity a = open("user_info");
        t.await("/api");
        // The error text may appear either on the load mask or as a toast; either one passes.
        assertTrue(UserTestSupport.shows(a.findViewById(R.id.load_mask), "用户信息验证出错，请稍后再试！")
                || "用户信息验证出错，请稍后再试！".equals(toast()));
    }

    // The older screen saves nickname, email and sex (editUserInfo) and reads the user back
    @Test
    public void oldProfileSaves() {
        t.server.put("/App_Config/user/getUserInfo", "{\"code\":200,\"data\":{\"username\":\"13800000000\",\"nickName\":\"Neo\",\"sex\":\"F\"}}");
        t.server.put("/App_Config/user/editUserInfo", "{\"code\":200}");
        Activity a = open("userinfo");
        t.await("/App_Config/user/getUserInfo");
        assertEquals("Neo", text(a, R.id.nickname));
        // A sex of "F" in the reply checks the sex_f radio button.
        assertEquals(R.id.sex_f, ((RadioGroup) a.findViewById(R.id.sex_group)).getCheckedRadioButtonId());

        ((EditText) a.findViewById(R.id.nickname)).setText("Trinity");
        ((EditText) a.findViewById(R.id.email)).setText("t@example.org");
        a.findViewById(R.id.save).performClick();
        StandInServer.Recorded sent = t.await("/App_Config/user/editUserInfo");
        // The saved parameters carry the edited nickname and email, plus the sex still checked in
        // the radio group.
        assertEquals("Trinity", sent.param("nickname"));
        assertEquals("t@example.org", sent.param("email"));
        assertEquals("F", sent.param("sex"));
        assertEquals("修改成功！", toast());
        // After success the screen requests getUserInfo again. The reply there still holds the
        // first nickname, so the stored nickName follows the server's answer, not the edited
        // field.
        t.await("/App_Config/user/getUserInfo");
        assertEquals("Neo", AppContext.getApp().getConValue("nickName"));
    }
}
