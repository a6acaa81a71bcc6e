/*
 * Opens MNImageBrowser over three image URLs at index 1 and inspects the dialog it shows. Inside
 * the content frame sit a ViewPager and a page counter. The counter is one-based and follows page
 * changes, and a tap on a page dismisses the dialog.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image browser opens full screen at the tapped image, counts pages, and closes on a
 * tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MNImageBrowserTest {

    @Test
    public void opensAtTappedImageAndClosesOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View tapped = new View(activity);
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/1.jpg", "http://img.example/2.jpg", "http://img.example/3.jpg"));

        // The index is zero-based, so the second URL is shown first.
        MNImageBrowser.showImageBrowser(activity, tapped, 1, urls);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        // The frame's first child is the pager and its second is the counter, so these casts
        // depend on that layout order.
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        ViewPager pager = (ViewPager) frame.getChildAt(0);
        TextView index = (TextView) frame.getChildAt(1);
        assertEquals(1, pager.getCurrentItem());
        // The counter shows position plus one over the list size, so position 1 gives 2/3.
        assertEquals("2/3", index.getText().toString());

        pager.setCurrentItem(2, false);
        // The counter updates at once on a page change, without idling the looper.
        assertEquals("3/3", index.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // A tap on a page view closes the browser.
        pager.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }
}
