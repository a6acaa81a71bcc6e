/*
 * Opens the sector news screen with id "7" and title "教育界", as the sector list sends them, against
 * a test server answering the list path. One test checks that the id goes out as typeId and the
 * news titles fill the list. The other checks that a 500 reply shows the failure text in the empty
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One sector's news (route "bestone_type_list", extras "id" and "title" as BestoneActivity sends). */
@RunWith(RobolectricTestRunner.class)
public class BestoneTypeActivityTest {

    private static final String PATH = "/App_Config/bestone/list";
    private StandInServer server;

    /**
     * A fresh server per test, closed after it, so one test's replies never answer another test's
     * requests.
     */
    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private BestoneTypeActivity open() {
        return Robolectric.buildActivity(BestoneTypeActivity.class,
                Routes.start("bestone_type_list", "id", "7", "title", "教育界")).setup().get();
    }

    // bestone_type_list: the sector's id is sent, its title shown, its news listed
    @Test
    public void sectorNewsListed() {
        server.put(PATH, "{\"code\":200,\"data\":[{\"title\":\"最美教师\"}]}");
        BestoneTypeActivity a = open();
        // await returns the recorded request, so the sent parameter is checked from the server's
        // side.
        assertEquals("7", server.await(PATH, 5000).param("typeId"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("教育界", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("最美教师", ((ListView) a.findViewById(R.id.bestone_list)).getAdapter().getItem(0));
    }

    // server error: the failure is shown
    @Test
    public void serverErrorShown() {
        server.put(PATH, 500, "");
        BestoneTypeActivity a = open();
        server.await(PATH, 5000);
        // The idle runs the posted failure callback; before it, the empty view has not yet been
        // updated.
        shadowOf(Looper.getMainLooper()).idle();

        TextView empty = a.findViewById(R.id.bestone_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("加载失败", empty.getText().toString());
    }
}
