/*
 * Stand-in for the AMap (Gaode) location SDK (com.amap.api.location), which no registry serves:
 * the location client. There is no positioning service here: startLocation answers once, on the
 * main looper, with the position a test set through setTestLocation, or else with
 * ERROR_CODE_FAILURE_LOCATION.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    /** Sets the position every later startLocation reports (null: report a failure). */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Each start gives one answer and the option is never read, whereas AMap repeats at the
     * option's interval unless once-location is set.
     */
    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) {
                return;
            }
            AMapLocation answer = testLocation;
            if (answer == null) {
                answer = new AMapLocation("lbs");
                answer.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                answer.setErrorInfo("no location service");
            }
            listener.onLocationChanged(answer);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
