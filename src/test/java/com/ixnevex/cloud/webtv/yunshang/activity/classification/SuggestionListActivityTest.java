/*
 * Exercises the suggestion list: loading page 1 of /note/list, drawing each note's title, author
 * and comment count, and the two ways out, a row tap for the detail and the add button for the add
 * form. The other tests cover a code 202 reply, an HTTP 500 and a note with no noteImages field.
 * Each test stubs, routes, waits with answered, and then inspects views or the next started
 * intent.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.SuggestionListActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add.SuggestionAddActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail.SuggestionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The suggestion list (route "classification_suggestion_list"): notes, a note opens its
 * detail, "add" for a resident opens the add form.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestionListActivityTest extends ActivityTestBase {

    @Test
    public void listOpensDetailAndAdd() {
        server.put("/note/list", "{\"code\":200,\"data\":[{\"id\":41,\"title\":\"多设分类桶\",\"text\":\"小区门口\",\"commentCount\":2,\"views\":9,"
                + "\"noteResident\":{\"userName\":\"小王\"},\"noteImages\":[]}]}");
        // Extras go in as name/value pairs; isCompleted and userId are given because this test
        // later taps add.
        SuggestionListActivity activity = route("classification_suggestion_list", "isCompleted", true, "userId", 77, "actId", 5,
                "title", "垃圾分类", "hasComment", 1, "actCover", "");
        assertEquals("1", answered("/note/list").param("page"));
        assertTrue(shows(activity, "多设分类桶"));
        assertTrue(shows(activity, "小王"));
        // A commentCount of 2 is shown as 评论（2）, with full-width parentheses.
        assertTrue(shows(activity, "评论（2）"));

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the call after the add tap sees
        // only the add intent.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the note's id, 41, as the id extra.
        assertEquals(41, detail.getIntExtra("id", 0));

        activity.findViewById(R.id.add_btn).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestionAddActivity.class.getName(), add.getComponent().getClassName());
        // actId 5 from this screen's extras is carried on to the add form.
        assertEquals(5, add.getIntExtra("actId", 0));
    }

    @Test
    public void emptyAndFailedList() {
        // Code 202 with no data is the empty-list case.
        server.put("/note/list", "{\"code\":202}");
        SuggestionListActivity empty = route("classification_suggestion_list", "actId", 5, "title", "垃圾分类");
        answered("/note/list");
        assertTrue(shows(empty, "暂无任何献言！"));

        // The stub is replaced before routing again, so the second screen gets an HTTP 500.
        server.put("/note/list", 500, "");
        SuggestionListActivity failed = route("classification_suggestion_list", "actId", 5, "title", "垃圾分类");
        answered("/note/list");
        assertTrue(shows(failed, "获取失败，请重新尝试！"));
    }

    @Test
    public void noteWithoutImagesIsListed() {
        // Unlike the first test, noteImages is absent, so the list must cope with a missing image
        // array.
        server.put("/note/list", "{\"code\":200,\"data\":[{\"id\":42,\"title\":\"夜间收运\",\"text\":\"晚上\",\"commentCount\":0,\"views\":1,"
                + "\"noteResident\":{\"userName\":\"小张\"}}]}");
        SuggestionListActivity activity = route("classification_suggestion_list", "actId", 5, "title", "垃圾分类");
        answered("/note/list");
        assertTrue(shows(activity, "夜间收运"));
    }
}
