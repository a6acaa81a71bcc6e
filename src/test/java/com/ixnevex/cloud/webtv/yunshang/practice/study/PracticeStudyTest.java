package com.ixnevex.cloud.webtv.yunshang.practice.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Study topics of a section with their news. */
@RunWith(RobolectricTestRunner.class)
public class PracticeStudyTest extends PracticeBTestBase {

    private Activity study() {
        Intent intent = new Intent().putExtra("id", "300").putExtra("title", "学习");
        return Robolectric.buildActivity(PracticeStudyActivity.class, intent).setup().get();
    }

    /** Sub-sections, then their topics named after the sections. */
    @Test
    public void study1_topics() {
        server.put("/App_Config/news/subSection", "{\"code\":200,\"data\":[{\"id\":\"301\",\"name\":\"理论\"},{\"id\":\"302\",\"name\":\"实践\"}]}");
        server.put("/App_Config/app/topicNews", "{\"code\":200,\"data\":[{\"section\":\"301\",\"topicNews\":[{\"title\":\"First\"}]},"
                + "{\"section\":\"302\",\"topicNews\":[]}]}");
        Activity screen = study();
        assertEquals("300", answered("/App_Config/news/subSection").param("setions"));
        StandInServer.Recorded r = answered("/App_Config/app/topicNews");
        assertEquals("301,302", r.param("sections"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("实践", text(row(list, 1), R.id.title));
    }

    /** No sub-section is the empty page. */
    @Test
    public void study1_empty() {
        server.put("/App_Config/news/subSection", "{\"code\":202}");
        Activity screen = study();
        answered("/App_Config/news/subSection");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask) != null);
    }
}
