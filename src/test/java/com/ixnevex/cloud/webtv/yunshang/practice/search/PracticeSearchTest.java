package com.ixnevex.cloud.webtv.yunshang.practice.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Units and projects by keyword, with the search history. */
@RunWith(RobolectricTestRunner.class)
public class PracticeSearchTest extends PracticeBTestBase {

    /** Results in two sections; a unit opens its detail; the keyword joins the history. */
    @Test
    public void search1_results() {
        Hawk.delete("practice_histroy");
        server.put("/street/search", "{\"code\":200,\"data\":{\"inst\":[{\"id\":41,\"name\":\"East Street\"}],\"act\":[{\"id\":71,\"name\":\"Clean-up\"}]}}");
        Activity screen = open(Router.build("practice_search").with("id", "8"));
        assertFalse(screen.findViewById(R.id.history_delete).isShown()); // no history, no 清空
        EditText box = screen.findViewById(R.id.search_keywords);
        box.setText("East");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("East", answered("/street/search").param("key"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("East Street", text(row(list, 1), R.id.title));
        assertEquals("Clean-up", text(row(list, 3), R.id.title));
        assertEquals("East", ((java.util.List<?>) Hawk.get("practice_histroy")).get(0));
        row(list, 1).performClick();
        Intent detail = next(screen);
        assertEquals("41", detail.getStringExtra("streetId"));
    }

    /** No match shows the empty page. */
    @Test
    public void search1_noMatch() {
        server.put("/street/search", "{\"code\":202}");
        Activity screen = open(Router.build("practice_search").with("id", "8"));
        EditText box = screen.findViewById(R.id.search_keywords);
        box.setText("Nowhere");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        answered("/street/search");
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }
}
