/*
 * Covers the order detail screen and the volunteer picker it opens. order() builds one detail
 * answer whose status, orgRole and trailing fields vary per test. open() queues it, starts the
 * detail with instId, orderId, volStatus 1 and volId, and checks the request before the test looks
 * at the views. orgRole decides the join button: MEMBER joins by sending its brief info to
 * orgSign, while CAPTAIN opens the picker with the team and the places left. status decides when
 * the evaluation dialog appears and whether sign-in is refused.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol.PracticeVolSelectActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class PracticeLoveDetailActivityTest extends PracticeATestBase {

    static final String DETAIL = "/order/orderDetail";

    /**
     * One accepted volunteer (volId 70) in team 12, with takeOrgId 12. extra is spliced in just
     * before the closing braces, so when it is non-empty it must start with a comma.
     */
    private static String order(int status, String role, String extra) {
        return "{\"code\":200,\"data\":{\"id\":31,\"title\":\"帮老人买菜\",\"detail\":\"每周两次\",\"quantityDemanded\":3,\"address\":\"北街\","
                + "\"name\":\"张三\",\"phone\":\"13800000000\",\"typeName\":\"助老\",\"status\":" + status + ",\"takeOrgId\":12,\"takeOrgName\":\"红马甲\","
                + "\"volOrgCount\":1,\"orgRole\":\"" + role + "\",\"serviceTime\":\"2099-12-20 09:00:00\",\"endTime\":\"2099-12-20 11:00:00\","
                + "\"volList\":[{\"volId\":70,\"volName\":\"李四\"}]" + extra + "}}";
    }

    private PracticeLoveDetailActivity open(String json) {
        server.put(DETAIL, json);
        PracticeLoveDetailActivity activity = start(route("practice_love_detail", "instId", "88", "orderId", "31", "volStatus", 1, "volId", "7"));
        StandInServer.Recorded r = await(DETAIL);
        assertEquals("31", r.param("orderId"));
        assertEquals("7", r.param("volId"));
        return activity;
    }

    /** The detail shows the order, its accepters and, for a passed volunteer, the contact. */
    @Test
    public void detail() {
        PracticeLoveDetailActivity activity = open(order(0, "MEMBER", ""));
        assertEquals("帮老人买菜", text(activity, R.id.title));
        assertEquals("每周两次", text(activity, R.id.detail));
        assertEquals("3人", text(activity, R.id.person_num));
        assertEquals("助老", text(activity, R.id.type_name));
        // The detail joins name and phone with a single tab, unlike the list row's three.
        assertEquals("张三\t13800000000", text(activity, R.id.contact));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** Error path: a server error shows the error page. */
    @Test
    public void error() {
        server.put(DETAIL, "{\"code\":500}");
        // There is no instId here, so the 500 answer alone must switch the mask.
        PracticeLoveDetailActivity activity = start(route("practice_love_detail", "orderId", "31", "volId", "7", "volStatus", 1));
        await(DETAIL);
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /** A team leader confirms "我来帮" and the team takes the order. */
    @Test
    public void teamTakesOrder() {
        login();
        server.put("/order/takeOrder", "{\"code\":200}");
        // takeOrgId is replaced with 0 so the order has no taking team, and the captain can take
        // it for one.
        PracticeLoveDetailActivity activity = open(order(0, "CAPTAIN", "").replace("\"takeOrgId\":12", "\"takeOrgId\":0"));
        click(activity, R.id.help_btn);
        await("/App_Config/user/decodeUserInfo");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        StandInServer.Recorded r = await("/order/takeOrder");
        assertEquals("7", r.param("volId"));
        assertEquals("31", r.param("orderId"));
    }

    /** A member joins: the volunteer's brief info, then orgSign with the volunteer as JSON. */
    @Test
    public void memberJoins() {
        // The brief info fetched on the join tap is what ends up serialised into volJson.
        server.put("/vol/briefInfo", "{\"code\":200,\"data\":{\"id\":7,\"name\":\"王五\",\"logo\":\"http://img.example/w.png\"}}");
        server.put("/order/orgSign", "{\"code\":200}");
        PracticeLoveDetailActivity activity = open(order(0, "MEMBER", ""));
        assertEquals("我要加入", text(activity, R.id.join_btn));
        click(activity, R.id.join_btn);
        assertEquals("7", await("/vol/briefInfo").param("volId"));
        StandInServer.Recorded r = await("/order/orgSign");
        assertEquals("31", r.param("orderId"));
        // Only part of volJson is checked, so field order and extra fields do not matter.
        assertTrue(r.param("volJson").contains("\"name\":\"王五\""));
        assertEquals("加入成功！", toast());
    }

    /** Error path: a volunteer under punishment cannot join and nothing is sent. */
    @Test
    public void punished() {
        // A non-empty punish list must block the join before orgSign is called.
        server.put("/vol/briefInfo", "{\"code\":200,\"data\":{\"id\":7,\"name\":\"王五\",\"punish\":[{\"content\":\"缺席\"}]}}");
        PracticeLoveDetailActivity activity = open(order(0, "MEMBER", ""));
        click(activity, R.id.join_btn);
        await("/vol/briefInfo");
        assertEquals("黄牌警告处分中，无法使用该功能!", toast());
    }

    /** A captain adds volunteers: the picker opens with the team and the places left. */
    @Test
    public void captainAddsVolunteers() {
        PracticeLoveDetailActivity activity = open(order(0, "CAPTAIN", ""));
        assertEquals("添加志愿者", text(activity, R.id.join_btn));
        click(activity, R.id.join_btn);
        Intent pick = next(activity);
        assertEquals(PracticeVolSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("12", pick.getStringExtra("orgId"));
        assertEquals("红马甲", pick.getStringExtra("team"));
        // 3 demanded minus the 1 already accepted gives 2 places.
        assertEquals(2, pick.getIntExtra("num", 0));
    }

    /** The picker lists the team's volunteers; select all and commit returns them as "list". */
    @Test
    public void selectVolunteers() {
        server.put("/vol/allListByOrg", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"小明\",\"phoneNum\":\"13811112222\",\"isJoin\":0}]}");
        // num 2 bounds how many volunteers may be picked; the single volunteer here stays within
        // it.
        PracticeVolSelectActivity activity = start(route("practice_love_vol", "orderId", "31", "orgId", "12", "team", "红马甲", "num", 2));
        StandInServer.Recorded r = await("/vol/allListByOrg");
        assertEquals("12", r.param("orgId"));
        click(activity, R.id.all_btn);
        click(activity, R.id.commit_btn);
        // Commit ends the picker with RESULT_OK and returns the chosen beans in the serializable
        // list extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, ((java.util.List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("list")).size());
    }

    /** Select all leaves out a volunteer under punishment, as a tap on the row does. */
    @Test
    public void selectAllSkipsPunished() {
        // 小红 carries a punish entry, so select all must leave her out and only id 8 comes back.
        server.put("/vol/allListByOrg", "{\"code\":200,\"data\":[{\"id\":8,\"name\":\"小明\",\"isJoin\":0},"
                + "{\"id\":9,\"name\":\"小红\",\"isJoin\":0,\"punish\":[{\"content\":\"缺席\"}]}]}");
        PracticeVolSelectActivity activity = start(route("practice_love_vol", "orderId", "31", "orgId", "12", "team", "红马甲", "num", 2));
        await("/vol/allListByOrg");
        click(activity, R.id.all_btn);
        click(activity, R.id.commit_btn);
        java.util.List<?> picked = (java.util.List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals(1, picked.size());
        assertEquals(8, ((com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean) picked.get(0)).getId());
    }

    /** A captain removes an accepted volunteer after confirming. */
    @Test
    public void removeVolunteer() {
        server.put("/order/delOrgVol", "{\"code\":200}");
        PracticeLoveDetailActivity activity = open(order(0, "CAPTAIN", ""));
        // The list is laid out so the accepted volunteer's row, with its delete button, exists.
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        click(list.getChildAt(0).findViewById(R.id.delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        StandInServer.Recorded r = await("/order/delOrgVol");
        // The removed volunteer is the one from volList, volId 70.
        assertEquals("70", r.param("volId"));
        assertEquals("31", r.param("orderId"));
    }

    /** The creator of a finished order (status 5) is asked for an evaluation, which is sent. */
    @Test
    public void evaluate() {
        login();
        server.put("/order/evaluate", "{\"code\":200}");
        // creator matches the logged-in user's phone and status is 5, so the evaluation dialog
        // opens on load without a tap.
        open(order(5, "MEMBER", ",\"creator\":\"13900002222\""));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive assessment is sent as evaluateStatus 1.
        click(dialog.findViewById(R.id.assess_positive));
        ((android.widget.EditText) dialog.findViewById(R.id.assessment)).setText("很好");
        click(dialog.findViewById(R.id.commit_btn));
        StandInServer.Recorded r = await("/order/evaluate");
        assertEquals("很好", r.param("evaluate"));
        assertEquals("1", r.param("evaluateStatus"));
    }

    /** Sign-in is refused before the service starts. */
    @Test
    public void signBeforeStart() {
        // Status 6 with a service time still ahead of the clock, so the sign entry refuses with
        // 服务尚未开始.
        PracticeLoveDetailActivity activity = open(order(6, "MEMBER", ""));
        click(activity, R.id.sign_enter_btn);
        assertEquals("服务尚未开始", toast());
    }
}
