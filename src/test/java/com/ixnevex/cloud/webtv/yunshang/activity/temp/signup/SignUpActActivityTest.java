/*
 * Exercises the sign-up form whose fields are built from the act/viewList reply. open() puts that
 * reply, routes with actId 21 and checks the request before returning, so tests put the
 * /player/apply reply beforehand. Fields become children of mRoomView in reply order, the video
 * field included, so the third field is child 2. Submitting sends the phone, the typed values as
 * playerViewString and the works as playerWorkString. The activity's result code then records
 * whether sign-up succeeded.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The configurable sign-up form (route "sign_up_act", extra actId): fields built from
 * act/viewList, a field after the video field still read from its own view, submission.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpActActivityTest extends ActivityTestBase {

    /**
     * Builds one viewList entry as JSON with the given id, typeName, label text (viewText) and
     * isRequired flag; isShow is always 0 and viewOptions always empty. For example, field(1,
     * "input", "姓名", 1) gives a required input labelled 姓名.
     */
    private static String field(int id, String type, String text, int required) {
        return "{\"typeName\":\"" + type + "\",\"viewOptions\":[],\"activityView\":{\"id\":" + id + ",\"isShow\":0,\"viewText\":\"" + text
                + "\",\"description\":\"\",\"isRequired\":" + required + "}}";
    }

    private SignUpActActivity open(String views) {
        server.put("/act/viewList", views);
        SignUpActActivity activity = route("sign_up_act", "actId", 21);
        // The assertion confirms the form was requested with the route's actId before any test
        // touches the views.
        assertEquals("21", answered("/act/viewList").param("actId"));
        return activity;
    }

    @Test
    public void fieldAfterVideoIsReadAndSubmitted() {
        server.put("/player/apply", "{\"code\":200}");
        SignUpActActivity activity = open("{\"code\":200,\"data\":[" + field(1, "input", "姓名", 1) + "," + field(2, "video", "视频", 0) + ","
                + field(3, "input", "学校", 1) + "]}");
        assertTrue(shows(activity, "姓名"));
        assertTrue(shows(activity, "学校"));
        ((EditText) activity.mRoomView.getChildAt(0).findViewById(R.id.sign_act_edit)).setText("张三");
        ((EditText) activity.mRoomView.getChildAt(2).findViewById(R.id.sign_act_edit)).setText("实验小学");
        // The phone is typed in its own edit and sent as its own phone param, not inside
        // playerViewString.
        activity.sign_act_phone_edit.setText("13900000000");
        activity.findViewById(R.id.add_commit).performClick();

        StandInServer.Recorded sent = answered("/player/apply");
        assertEquals("21", sent.param("actId"));
        assertEquals("13900000000", sent.param("phone"));
        assertTrue(sent.param("playerViewString").contains("实验小学"));
        assertTrue(sent.param("playerViewString").contains("张三"));
        // Nothing was uploaded for the video field, so the works go out as an empty JSON array.
        assertEquals("[]", sent.param("playerWorkString"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Success sets result code 666; the already-signed case below leaves RESULT_CANCELED.
        assertEquals(666, shadowOf(activity).getResultCode());
    }

    @Test
    public void alreadySignedUpIsReported() {
        // Code 213 gives the fixed toast 您已报名, and the reply's message "x" is not shown.
        server.put("/player/apply", "{\"code\":213,\"message\":\"x\"}");
        SignUpActActivity activity = open("{\"code\":200,\"data\":[" + field(1, "input", "姓名", 0) + "]}");
        activity.sign_act_phone_edit.setText("13900000000");
        activity.findViewById(R.id.add_commit).performClick();
        answered("/player/apply");
        assertEquals("您已报名", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void emptyFormAndServerError() {
        SignUpActActivity empty = open("{\"code\":200,\"data\":[]}");
        assertEquals(LoadingLayout.Empty, empty.mLoadingLayout.getStatus());

        // The three-argument put answers with HTTP status 500 and an empty body, unlike the JSON
        // code 500 used elsewhere; it sets the mask to Error, while an empty data array sets it to
        // Empty.
        server.put("/act/viewList", 500, "");
        SignUpActActivity failed = route("sign_up_act", "actId", 21);
        answered("/act/viewList");
        assertEquals(LoadingLayout.Error, failed.mLoadingLayout.getStatus());
    }
}
