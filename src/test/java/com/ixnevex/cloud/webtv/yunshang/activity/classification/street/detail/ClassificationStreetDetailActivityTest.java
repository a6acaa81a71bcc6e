/*
 * Covers one street's community list and the like behind each row. open stubs every request a like
 * can make, routes with street id 2 and waits for the list; tapLike lays out the list and taps
 * like on row 0. A logged-in like runs the login check, then a resident lookup by phone, then
 * /street/like. A logged-out like is held and replayed when a LoginMessage event arrives.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * One street's communities (route "classification_street_detail"): list, a like that
 * first looks the resident up, and the like chosen before logging in done after the login.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationStreetDetailActivityTest extends ActivityTestBase {

    /**
     * isLike 0 is the not-yet-liked state, which the first test expects to show the like label.
     */
    private static final String COMMUNITIES = "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"幸福小区\",\"type\":1,\"like\":8,\"rank\":1,\"isLike\":0}]}";

    private ClassificationStreetDetailActivity open() {
        useDes("<KEY_PREFIX>", "<KEY_SUFFIX>");
        server.put("/street/communityList", COMMUNITIES);
        // Resident 77 lives in community 31; these ids become resId and comId in the like body.
        server.put("/resident/info", "{\"code\":200,\"data\":{\"id\":77,\"communityId\":31,\"streetId\":2}}");
        server.put("/street/like", "{\"code\":200}");
        server.put("/App_Config/user/decodeUserInfo", "{\"code\":200,\"data\":{}}");
        ClassificationStreetDetailActivity activity = route("classification_street_detail", "id", 2, "name", "西街", "title", "垃圾分类",
                "hasComment", 1, "isCompleted", false, "actId", 5);
        // The route's id extra becomes the streetId parameter.
        assertEquals("2", answered("/street/communityList").param("streetId"));
        return activity;
    }

    private void tapLike(ClassificationStreetDetailActivity activity) {
        // Without relayout the RecyclerView has no laid-out rows, and the view holder for position
        // 0 is null.
        relayout(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_btn).performClick();
    }

    @Test
    public void likeLooksUpResidentThenLikes() {
        Hawk.put("token", "t");
        ClassificationStreetDetailActivity activity = open();
        assertTrue(shows(activity, "幸福小区"));
        assertTrue(shows(activity, "给Ta点赞"));
        tapLike(activity);
        answered("/App_Config/user/decodeUserInfo");
        // The resident lookup is keyed by phone, a fixed number found in none of the stubs.
        assertEquals("13800000000", answered("/resident/info").param("phone"));
        // Body traced: comId 31 from the community row, then resId 77 from the resident record, in
        // that order.
        assertEquals("comId=31&resId=77", answered("/street/like").text);
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        // After the lookup succeeds, the resident id is stored in the app's config values under
        // classification_userId.
        assertEquals(77, AppContext.getApp().getConValue("classification_userId"));
    }

    @Test
    public void likeChosenBeforeLoginIsDoneAfterIt() {
        // With no token, the like path sees no login and sends the user to log in.
        Hawk.delete("token");
        ClassificationStreetDetailActivity activity = open();
        tapLike(activity);
        assertEquals("尚未登录或登录已失效！", ShadowToast.getTextOfLatestToast());
        // Takes the started login intent off the queue so it does not mix with later checks.
        shadowOf(activity).getNextStartedActivity();
        // The activity is paused, as it would be under the login screen; the held like must still
        // run on the event while paused.
        controller.pause();
        // A successful LoginMessage replays the like; only the resident lookup and the like are
        // awaited after it, with no second login check.
        BusFactory.getBus().post(new Event.LoginMessage(true));
        answered("/resident/info");
        // The body matches the logged-in case, so the held like keeps the community chosen before
        // login.
        assertEquals("comId=31&resId=77", answered("/street/like").text);
    }

    @Test
    public void noCommunitiesAndServerError() {
        // Code 202 with no data shows the empty message.
        server.put("/street/communityList", "{\"code\":202}");
        ClassificationStreetDetailActivity empty = route("classification_street_detail", "id", 2, "name", "西街");
        answered("/street/communityList");
        assertTrue(shows(empty, "暂无任何社区信息！"));

        // The stub is replaced before the second route, so that screen gets an HTTP 500.
        server.put("/street/communityList", 500, "");
        ClassificationStreetDetailActivity failed = route("classification_street_detail", "id", 2, "name", "西街");
        answered("/street/communityList");
        assertTrue(shows(failed, "获取失败，请重新尝试！"));
    }
}
