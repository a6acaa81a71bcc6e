/*
 * Checks posting a suggestion from the add form. fill opens the form with userId 77 and actId 5,
 * types a title and a text into its fields and taps commit, so each test stubs /note/add before
 * calling it. A success reply toasts and finishes the screen; an HTTP 500 leaves the form open
 * with commit enabled.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a suggestion (route "classification_suggestion_add", extras userId and actId).
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionAddActivityTest extends ActivityTestBase {

    private SuggestionAddActivity fill() {
        SuggestionAddActivity activity = route("classification_suggestion_add", "userId", 77, "actId", 5);
        activity.title.setText("多设分类桶");
        activity.content.setText("小区门口只有一个桶");
        activity.commitBtn.performClick();
        return activity;
    }

    @Test
    public void postsTheSuggestion() {
        // Code 326, not 200, is the reply treated as success, answered with the pending-review
        // toast.
        server.put("/note/add", "{\"code\":326}");
        SuggestionAddActivity activity = fill();
        StandInServer.Recorded sent = answered("/note/add");
        assertEquals("5", sent.param("actId"));
        // The userId extra goes out as residentId.
        assertEquals("77", sent.param("residentId"));
        assertEquals("多设分类桶", sent.param("title"));
        assertEquals("小区门口只有一个桶", sent.param("text"));
        assertEquals("献言成功，等待审核！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorKeepsTheForm() {
        server.put("/note/add", 500, "");
        SuggestionAddActivity activity = fill();
        answered("/note/add");
        assertFalse(activity.isFinishing());
        // After the failure the commit button is enabled again, so the same text can be sent once
        // more.
        assertTrue(activity.commitBtn.isEnabled());
    }
}
