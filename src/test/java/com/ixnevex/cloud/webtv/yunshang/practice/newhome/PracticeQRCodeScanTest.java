/*
 * Checks the volunteer QR code page and the activity scanner. The QR page is started with a volId,
 * and its loading mask and scan entry are read after the brief-info request. The scanner is driven
 * without a camera: its private analyzeCallback is pulled out by reflection and fed a decoded
 * string. The screen then sends that string to the swipe-sign endpoint along with the logged-in
 * user's phone and a sign type.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeATestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.code.PracticeQRCodeActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan.PracticeScanActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The volunteer's check-in QR code and the activity scanner. */
@RunWith(RobolectricTestRunner.class)
public class PracticeQRCodeScanTest extends PracticeATestBase {

    /** The QR code page shows the volunteer of volId; from an activity it offers no scanner. */
    @Test
    public void qrCode() {
        server.put("/vol/briefInfo", "{\"code\":200,\"data\":{\"id\":7,\"name\":\"王五\",\"qrcode\":\"VOL-7\"}}");
        // isHome false is the case of opening from an activity, which must leave the to_scan entry
        // hidden.
        PracticeQRCodeActivity activity = start(route("practice_qr_code", "volId", "7", "isHome", false));
        StandInServer.Recorded r = await("/vol/briefInfo");
        assertEquals("7", r.param("volId"));
        assertEquals("王五", text(activity, R.id.name));
        assertEquals(LoadingLayout.Success, status(activity, R.id.load_mask));
        assertEquals(View.GONE, activity.findViewById(R.id.to_scan).getVisibility());
    }

    /** Error path: no volunteer (202) shows the error page. */
    @Test
    public void empty() {
        server.put("/vol/briefInfo", "{\"code\":202}");
        // There is no isHome extra here, so the 202 answer alone must switch the mask to Error.
        PracticeQRCodeActivity activity = start(route("practice_qr_code", "volId", "7"));
        await("/vol/briefInfo");
        assertEquals(LoadingLayout.Error, status(activity, R.id.load_mask));
    }

    /**
     * Reflection on the private field lets a test hand the callback a decoded string directly; it
     * throws if the field is absent.
     */
    private static CodeUtils.AnalyzeCallback scanner(PracticeScanActivity activity) throws Exception {
        Field f = PracticeScanActivity.class.getDeclaredField("analyzeCallback");
        f.setAccessible(true);
        return (CodeUtils.AnalyzeCallback) f.get(activity);
    }

    /** A scanned activity code signs the user in. */
    @Test
    public void scanSignsIn() throws Exception {
        login();
        server.put("/vol/volSwSign", "{\"code\":200,\"message\":\"签到成功\"}");
        PracticeScanActivity activity = start(route("practice_scan"));
        // A null bitmap is passed with the decoded text, and the text is what must arrive as
        // actQrCode.
        scanner(activity).onAnalyzeSuccess(null, "ACT-5");
        StandInServer.Recorded r = await("/vol/volSwSign");
        assertEquals("ACT-5", r.param("actQrCode"));
        assertEquals("13900002222", r.param("phone"));
        // signType marks this scan as a sign-in.
        assertEquals("signIn", r.param("signType"));
        // The screen finishes after a successful sign-in.
        assertEquals(true, activity.isFinishing());
    }

    /** Error path: the server refuses the sign-in and the code is shown. */
    @Test
    public void refused() throws Exception {
        login();
        server.put("/vol/volSwSign", "{\"code\":300,\"message\":\"不在签到时间\"}");
        PracticeScanActivity activity = start(route("practice_scan"));
        scanner(activity).onAnalyzeSuccess(null, "ACT-5");
        await("/vol/volSwSign");
        // The toast shows the response code in brackets, not the server's message.
        assertEquals("操作失败(300)！", toast());
    }
}
