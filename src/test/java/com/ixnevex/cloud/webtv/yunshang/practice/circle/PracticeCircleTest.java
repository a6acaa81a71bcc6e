package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.circle.detail.PracticeCircleDetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The practice circle (posts of a tag, publishing, tag tabs). */
@RunWith(RobolectricTestRunner.class)
public class PracticeCircleTest extends CircleTestBase {

    private PracticeCircleActivity circle() {
        Intent intent = new Intent().putExtra("id", "409").putExtra("title", "志愿者风采");
        return Robolectric.buildActivity(PracticeCircleActivity.class, intent).setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static android.view.View laid(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return row(list, position);
    }

    /** The posts of one circle from the first page. */
    @Test
    public void circle1_posts() throws Exception {
        answer("tagPage", ok("[" + post(31, 2, "Trees planted", "u2") + "]"));
        PracticeCircleActivity screen = circle();
        Map<String, String> page = call("tagPage");
        assertEquals("409", page.get("tagId"));
        assertEquals("0", page.get("lastTopicId"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Trees planted", text(laid(list, 0), R.id.content));
    }

    /** A post deleted elsewhere leaves the list. */
    @Test
    public void circle1_deletedPostLeaves() throws Exception {
        answer("tagPage", ok("[" + post(31, 2, "Trees planted", "u2") + "," + post(32, 2, "Second", "u2") + "]"));
        PracticeCircleActivity screen = circle();
        call("tagPage");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Trees planted", text(laid(list, 0), R.id.content));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event.circleRefresh(31));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second", text(laid(list, 0), R.id.content));
    }

    /** Publishing a video post opens the publisher with the circle and type 6. */
    @Test
    public void circle2_publish() throws Exception {
        login();
        answer("tagPage", ok("[]"));
        PracticeCircleActivity screen = circle();
        call("tagPage");
        screen.findViewById(R.id.add_btn).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ViewGroup items = choice.findViewById(R.id.dialog_list);
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals("409", add.getStringExtra("id"));
        assertEquals(6, add.getIntExtra("type", 0));
    }

    /** The tag list gives a tab to tags 409 and 410 only. */
    @Test
    public void circle3_tabs() throws Exception {
        answer("tagList", ok("[{\"id\":409,\"name\":\"风采\"},{\"id\":7,\"name\":\"Other\"},{\"id\":410,\"name\":\"心得\"}]"));
        answer("tagPage", ok("[]"));
        PracticeCircleFragment tabs = show(new PracticeCircleFragment());
        call("tagList");
        ViewPager pager = tabs.getView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("心得", pager.getAdapter().getPageTitle(1));
    }

    /** A tag's posts; pulling to refresh reloads the first page. */
    @Test
    public void circle4_postsAndRefresh() throws Exception {
        answer("tagPage", ok("[" + post(31, 2, "Trees planted", "u2") + "]"));
        PracticeCircleDetailFragment posts = show(PracticeCircleDetailFragment.newInstance(410));
        assertEquals("410", call("tagPage").get("tagId"));
        RecyclerView list = posts.getView().findViewById(R.id.recycler_view);
        assertEquals("Trees planted", text(laid(list, 0), R.id.content));
        answer("tagPage", ok("[" + post(32, 2, "New post", "u2") + "]"));
        SmartRefreshLayout refresh = posts.getView().findViewById(R.id.refresh);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> again = call("tagPage");
        assertEquals("0", again.get("lastTopicId"));
        assertEquals("New post", text(laid(list, 0), R.id.content));
    }
}
