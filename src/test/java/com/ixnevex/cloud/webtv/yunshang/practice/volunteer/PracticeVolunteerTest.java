package com.ixnevex.cloud.webtv.yunshang.practice.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignOrgBean;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list.PracticeVolunteerActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.PracticeNewVolActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeVolunteerSignFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.search.PracticeOrigationSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team.PracticeAddressMapActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team.PracticeTeamSignFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Volunteer lists, search, sign-up of volunteers and teams. */
@RunWith(RobolectricTestRunner.class)
public class PracticeVolunteerTest extends PracticeBTestBase {

    private static final String VOLS = "{\"code\":200,\"data\":[{\"id\":5,\"name\":\"Wang Fang\",\"level\":2,\"orgs\":[{\"id\":31,\"name\":\"Green\"},{\"id\":32,\"name\":\"Blue\"}]}]}";
    private static final String OPTION = "{\"code\":200,\"data\":{\"tagList\":[{\"id\":1,\"name\":\"助老\"},{\"id\":2,\"name\":\"环保\"}],"
            + "\"orgList\":[{\"orgList\":[{\"id\":31,\"name\":\"Green\"},{\"id\":32,\"name\":\"Blue\"}]}]}}";

    /** A team's volunteers, then a keyword search within the team. */
    @Test
    public void vol1_teamVolunteers() {
        server.put("/vol/volByOrg", VOLS);
        server.put("/vol/searchByOrg", "{\"code\":202}");
        Activity screen = open(Router.build("practice_volunteer").with("isVolunteer", true).with("title", "志愿者").with("orgId", "31"));
        StandInServer.Recorded r = answered("/vol/volByOrg");
        assertEquals("31", r.param("orgId"));
        assertEquals("1", r.param("page"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("服务队：Green,Blue", text(row(list, 0), R.id.organization));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("Li");
        screen.findViewById(R.id.search_btn).performClick();
        assertEquals("Li", answered("/vol/searchByOrg").param("key"));
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask).contains("暂无任何志愿者"));
    }

    /** After a rotation the team's volunteers are listed again. */
    @Test
    public void vol1_teamVolunteersAfterRotation() {
        server.put("/vol/volByOrg", VOLS);
        Intent intent = new Intent().putExtra("isVolunteer", true).putExtra("title", "志愿者").putExtra("orgId", "31");
        ActivityController<PracticeVolunteerActivity> vols = Robolectric.buildActivity(PracticeVolunteerActivity.class, intent).setup();
        answered("/vol/volByOrg");
        vols.recreate();
        assertEquals("31", answered("/vol/volByOrg").param("orgId"));
        RecyclerView list = vols.get().findViewById(R.id.recycle_view);
        assertEquals("服务队：Green,Blue", text(row(list, 0), R.id.organization));
    }

    /** A user not yet a volunteer is offered the sign-up. */
    @Test
    public void vol1_becomeVolunteer() {
        AppContext.getApp().getConfData().put("userName", "13900001111");
        server.put("/vol/listBySite", VOLS);
        server.put("/vol/isVol", "{\"code\":200,\"data\":{\"volId\":0,\"status\":\"NOT_VERIFY\"}}");
        Activity screen = open(Router.build("practice_volunteer").with("title", "志愿者").with("id", "8"));
        answered("/vol/listBySite");
        assertEquals("13900001111", answered("/vol/isVol").param("phone"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.become_btn).getVisibility());
        screen.findViewById(R.id.become_btn).performClick();
        assertEquals("8", next(screen).getStringExtra("instId"));
    }

    /** The volunteer board opens on the project ranking. */
    @Test
    public void vol2_board() {
        server.put("/vol/listByActNum", VOLS);
        Activity screen = Robolectric.buildActivity(PracticeNewVolActivity.class).setup().get();
        answered("/vol/listByActNum");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("姓名：Wang Fang", text(row(list, 0), R.id.name));
    }

    /** The board's search button opens the volunteer search. */
    @Test
    public void vol3_openSearch() {
        server.put("/vol/listByActNum", VOLS);
        Activity screen = Robolectric.buildActivity(PracticeNewVolActivity.class).setup().get();
        screen.findViewById(R.id.search_btn).performClick();
        assertTrue(next(screen).getComponent().getClassName().endsWith("PracticeVolSearchActivity"));
    }

    /** Volunteer search by keyword from the keyboard. */
    @Test
    public void vol4_search() {
        server.put("/vol/search", VOLS);
        Activity screen = open(Router.build("practice_vol_search"));
        EditText box = screen.findViewById(R.id.search_txt);
        box.setText("Wang");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Wang", answered("/vol/search").param("key"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("姓名：Wang Fang", text(row(list, 0), R.id.name));
    }

    /** The sign-up host shows the volunteer and the team form as tabs. */
    @Test
    public void vol5_signHost() {
        server.put("/vol/option", OPTION);
        Activity screen = open(Router.build("practice_sign").with("instId", "8").with("volStatus", 0).with("volName", "").with("volLogo", ""));
        assertEquals("8", answered("/street/simpleList").param("instId"));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The volunteer form shows the service tags; status 2 covers it with "under review". */
    @Test
    public void vol6_volunteerForm() {
        server.put("/vol/option", OPTION);
        PracticeVolunteerSignFragment form = show(PracticeVolunteerSignFragment.newInstance("8", 0, "", ""));
        answered("/vol/option");
        RecyclerView tags = form.getView().findViewById(R.id.recycle_view);
        assertEquals("环保", ((ToggleButton) row(tags, 1).findViewById(R.id.option)).getText().toString());
        assertEquals(View.GONE, form.getView().findViewById(R.id.mask_layout).getVisibility());
        assertEquals("", text(form.getView(), R.id.address_select)); // the area starts empty
        PracticeVolunteerSignFragment judged = show(PracticeVolunteerSignFragment.newInstance("8", 2, "", ""));
        assertEquals("志愿者资格审核中~", text(judged.getView(), R.id.vol_tip));
    }

    /** The area picker walks the shipped address tree down to a street, which fills the area. */
    @Test
    public void vol6_areaPicker() {
        server.put("/vol/option", OPTION);
        PracticeVolunteerSignFragment form = show(PracticeVolunteerSignFragment.newInstance("8", 0, "", ""));
        answered("/vol/option");
        form.getView().findViewById(R.id.address_select).performClick();
        ListView areas = (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        for (int level = 0; level < 4; level++) {
            areas.performItemClick(null, 0, 0);
        }
        assertEquals("安徽省合肥市蜀山区三里庵街道", text(form.getView(), R.id.address_select));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** A failed option list shows the retry page. */
    @Test
    public void vol6_optionError() {
        server.put("/vol/option", "{\"code\":500}");
        PracticeVolunteerSignFragment form = show(PracticeVolunteerSignFragment.newInstance("8", 0, "", ""));
        answered("/vol/option");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) form.getView().findViewById(R.id.load_mask)).getStatus());
    }

    /** The team picker returns the list with the tapped team checked. */
    @Test
    public void vol7_teamPicker() {
        List<PracticeSignOrgBean> groups = new Gson().fromJson("[{\"orgList\":[{\"id\":31,\"name\":\"Green\"},{\"id\":32,\"name\":\"Blue\"}]}]",
                new TypeToken<List<PracticeSignOrgBean>>() {}.getType());
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) groups);
        Activity screen = open(Router.build("practice_tag_search").with("bundle", bundle));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        row(list, 1).performClick();
        screen.findViewById(R.id.commit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<PracticeSignOrgBean> back = (List<PracticeSignOrgBean>) shadowOf(screen).getResultIntent().getSerializableExtra("list");
        assertTrue(back.get(0).getOrgList().get(1).isChecked());
        assertTrue(!back.get(0).getOrgList().get(0).isChecked());
    }

    /** The pledge link opens the pledge page. */
    @Test
    public void vol8_pledge() {
        server.put("/vol/option", OPTION);
        PracticeVolunteerSignFragment form = show(PracticeVolunteerSignFragment.newInstance("8", 0, "", ""));
        form.getView().findViewById(R.id.rule_enter).performClick();
        assertEquals("Route \"adv\"", lastRoute());
    }

    /** The team form lists the institutions' service types. */
    @Test
    public void vol10_teamForm() {
        server.put("/org/option", "{\"code\":200,\"data\":{\"typeList\":[{\"id\":3,\"name\":\"文化\"}],\"centerList\":[{\"id\":41,\"name\":\"East\"}],"
                + "\"placeList\":[],\"streetList\":[]}}");
        PracticeTeamSignFragment form = show(PracticeTeamSignFragment.newInstance("8", ""));
        assertEquals("8", answered("/org/option").param("insId"));
        RecyclerView types = form.getView().findViewById(R.id.recycle_view);
        assertEquals("文化", ((ToggleButton) row(types, 0).findViewById(R.id.option)).getText().toString());
    }

    /** A failed type list loads again from the retry button. */
    @Test
    public void vol10_teamFormRetry() {
        server.put("/org/option", "{\"code\":500}");
        PracticeTeamSignFragment form = show(PracticeTeamSignFragment.newInstance("8", ""));
        answered("/org/option");
        server.put("/org/option", "{\"code\":200,\"data\":{\"typeList\":[{\"id\":3,\"name\":\"文化\"}],\"centerList\":[],\"placeList\":[],\"streetList\":[]}}");
        ArrayList<View> retry = new ArrayList<>();
        form.getView().findViewById(R.id.load_mask).findViewsWithText(retry, "点击重试~", View.FIND_VIEWS_WITH_TEXT);
        retry.get(retry.size() - 1).performClick();
        assertEquals("8", answered("/org/option").param("insId"));
        assertEquals(LoadingLayout.Success, ((LoadingLayout) form.getView().findViewById(R.id.load_mask)).getStatus());
    }

    /** The address picker lists the located address and returns it with the position. */
    @Test
    public void vol11_addressPicker() {
        AMapLocation here = new AMapLocation("lbs");
        here.setLatitude(31.8);
        here.setLongitude(117.2);
        here.setProvince("安徽省");
        here.setCity("合肥市");
        here.setDistrict("蜀山区");
        here.setStreet("长江西路");
        here.setStreetNum("1号");
        AMapLocationClient.setTestLocation(here);
        try {
            Activity screen = open(Router.build("practice_address_map"));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView list = screen.findViewById(R.id.address_recycler);
            row(list, 0).performClick();
            Intent result = shadowOf(screen).getResultIntent();
            assertEquals("安徽省合肥市蜀山区长江西路1号", result.getStringExtra("region"));
            assertEquals(31.8, result.getDoubleExtra("lat", 0), 0.001);
        } finally {
            AMapLocationClient.setTestLocation(null);
        }
    }
}
