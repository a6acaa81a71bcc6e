package com.ixnevex.cloud.webtv.yunshang.practice.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder.PracticeMyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The centre's 我的订单 (it asked for the missing route practice_order_mine) opens my orders
 * with the volunteer id and status, which its rows hand on to the order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeCenterMyOrderTest extends PracticeBTestBase {

    @Test
    public void centre_myOrders() {
        server.put("/vol/details", "{\"code\":200,\"data\":{\"id\":5,\"name\":\"Wang Fang\",\"level\":1}}");
        server.put("/order/userOrderList", "{\"code\":200,\"data\":[{\"id\":31,\"title\":\"帮老人买菜\",\"quantityDemanded\":3,\"status\":0,"
                + "\"serviceTime\":\"2026-12-20 09:00:00\",\"endTime\":\"2026-12-20 11:00:00\",\"createTime\":\"2026-12-10 09:00:00\"}]}");
        Intent intent = new Intent().putExtra("userName", "13900001111").putExtra("id", "5").putExtra("status", 1)
                .putExtra("instId", "8").putExtra("title", "个人中心");
        Activity centre = Robolectric.buildActivity(PracticeCenterActivity.class, intent).setup().get();
        answered("/vol/details");
        centre.findViewById(R.id.my_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mine = next(centre);
        assertEquals(PracticeMyOrderActivity.class.getName(), mine.getComponent().getClassName());
        Activity orders = Robolectric.buildActivity(PracticeMyOrderActivity.class, mine).setup().get();
        answered("/order/userOrderList");
        row((RecyclerView) orders.findViewById(R.id.recycle_view), 0).performClick();
        Intent detail = next(orders);
        assertEquals("5", detail.getStringExtra("volId"));
        assertEquals(1, detail.getIntExtra("volStatus", 0));
        assertEquals("8", detail.getStringExtra("instId"));
    }
}
