/*
 * Shared base for the practice-b screen tests. Compared with the practice-a base, it sets
 * ButterKnife's click debounce flag to enabled before each test and uses a FragmentActivity as
 * caller so that show can add fragments. Its helpers assert non-null, so a route that opens
 * nothing, a request that never arrives or a missing row fails with a message instead of a later
 * NullPointerException. lastRoute reads the log that Robolectric captures under the "Router" tag.
 * row lays out a RecyclerView to fetch one row, and maskText gathers the visible texts inside a
 * LoadingLayout.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.IRouter;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared setup of the practice-b screen tests: the server stand-in, a caller screen, routes. */
public abstract class PracticeBTestBase {

    protected StandInServer server;
    protected Activity caller;

    @Before
    public void startServer() throws Exception {
        // The static field enabled of DebouncingOnClickListener is set to true by reflection,
        // using null as the receiver because the field is static. This way no test begins with
        // clicks still switched off by a click in an earlier test.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandInServer.start();
        server.use();
        // Sets an empty userName rather than removing the key, as the practice-a base does.
        AppContext.getApp().getConfData().put("userName", "");
        // Must be a FragmentActivity, because show casts caller to one.
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Starts the screen a route opens from the caller, with the route's extras. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(IRouter router) {
        router.go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails with "route opened nothing" when router.go started no activity.
        assertNotNull("route opened nothing", intent);
        try {
            // An unknown class name becomes an AssertionError that fails the test.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows a fragment in the caller screen, the way its host tab adds it. */
    protected <F extends Fragment> F show(F fragment) {
        ((FragmentActivity) caller).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    protected StandInServer.Recorded answered(String path) {
        StandInServer.Recorded r = server.await(path, 5000);
        // Fails when no request to the path arrived within 5000 ms, then runs the callbacks the
        // response posted.
        assertNotNull("no request to " + path, r);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** The last route asked for, as the Router stand-in logs it ("Route \"name\"" or "No route for ..."). */
    protected static String lastRoute() {
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> notes = org.robolectric.shadows.ShadowLog.getLogsForTag("Router");
        // Keeps only the last message that starts with "Route" or "No route" and ignores other
        // Router messages. Stays null when there are none.
        String last = null;
        for (org.robolectric.shadows.ShadowLog.LogItem item : notes) {
            if (item.msg.startsWith("Route") || item.msg.startsWith("No route")) {
                last = item.msg;
            }
        }
        return last;
    }

    /** The next screen a view's click opened. */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    protected static View row(RecyclerView list, int position) {
        // Exact width 1080 and a height of at most 4000, then a layout in the same frame. A row
        // that falls outside these 4000 pixels gets no holder, which assertNotNull reports with
        // its position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The error text the loading mask shows. */
    protected static String maskText(View parent, int id) {
        LoadingLayout mask = parent.findViewById(id);
        // Returns null when the mask shows no text.
        return findText(mask);
    }

    private static String findText(View v) {
        // Button extends TextView, so without the Button check a retry button's label would count
        // as mask text. isShown also requires every ancestor to be visible.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && v.isShown() && !(v instanceof android.widget.Button)) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Joins the children's texts with a '|' after each, so children showing "A" and "B"
            // give "A|B|". A group with nothing to show gives null.
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = findText(g.getChildAt(i));
                if (t != null) {
                    b.append(t).append('|');
                }
            }
            return b.length() == 0 ? null : b.toString();
        }
        return null;
    }
}
