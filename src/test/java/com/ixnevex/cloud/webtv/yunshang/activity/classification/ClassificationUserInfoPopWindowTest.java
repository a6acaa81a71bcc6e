/*
 * Drives the resident info form that opens when a user with no resident record likes a community.
 * The test logs in, stubs every request the flow makes, and taps like on the street detail list.
 * It then fills the form's street and community through two picker popups and commits. latestPopup
 * and pickFirst act on whichever popup was shown last, so each must be called right after the tap
 * that opens it. The final checks read the parameters of the resident/add request.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail.ClassificationStreetDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Completing the resident info. A like by a user with no resident record opens the form;
 * street and community come from the two pickers, then resident/add is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationUserInfoPopWindowTest extends ActivityTestBase {

    /**
     * Picker lists are stubbed under this prefix, apart from the detail screen's own
     * /street/communityList stub, so each side gets its own answer.
     */
    private static final String HOST = "/actapi.classification.example";

    /** The content of the popup shown last, laid out so its list has rows. */
    private static View latestPopup() {
        // Robolectric remembers the last popup window shown, but its content view has not been
        // measured or laid out yet.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Without an exact measure and layout the RecyclerView has no size, and
        // findViewHolderForAdapterPosition(0) returns null; 1080 by 1920 is simply large enough to
        // hold rows.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        return content;
    }

    private static void pickFirst(View popup) {
        RecyclerView list = popup.findViewById(R.id.recycler_view);
        // Tapping the select tag only marks the row; the picker's commit button is what hands the
        // choice back to the form, so both clicks are needed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_tag).performClick();
        popup.findViewById(R.id.commit_btn).performClick();
    }

    @Test
    public void pickStreetAndCommunityThenComplete() {
        // A token in Hawk makes the like path treat the user as logged in and go on to
        // decodeUserInfo.
        Hawk.put("token", "t");
        AppContext.getApp().getConfData().put("nickName", "小王");
        server.put("/App_Config/user/decodeUserInfo", "{\"code\":200,\"data\":{}}");
        server.put("/street/communityList", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"幸福小区\",\"type\":1,\"like\":8,\"rank\":1}]}");
        // A resident record with id 0 is the case the like treats as missing, which the toast
        // asserted below confirms, so the form opens instead of a like request.
        server.put("/resident/info", "{\"code\":200,\"data\":{\"id\":0}}");
        server.put(HOST + "/street/list", "{\"code\":200,\"data\":[{\"id\":2,\"name\":\"西街\"}]}");
        server.put(HOST + "/street/communityList", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"幸福小区\"}]}");
        server.put("/resident/add", "{\"code\":200}");
        ClassificationStreetDetailActivity activity = route("classification_street_detail", "id", 2, "name", "西街", "actId", 5);
        // The detail screen's own community list must arrive before relayout, or the list has no
        // row 0 to tap.
        answered("/street/communityList");
        relayout(activity);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_btn).performClick();
        // The login check is answered first and the resident lookup second; answered waits for
        // each in turn.
        answered("/App_Config/user/decodeUserInfo");
        answered("/resident/info");
        assertEquals("请完善居民信息！", ShadowToast.getTextOfLatestToast());

        // The form reference is kept because each picker popup replaces it as the latest popup.
        View form = latestPopup();
        form.findViewById(R.id.street).performClick();
        // The street picker requests its list only when the street field is tapped.
        answered("/street/list");
        pickFirst(latestPopup());
        assertEquals("西街", ((TextView) form.findViewById(R.id.street)).getText().toString());

        form.findViewById(R.id.community).performClick();
        // The community picker asks for the communities of the street picked just before, id 2
        // from the row 西街, so the street must be chosen first.
        assertEquals("2", answered("/street/communityList").param("streetId"));
        pickFirst(latestPopup());
        assertEquals("幸福小区", ((TextView) form.findViewById(R.id.community)).getText().toString());

        // This commit is the form's own button, not a picker's.
        form.findViewById(R.id.commit_btn).performClick();
        StandInServer.Recorded added = answered("/resident/add");
        // Traced values: streetId 2 comes from the street picker row, communityId 31 from the
        // community row, and userPhone is a fixed number found in none of the stubs here.
        assertEquals("2", added.param("streetId"));
        assertEquals("31", added.param("communityId"));
        assertEquals("13800000000", added.param("userPhone"));
        assertEquals("完善信息成功！", ShadowToast.getTextOfLatestToast());
    }
}
