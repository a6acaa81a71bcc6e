/*
 * Opens the default page through its route with a title extra and checks the title text, the
 * placeholder content and that back finishes the page. It also checks that a recreate does not
 * stack a second placeholder.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixnevex.cloud.webtv.yunshang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The default page (route "activity_default") that the home menus open for a type they do not
 * know.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultActivityTest {

    // The title comes from the extra, the body is the placeholder page; back closes it
    @Test
    public void titledPlaceholderPage() {
        Intent intent = Routes.start("activity_default", "title", "便民服务");
        DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class, intent).setup().get();

        assertEquals("便民服务", activity.mTitle.getText().toString());
        // Searches the container's visible subtree for a TextView showing exactly this text.
        assertTrue(Routes.shows(activity.findViewById(R.id.fragment_container), "敬请期待"));
        activity.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }

    // A recreated page keeps one placeholder, not one more on top of the restored one
    @Test
    public void recreatedPageHasOnePlaceholder() {
        Intent intent = Routes.start("activity_default", "title", "便民服务");
        // recreate() rebuilds the activity from its saved state; the child count of 1 fails if
        // onCreate adds a placeholder on top of the restored one.
        DefaultActivity activity = Robolectric.buildActivity(DefaultActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
    }
}
