/*
 * Drives the gift order screen through loading, the pay popup and the payment answer, then the
 * gift list, gift detail, showcase list and detail, and the advertised coupon page. Each screen is
 * opened by route through ShopTestBase.open and fed JSON that the test puts on the server before
 * the screen starts. Every test follows the same order: put the reply, open the screen, call
 * answer to wait for the request and run its callback on the main looper, then read the views. The
 * pay tests also depend on PayTask's static test status, which the After method resets so one
 * test's outcome does not reach the next.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv.ShopCouponAdvActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.gift.ShopGiftListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.gift.detail.ShopGiftDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order.ShopOrderActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.showcase.ShopShowcaseListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail.ShopShowcaseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift order and its Alipay payment, my gifts, gift detail, the showcase list and
 * detail, and the advertised coupon page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderGiftTest extends ShopTestBase {

    /**
     * Shared gift detail reply, used by both the order and the detail screen: price 5.0 is what
     * the pay popup shows as ¥5.00, and payExpireTime lies far after any run date.
     */
    private static final String GIFT = "{\"code\":200,\"data\":{\"name\":\"Pie\",\"price\":5.0,\"payExpireTime\":\"2099-01-01 00:00:00\","
            + "\"shopName\":\"Bakery\",\"shopId\":30,\"orderNumber\":\"NO-1\",\"qrcode\":\"Q-1\",\"createTime\":\"2026-12-01\"}}";

    /**
     * Runs after every test because paidOrderShowsResult changes the status through a static call,
     * so the value is shared by all tests in the run.
     */
    @After
    public void unpaid() {
        PayTask.setTestResultStatus(PayTask.UNPAID);
    }

    /**
     * Opens the order for user gift 77 and checks that the id extra reaches the detail request as
     * userGiftId. The reply is put before open so that the request sent when the screen starts
     * finds it.
     */
    private ShopOrderActivity order() {
        server.put(SHOP + "gift/detail", GIFT);
        ShopOrderActivity order = open(ShopOrderActivity.class, "shop_gift_order", "id", 77);
        assertEquals("77", answer(SHOP + "gift/detail").param("userGiftId"));
        return order;
    }

    /**
     * Taps pay, checks the price in the popup, confirms, and checks the pay request: payType 1 and
     * a sign that is the MD5 of gift id, user name and fixed parts joined by dashes. For gift 77
     * and USER 13900001111 the signed string is 77-13900001111-56-qyhl.
     */
    private void pay(ShopOrderActivity order) {
        server.put(SHOP + "gift/pay", "{\"code\":200,\"data\":{\"paybody\":\"body\"}}");
        order.findViewById(R.id.pay_btn).performClick();
        // The pay popup is not in the activity's view tree, so it is taken from the application
        // shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("¥5.00", ((TextView) popup.getContentView().findViewById(R.id.pay_price_txt)).getText().toString());
        popup.getContentView().findViewById(R.id.pay_commit_btn).performClick();
        assertEquals("1", answer(SHOP + "gift/pay").param("payType"));
        // server.last reads the request that answer on the line above already recorded, instead of
        // waiting for another one.
        assertEquals(Md5Builder.encode("77-" + USER + "-56-qyhl"), server.last(SHOP + "gift/pay").param("sign"));
    }

    /** Idles until the payment thread's answer reached the order screen. */
    private void awaitPayAnswer(ShopOrderActivity order) {
        // Polls at most 100 times, idling the main looper and sleeping 20 ms in between (about 2
        // s), and stops once an alert dialog exists or a next activity is queued. The payment
        // answer comes from another thread and only then posts to the main looper.
        // peekNextStartedActivity leaves the intent in place so next can still take it.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null && shadowOf(order).peekNextStartedActivity() == null; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause; the test then fails.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void orderPaymentAnswersUnpaid() {
        // With the status left at UNPAID, the payment answer shows an alert rather than starting a
        // screen.
        ShopOrderActivity order = order();
        assertEquals("Pie", text(order, R.id.title));
        assertEquals("订单编号：NO-1", text(order, R.id.order_num));
        pay(order);
        awaitPayAnswer(order);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        // Only the failure prefix is compared; the text after it is not fixed by this test.
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("支付失败："));
    }

    @Test
    public void paidOrderShowsResult() {
        // Set before the order opens so the payment thread reads it; on this status the screen
        // starts a result screen with type 1 and the gift id 77.
        PayTask.setTestResultStatus("9000");
        ShopOrderActivity order = order();
        pay(order);
        awaitPayAnswer(order);
        Intent result = next(order);
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals(77, result.getIntExtra("id", 0));
    }

    @Test
    public void failedOrderLoadShowsReload() {
        // A 500 reply with a plain body makes the detail load fail, and the reload message must
        // then be found in the shown text.
        server.put(SHOP + "gift/detail", 500, "down");
        ShopOrderActivity order = open(ShopOrderActivity.class, "shop_gift_order", "id", 77);
        answer(SHOP + "gift/detail");
        assertTrue(shows(order, "获取详情失败！"));
    }

    @Test
    public void myGiftsUnpaidOpensOrder() {
        // Gift 77 with phase 1 is shown with the unpaid status text, and tapping it opens the
        // order for that id with isMine true.
        server.put(SHOP + "gift/list", "{\"code\":200,\"data\":[{\"userGiftId\":77,\"phase\":1,\"giftName\":\"Pie\",\"price\":5,\"shopName\":\"Bakery\"}]}");
        ShopGiftListActivity gifts = open(ShopGiftListActivity.class, "shop_gift_list");
        answer(SHOP + "gift/list", "range", "1"); // the second tab asks for range 2 at the same time
        // row forces a layout pass first, because a RecyclerView binds no rows before one.
        View row = row((RecyclerView) gifts.findViewById(R.id.recycle_view), 0);
        assertEquals("等待付款", text(row, R.id.status));
        row.performClick();
        Intent order = next(gifts);
        assertEquals(77, order.getIntExtra("id", 0));
        assertTrue(order.getBooleanExtra("isMine", false));
    }

    @Test
    public void giftDetailShowsVoucher() {
        server.put(SHOP + "gift/detail", GIFT);
        ShopGiftDetailActivity detail = open(ShopGiftDetailActivity.class, "shop_gift_detail", "id", 77);
        answer(SHOP + "gift/detail");
        assertEquals("Pie", text(detail, R.id.title));
        // The qrcode value Q-1 from the reply is expected as visible text on the detail screen.
        assertTrue(shows(detail, "Q-1"));
    }

    @Test
    public void showcaseListWithNoticeAndSpecPicker() {
        server.put(SHOP + "showcase/notice", "{\"code\":200,\"data\":{\"title\":\"Closed on Monday\"}}");
        server.put(SHOP + "showcase/list", "{\"code\":200,\"data\":[{\"id\":41,\"itemName\":\"Tea set\",\"price\":20,"
                + "\"normList\":[{\"text\":\"small\",\"price\":20},{\"text\":\"large\",\"price\":30}]}]}");
        // The shopId extra 21 must come back as the shopId parameter of the list request.
        ShopShowcaseListActivity showcase = open(ShopShowcaseListActivity.class, "shop_showcase_list", "shopId", 21);
        answer(SHOP + "showcase/notice");
        assertEquals("21", answer(SHOP + "showcase/list").param("shopId"));
        RecyclerView list = showcase.findViewById(R.id.recycler_view);
        // The notice takes row 0, so the first showcase item sits at row 1.
        assertTrue(shows(row(list, 0), "Closed on Monday"));
        View item = row(list, 1);
        assertTrue(shows(item, "Tea set"));
        // Tapping the norm view opens a popup, checked only for showing; the row tap afterwards
        // still opens the item detail with itemId 41.
        item.findViewById(R.id.norm).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        item.performClick();
        assertEquals(41, next(showcase).getIntExtra("itemId", 0));
    }

    @Test
    public void showcaseDetailShowsDescriptionAndSpecs() {
        server.put(SHOP + "showcase/detail", "{\"code\":200,\"data\":{\"id\":41,\"itemName\":\"Tea set\",\"itemDesc\":\"<p>Fine china</p>\","
                + "\"normList\":[{\"text\":\"small\",\"price\":20}]}}");
        ShopShowcaseDetailActivity detail = open(ShopShowcaseDetailActivity.class, "shop_showcase_detail", "itemId", 41);
        assertEquals("41", answer(SHOP + "showcase/detail").param("itemId"));
        assertEquals("Tea set", text(detail, R.id.title));
        // itemDesc is HTML loaded with loadDataWithBaseURL, so the check reads the last data
        // passed to the WebView and looks only for the text inside the tags.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Fine china"));
        assertEquals("small", text(row((RecyclerView) detail.findViewById(R.id.norm_recycler), 0), R.id.norm));
    }

    /**
     * Opens the coupon advert with advId 9 and isAdv false and checks both reach the advDetail
     * request, where isAdv arrives as the string false.
     */
    private ShopCouponAdvActivity couponAdv(String reply) {
        server.put("/App_Shop/home/advDetail", reply);
        ShopCouponAdvActivity adv = open(ShopCouponAdvActivity.class, "shop_coupon_adv", "title", "折扣券", "advId", 9, "isAdv", false);
        assertEquals("9", answer("/App_Shop/home/advDetail").param("advId"));
        assertEquals("false", server.last("/App_Shop/home/advDetail").param("isAdv"));
        return adv;
    }

    @Test
    public void couponAdvertShowsShopAndClaims() {
        // The claim first confirms the stored token through decodeUserInfo, so a login is needed
        // and that request is answered before coupon/get.
        login();
        ShopCouponAdvActivity adv = couponAdv("{\"code\":200,\"data\":{\"advertiseShopDto\":{\"id\":21,\"name\":\"Tea House\"},"
                + "\"shopCouponDto\":{\"id\":9,\"type\":1,\"discount\":8.5,\"threshold\":50}}}");
        assertEquals("折扣券", text(adv, R.id.title));
        assertEquals("Tea House", text(adv, R.id.shop_name));
        // Type 1 shows discount 8.5 with a discount suffix, and threshold 50 fills the usage-limit
        // text.
        assertEquals("8.5折", text(adv, R.id.coupon_value));
        assertEquals("满50可用", text(adv, R.id.coupon_limit));
        server.put(SHOP + "coupon/get", "{\"code\":200,\"msg\":\"领取成功\"}");
        adv.findViewById(R.id.get_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        // The claim sign is the MD5 of coupon id, user and a fixed part, here 9-13900001111-56.
        assertEquals(Md5Builder.encode("9-" + USER + "-56"), answer(SHOP + "coupon/get").param("sign"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A successful claim makes the page request advDetail again; it is answered here so that
        // callback runs before the shop button is tapped.
        answer("/App_Shop/home/advDetail");
        adv.findViewById(R.id.shop_enter_btn).performClick();
        assertEquals(21, next(adv).getIntExtra("shopId", 0));
    }

    @Test
    public void noCouponShowsEmptyState() {
        // Code 202 with no data shows the empty-coupon text and no claim button text.
        ShopCouponAdvActivity adv = couponAdv("{\"code\":202}");
        assertTrue(shows(adv, "暂无优惠券!"));
        assertFalse(shows(adv, "领取"));
    }

    @Test
    public void recreatedGiftTabsKeepTheirRange() {
        // Both tabs get code 202, so the lists stay empty; the test only needs the recreated
        // screen to ask for range 1 again, otherwise answer times out after 5 s and fails.
        server.put(SHOP + "gift/list", "{\"code\":202}");
        ShopGiftListActivity gifts = open(ShopGiftListActivity.class, "shop_gift_list");
        answer(SHOP + "gift/list", "range", "1");
        recreate(gifts);
        answer(SHOP + "gift/list", "range", "1");
    }
}
