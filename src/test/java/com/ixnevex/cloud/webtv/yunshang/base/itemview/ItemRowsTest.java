/*
 * Checks the feed row delegates directly on a MultiItemTypeAdapter, without opening any feed
 * screen. setUp stores read and comment minimums in the app config, makes a plain RecyclerView and
 * registers the thirty delegates in a fixed order. A holder's view type can then index delegates
 * to show which delegate class took a bean. Tests append beans to data, and row() creates and
 * binds the holder for a position the way the list would, so assertions can read its texts and
 * visibilities. The last test only binds, and passes as long as the adapter finds a delegate for
 * every bean.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed rows, registered on a MultiItemTypeAdapter as the home feed
 * (HomeListFragment) registers them, render the fields of the GlobalNewsBeans the feeds build,
 * and every kind of bean the feeds build finds its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemRowsTest {

    private Activity activity;
    private RecyclerView list;
    private List<ItemViewDelegate<GlobalNewsBean>> delegates;
    /**
     * The same list object is given to the adapter, so beans added in a test are seen without
     * notifying it; row() asks the adapter directly.
     */
    private final List<GlobalNewsBean> data = new ArrayList<>();
    private MultiItemTypeAdapter<GlobalNewsBean> adapter;

    @Before
    public void setUp() {
        // What the start screen stores from the app config: the read / comment count minimums.
        AppContext.getApp().getConfData().put("minPlay", 10);
        // With minPlay 10, a row with 3 reads hides its read count while 12000 reads shows one.
        // With commentNum 5, 6 comments show "6评" and 0 comments hide the comment view.
        AppContext.getApp().getConfData().put("commentNum", 5);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is only the parent passed to createViewHolder; it is never laid out, because
        // row() binds holders by hand.
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The delegates are registered in this order, and each gets a view type in that order,
        // which is why delegates.get(getItemViewType()) names the row's class.
        delegates = Arrays.<ItemViewDelegate<GlobalNewsBean>>asList(new ItemAdvCommon(activity), new ItemAdvGroup(activity),
                new ItemAdvLarge(activity), new ItemCatchNews(activity), new ItemCommonLarge(activity), new ItemCommonRight(activity),
                new ItemCommonLeft(activity), new ItemGoodLife(activity), new ItemNoPicture(), new ItemPicture(activity),
                new ItemTitleNews(activity), new ItemTopNews(activity), new ItemTopNoPicture(activity), new ItemVideoLarge(activity),
                new ItemVideoLeft(activity), new ItemVideoRight(activity), new ItemSmallVideo(activity), new ItemUnion(activity),
                new ItemUnionLarge(activity), new ItemTeleText(activity), new ItemCommonThreePics(activity), new ItemCircleVideo(activity),
                new ItemCirclePicture(activity), new ItemCircleText(), new ItemCircleTopic(activity), new ItemScoop(),
                new ItemScoopTopic(), new ItemScoopNew(activity), new ItemActivity(activity), new ItemOtherAdv(activity));
        adapter = new MultiItemTypeAdapter<>(activity, data);
        for (ItemViewDelegate<GlobalNewsBean> delegate : delegates) {
            adapter.addItemViewDelegate(delegate);
        }
        list.setAdapter(adapter);
    }

    /** A bean as the news feeds build it (title, id, url, cover, style, date, type, reads, source, catalog, picture, 3 pictures, livetype, comments). */
    private static GlobalNewsBean bean(String type, int style, boolean picture, int reads, String origin, String catalog, String livetype, int comments) {
        // The title "T" + type + "/" + style lets assertions tell rows apart: bean("4", 1, ...) is
        // titled "T4/1". The cover url is set only when picture is true, and the date is fixed.
        return new GlobalNewsBean("T" + type + "/" + style, "1", "", picture ? "http://img.example/c.png" : "", style, "2026-12-01", type,
                reads, origin, catalog, picture, "", "", "", livetype, comments);
    }

    /** Binds the row of position i the way the RecyclerView does and returns it. */
    private ViewHolder row(int i) {
        // getItemViewType picks the delegate that accepts the bean at position i. createViewHolder
        // and bindViewHolder then do what the RecyclerView would do for that row.
        ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder;
    }

    private static String text(ViewHolder holder, int id) {
        return ((TextView) holder.getView(id)).getText().toString();
    }

    private static int shown(ViewHolder holder, int id) {
        return holder.getView(id).getVisibility();
    }

    @Test
    public void rowsShowTheirFields() {
        data.add(bean("1", 0, true, 12000, "新华社", "", null, 6));      // news, picture right
        data.add(bean("3", 0, true, 3, "台", "", null, 0));              // video, picture left
        data.add(bean("1", 2, false, 0, null, "", null, 0));             // news without picture
        data.add(bean("14", 0, true, 20, "1", "", null, 0));             // teletext live
        data.add(bean("15", 0, false, 0, "", "", null, 0));              // circle text, no topic or nickname
        data.add(bean("4", 1, true, 0, "0", "31", "4", 0));              // ad, common style
        data.add(bean("18", 0, false, 0, "街巷", "", "21", 0));           // scoop being handled

        // Type 1 with a picture in style 0 goes to ItemCommonRight.
        ViewHolder news = row(0);
        assertSame(ItemCommonRight.class, delegates.get(news.getItemViewType()).getClass());
        assertEquals("T1/0", text(news, R.id.title));
        assertEquals("新华社", text(news, R.id.gather_txt));
        // Reads of 10000 or more are shown in 万: 12000 gives "1.2万阅".
        assertEquals("1.2万阅", text(news, R.id.scan));
        assertEquals(View.VISIBLE, shown(news, R.id.scan));
        assertEquals("6评", text(news, R.id.comment));
        assertEquals(View.GONE, shown(news, R.id.video_tag_icon));

        // Type 3 with a picture in style 0 goes to ItemVideoLeft and shows the video tag that the
        // news row hides.
        ViewHolder video = row(1);
        assertSame(ItemVideoLeft.class, delegates.get(video.getItemViewType()).getClass());
        assertEquals(View.VISIBLE, shown(video, R.id.video_tag_icon));
        assertEquals("below the minimum of 10 reads", View.GONE, shown(video, R.id.scan));
        assertEquals(View.GONE, shown(video, R.id.comment));

        ViewHolder plain = row(2);
        assertSame(ItemNoPicture.class, delegates.get(plain.getItemViewType()).getClass());
        assertEquals(View.GONE, shown(plain, R.id.gather_txt));

        ViewHolder tele = row(3);
        assertSame(ItemTeleText.class, delegates.get(tele.getItemViewType()).getClass());
        // The teletext row shows a live status, and its read count 20 appears as "20人参与".
        assertEquals("直播中", text(tele, R.id.status));
        assertEquals("20人参与", text(tele, R.id.scan));

        ViewHolder circle = row(4);
        assertSame(ItemCircleText.class, delegates.get(circle.getItemViewType()).getClass());
        // An empty origin on a circle text row falls back to the nickname 匿名.
        assertEquals("匿名", text(circle, R.id.nickName));
        assertEquals(View.GONE, shown(circle, R.id.topic_name));

        ViewHolder ad = row(5);
        assertSame(ItemAdvCommon.class, delegates.get(ad.getItemViewType()).getClass());
        // An ad of style 1 goes to ItemAdvCommon and shows the bean title.
        assertEquals("T4/1", text(ad, R.id.title));

        ViewHolder scoop = row(6);
        assertSame(ItemScoop.class, delegates.get(scoop.getItemViewType()).getClass());
        // The scoop's origin 街巷 is wrapped in # as its topic, and its livetype "21" is the case
        // shown as 处理中.
        assertEquals("#街巷#", text(scoop, R.id.topic_name));
        assertEquals("处理中", text(scoop, R.id.status));
        assertEquals("微民生", text(scoop, R.id.scoop_tag));
    }

    @Test
    public void scoopWithPictureWithoutStatus() {
        // The same scoop type with a picture and a null livetype goes to ItemScoopNew instead of
        // ItemScoop, and shows no status.
        data.add(bean("18", 0, true, 0, "街巷", "", null, 0));
        ViewHolder scoop = row(0);
        assertSame(ItemScoopNew.class, delegates.get(scoop.getItemViewType()).getClass());
        assertEquals(View.GONE, shown(scoop, R.id.status));
    }

    @Test
    public void everyFeedBeanFindsARow() {
        // Every type x style x picture the feeds build (news 1/5/9 and video 3 in the five
        // styles, ads in their three, union 11-13, circle 15 by media, scoop 18 with and without
        // pictures, ...); the adapter throws for a bean no row accepts.
        for (boolean picture : new boolean[]{true, false}) {
            // Types 1, 2, 3, 5, 9, 10, 11, 12, 13 and 15 in styles 0 to 4 make 50 beans per
            // picture setting; the comment count follows the style only to vary it.
            for (int style = 0; style <= 4; style++) {
                for (String type : new String[]{"1", "2", "3", "5", "9", "10", "11", "12", "13", "15"}) {
                    data.add(bean(type, style, picture, 0, "", "", "", style));
                }
            }
            for (int style = 0; style <= 2; style++) {
                // Ads are built in styles 0 to 2 with origin "0", catalog "1" and livetype "1".
                data.add(bean("4", style, picture, 0, "0", "1", "1", 0));
            }
            for (String type : new String[]{"0", "6", "7", "8", "14", "16", "17", "18", "19", "20"}) {
                // The remaining types appear only in style 0, with livetype "2".
                data.add(bean(type, 0, picture, 0, "", "", "2", 0));
            }
        }
        // Totals 2 × (50 + 3 + 10) + 1 = 127 beans, the last built with the three-argument
        // constructor.
        data.add(new GlobalNewsBean("101", false, null));
        for (int i = 0; i < data.size(); i++) {
            // No assertion is made; binding every position without an exception is what passes.
            row(i);
        }
    }
}
