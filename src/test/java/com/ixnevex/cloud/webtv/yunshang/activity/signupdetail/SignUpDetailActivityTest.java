/*
 * Covers the sign-up form reached from the offline campaign's sign-up button. open routes to the
 * campaign, taps the button, checks that the intent targets SignUpDetailActivity, and starts that
 * intent, so the form gets exactly the extras the campaign passes. The submit tests skip past
 * other CMS requests until the saveActivitySignUp one appears, then check its parameters and the
 * outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.OffLineCampaignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed sign-up form, opened from the offline campaign's sign-up button.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpDetailActivityTest extends ActivityTestBase {

    private SignUpDetailActivity open() {
        useCms();
        OffLineCampaignActivity campaign = route("activity_offline", "title", "植树活动", "type", "2", "cover", "", "id", "7", "person", "12");
        campaign.findViewById(R.id.campaigndetai_signUp).performClick();
        Intent intent = shadowOf(campaign).getNextStartedActivity();
        assertEquals(SignUpDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Starting the captured intent rather than routing keeps the campaign's title and id,
        // which is why 植树活动 shows and "7" is sent.
        return start(intent);
    }

    @Test
    public void submitsTheForm() {
        cms.put("saveActivitySignUp", "SUCCESS");
        SignUpDetailActivity activity = open();
        assertTrue(shows(activity, "植树活动"));
        activity.signUpNameEd.setText("张三");
        activity.signUpAgeEd.setText("30");
        activity.signUpContractEd.setText("13900000000");
        activity.radioFemale.setChecked(true);
        activity.campaignSignUpSubmit.performClick();
        StandInServer.Recorded sent = answered(CMS);
        // The campaign screen's own loads also hit CMS, so earlier recorded requests are skipped
        // until the sign-up one comes.
        while (!"saveActivitySignUp".equals(sent.param("method"))) {
            sent = answered(CMS);
        }
        // This parameter is spelled ActivityID, with a capital A, unlike activityID in the comment
        // request.
        assertEquals("7", sent.param("ActivityID"));
        assertEquals("张三", sent.param("name"));
        // The checked female radio button is sent as sex F.
        assertEquals("F", sent.param("sex"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * With no name entered, the form refuses locally with a toast, and no request is awaited.
     */
    @Test
    public void missingNameIsRefused() {
        SignUpDetailActivity activity = open();
        activity.signUpContractEd.setText("13900000000");
        activity.campaignSignUpSubmit.performClick();
        assertEquals("姓名为必填项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalKeepsTheForm() {
        // A FAIL body, not an HTTP error, is the refusal case.
        cms.put("saveActivitySignUp", "FAIL");
        SignUpDetailActivity activity = open();
        activity.signUpNameEd.setText("张三");
        activity.signUpContractEd.setText("13900000000");
        activity.campaignSignUpSubmit.performClick();
        StandInServer.Recorded sent = answered(CMS);
        while (!"saveActivitySignUp".equals(sent.param("method"))) {
            sent = answered(CMS);
        }
        assertEquals("报名失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // After a refusal the form stays open so the user can try again.
        assertTrue(!activity.isFinishing());
    }
}
