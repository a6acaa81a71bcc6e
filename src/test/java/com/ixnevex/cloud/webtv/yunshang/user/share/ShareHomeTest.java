/*
 * Opens the invite page for a logged-in user whose invite code and download address sit in
 * AppContext's conf data, where the page reads them. One test walks the page: the code text and
 * the QR image, the copy button writing to the clipboard and showing a toast, and the buttons that
 * open the face-to-face and how-to screens. Idling the main looper between steps lets posted work
 * finish before the next click.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.text;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invite page (route "share_Home"): QR code, invite code, copy, face-to-face, how-to tab. */
@RunWith(RobolectricTestRunner.class)
public class ShareHomeTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
        AppContext.getApp().getConfData().put("code", "INV123");
        // advUrl is stored beside the code, and the test expects userImg to hold an image once the
        // page has idled.
        AppContext.getApp().getConfData().put("advUrl", "http://download.example/app");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // The code and its QR image show; copy puts the code on the clipboard; the tab opens the how-to page
    @Test
    public void invitePage() {
        ShareHome a = open("share_Home");
        UserTestSupport.idle();
        assertEquals("INV123", text(a, R.id.share_code));
        // A non-null drawable only shows that an image was set, not what it encodes.
        assertNotNull(((ImageView) a.findViewById(R.id.userImg)).getDrawable());

        a.findViewById(R.id.share_code_copy).performClick();
        // The first clipboard item must hold exactly the invite code, followed by the "复制成功！"
        // toast.
        assertEquals("INV123", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", toast());

        UserTestSupport.idle();
        a.findViewById(R.id.share_facinttow).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // how-to launch.
        assertEquals(ShareFacingtwo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        UserTestSupport.idle();
        a.findViewById(R.id.btn_teach).performClick();
        Intent teach = shadowOf(a).getNextStartedActivity();
        assertEquals(TeachActivity.class.getName(), teach.getComponent().getClassName());
    }
}
