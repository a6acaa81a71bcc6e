/*
 * Shows a permission request travelling through MPermissionUtils and SplashActivity.
 * MPermissionUtils asks for the camera permission, the result delivered to the activity is
 * forwarded to the listener, and a denial opens the tips dialog whose positive button leads to the
 * app's settings page. The listener records every answer in heard, so the order of answers can be
 * checked by index. Asking again after the permission is granted must answer at once.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen asks for a permission; the answer reaches the listener through the base
 * activity's forwarding, and a refusal leads to the "go to settings" tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MPermissionUtilsTest {

    private final List<String> heard = new ArrayList<>();
    private final String[] camera = {Manifest.permission.CAMERA};

    /**
     * On a denial the listener also shows the tips dialog, which the test then clicks through.
     */
    private MPermissionUtils.OnPermissionListener listener(final SplashActivity activity) {
        return new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                heard.add("granted");
            }

            @Override
            public void onPermissionDenied() {
                heard.add("denied");
                MPermissionUtils.showTipsDialog(activity);
            }
        };
    }

    @Test
    public void answerForwardedByBaseActivity() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Request code 7 is used for the first request; no answer may be heard until a result
        // arrives.
        MPermissionUtils.requestPermissionsResult(activity, 7, camera, listener(activity));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, heard.size());
        // A result fed straight into the activity's callback must reach the listener through the
        // base activity.
        activity.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", heard.get(0));

        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's positive button opens the application details settings screen.
        tip.findViewById(R.id.dialog_positive).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the permission is granted, a new request must call onPermissionGranted right away
        // without waiting for a result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MPermissionUtils.requestPermissionsResult(activity, 8, camera, listener(activity));
        assertEquals("granted at once when already granted", "granted", heard.get(1));
    }
}
