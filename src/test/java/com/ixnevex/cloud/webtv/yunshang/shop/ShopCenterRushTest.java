/*
 * Robolectric tests for the user's shop centre and the rush purchase flow, run against the
 * scripted server inherited from ShopTestBase. Each test registers a canned reply with server.put
 * and opens a screen by its route name. It then releases the pending request with answer and
 * checks both the parameters sent and what the views show. Hand-offs between screens go through
 * ShadowActivity: the test captures the intent a screen started for result, feeds a result code
 * back with receiveResult, and counts server requests to see whether the earlier screen reloaded.
 * The rush tests always run login, rushDetail and grab in that order, because the purchase is
 * signed with the user taken from the user-info request.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shop.center.ShopCenterActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.ShopCenterCouponListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail.ShopCenterCouponDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.center.shop.ShopCenterShopListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.ShopRushPurchaseActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.ShopRushPurchaseDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.ShopRushPurchaseResultActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The user's shop centre (followed shops, coupons, coupon detail) and the rush
 * purchase list, detail, grab and result.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCenterRushTest extends ShopTestBase {

    /**
     * Canned detail reply for gift 11 with three left, price 0 and shop 21 as organizer.
     * rushDetail, the grab tests and the organizer click all depend on these ids, and
     * receiveStatus 2 is the state that shows the grab label checked in rushDetailShowsGift.
     */
    private static final String RUSH = "{\"code\":200,\"data\":{\"id\":11,\"name\":\"Cake\",\"price\":0,\"restCount\":3,\"receiveStatus\":2,"
            + "\"shopId\":21,\"organizer\":\"Bakery\",\"picList\":[],\"countDownTime\":\"2020-01-01 00:00:00\"}}";

    @Test
    public void centerButtonsOpenTheirLists() {
        ShopCenterActivity center = open(ShopCenterActivity.class, "shop_center");
        center.findViewById(R.id.shop_btn).performClick();
        // Only the suffix of the started component's class name is checked, so the target's
        // package is not pinned here.
        assertTrue(next(center).getComponent().getClassName().endsWith("ShopCenterShopListActivity"));
        // idle runs between clicks, so each button is clicked on a settled screen before its own
        // started intent is read.
        idle();
        center.findViewById(R.id.coupon_btn).performClick();
        assertTrue(next(center).getComponent().getClassName().endsWith("ShopCenterCouponListActivity"));
        idle();
        center.findViewById(R.id.gift_btn).performClick();
        assertTrue(next(center).getComponent().getClassName().endsWith("ShopGiftListActivity"));
    }

    @Test
    public void followedShopsReloadAfterDetail() {
        // One followed shop with id 21; the row click must carry that id to the detail screen.
        server.put(SHOP + "center/shop", "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"Tea House\",\"createTime\":\"2026-12-01\"}]}");
        ShopCenterShopListActivity shops = open(ShopCenterShopListActivity.class, "shop_center_shop_list");
        // The list is requested as soon as the screen opens, with the test user sent as phoneNum.
        assertEquals(USER, answer(SHOP + "center/shop").param("phoneNum"));
        View row = row((RecyclerView) shops.findViewById(R.id.recycler_view), 0);
        assertTrue(shows(row, "Tea House"));
        row.performClick();
        // The shop row starts its detail for a result, which is what lets the list react when the
        // detail comes back.
        ShadowActivity.IntentForResult detail = shadowOf(shops).getNextStartedActivityForResult();
        assertEquals(21, detail.intent.getIntExtra("shopId", 0));
        // Requests are counted before the result is delivered: RESULT_OK must trigger exactly one
        // new list request, so after answering it the count is before + 1.
        int before = server.requests().size();
        shadowOf(shops).receiveResult(detail.intent, Activity.RESULT_OK, new Intent());
        answer(SHOP + "center/shop");
        assertEquals(before + 1, server.requests().size());
    }

    @Test
    public void noFollowedShopsShowsEmptyState() {
        server.put(SHOP + "center/shop", "{\"code\":200,\"data\":[]}");
        ShopCenterShopListActivity shops = open(ShopCenterShopListActivity.class, "shop_center_shop_list");
        answer(SHOP + "center/shop");
        assertTrue(shows(shops, "暂无关注任何商铺!"));
    }

    @Test
    public void myCouponsFirstTabListsShopCoupons() {
        // One shop group holding one amount coupon (type 2, threshold 0). userCouponId 90 differs
        // from id 9, so the click check shows the row passes the user's coupon id, not the coupon
        // id.
        server.put(SHOP + "center/coupon", "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"Tea House\",\"shopCouponDtoList\":"
                + "[{\"id\":9,\"userCouponId\":90,\"type\":2,\"reduction\":5,\"threshold\":0}]}]}");
        ShopCenterCouponListActivity coupons = open(ShopCenterCouponListActivity.class, "shop_center_coupon_list");
        // The first load asks for page 1.
        assertEquals("1", answer(SHOP + "center/coupon").param("page"));
        View shop = row((RecyclerView) coupons.findViewById(R.id.recycler_view), 0);
        assertTrue(shows(shop, "Tea House"));
        // Coupons sit in a nested RecyclerView inside each shop row, so the inner list is read
        // from the shop row itself.
        View coupon = row((RecyclerView) shop.findViewById(R.id.recycler_view), 0);
        // Threshold 0 makes the limit field show the no-threshold label instead of a spend amount.
        assertEquals("无门槛", text(coupon, R.id.coupon_limit));
        assertTrue(shows(coupon, "元")); // the amount coupon's unit mark, not a "used" stamp
        coupon.performClick();
        assertEquals(90, next(coupons).getIntExtra("couponId", 0));
    }

    @Test
    public void couponDetailShowsCodeAndRule() {
        server.put(SHOP + "center/couponDetail", "{\"code\":200,\"data\":{\"id\":9,\"shopName\":\"Tea House\",\"qrcode\":\"C-123\","
                + "\"detail\":\"One per table\",\"beginDate\":\"2026-12-01\",\"endDate\":\"2026-12-31\"}}");
        // The couponId extra, 90, is sent to the server as userCouponId.
        ShopCenterCouponDetailActivity detail = open(ShopCenterCouponDetailActivity.class, "shop_center_coupon_detail", "couponId", 90);
        assertEquals("90", answer(SHOP + "center/couponDetail").param("userCouponId"));
        assertEquals("C-123", text(detail, R.id.code));
        assertEquals("One per table", text(detail, R.id.coupon_rule));
        // The validity line is built from beginDate and endDate joined with " ~ " after a fixed
        // prefix.
        assertEquals("有效期：2026-12-01 ~ 2026-12-31", text(detail, R.id.date));
    }

    @Test
    public void couponDetailErrorShowsMask() {
        // A body code other than 200, here 202, counts as failure and shows the error mask even
        // though the HTTP call itself succeeded.
        server.put(SHOP + "center/couponDetail", "{\"code\":202}");
        ShopCenterCouponDetailActivity detail = open(ShopCenterCouponDetailActivity.class, "shop_center_coupon_detail", "couponId", 90);
        answer(SHOP + "center/couponDetail");
        assertTrue(shows(detail, "获取优惠券详情失败！"));
    }

    @Test
    public void rushListRowsAndTap() {
        // receiveStatus 4 labels the row's button as sold out, yet tapping the row still opens the
        // detail with id 11.
        server.put(SHOP + "rush/siteList", "{\"code\":200,\"data\":[{\"id\":11,\"name\":\"Cake\",\"price\":0,\"receiveStatus\":4}]}");
        ShopRushPurchaseActivity rush = open(ShopRushPurchaseActivity.class, "shop_rush_purchase_list");
        answer(SHOP + "rush/siteList");
        View row = row((RecyclerView) rush.findViewById(R.id.recycle_view), 0);
        assertEquals("已售罄", text(row, R.id.rush_purchase_btn));
        row.performClick();
        assertEquals(11, next(rush).getIntExtra("id", 0));
    }

    /**
     * Opens the detail for gift 11 with RUSH loaded and checks that the id extra travels as
     * giftId. The screen is returned already filled.
     */
    private ShopRushPurchaseDetailActivity rushDetail() {
        server.put(SHOP + "rush/detail", RUSH);
        ShopRushPurchaseDetailActivity detail = open(ShopRushPurchaseDetailActivity.class, "shop_rush_purchase_detail", "id", 11);
        assertEquals("11", answer(SHOP + "rush/detail").param("giftId"));
        return detail;
    }

    @Test
    public void rushDetailShowsGift() {
        ShopRushPurchaseDetailActivity detail = rushDetail();
        assertEquals("Cake", text(detail, R.id.title));
        assertEquals("剩余3份", text(detail, R.id.rest_num));
        assertEquals("立即抢", text(detail, R.id.rush_purchase_txt));
        // The organizer row opens the shop detail using shopId 21 from RUSH.
        detail.findViewById(R.id.organization_layout).performClick();
        assertEquals(21, next(detail).getIntExtra("shopId", 0));
    }

    /**
     * Clicks the grab area with the given purchase reply queued and returns the result screen that
     * was started for result. The user-info request must be answered first, because the purchase
     * request, and its sign, only go out after it.
     */
    private ShadowActivity.IntentForResult grab(ShopRushPurchaseDetailActivity detail, String reply) {
        server.put(SHOP + "rush/purchase", reply);
        detail.findViewById(R.id.bottom_layout).performClick();
        answer("/App_Config/user/decodeUserInfo");
        // The sign is the Md5Builder hash of the gift id, the test user, 56 and a fixed suffix
        // joined by hyphens: for this gift "11-" + USER + "-56-qyhl".
        assertEquals(Md5Builder.encode("11-" + USER + "-56-qyhl"), answer(SHOP + "rush/purchase").param("sign"));
        return shadowOf(detail).getNextStartedActivityForResult();
    }

    @Test
    public void freeGrabShowsSuccessResult() {
        // Login comes first, since the grab path needs a user to decode and sign with.
        login();
        ShopRushPurchaseDetailActivity detail = rushDetail();
        ShadowActivity.IntentForResult result = grab(detail, "{\"code\":200,\"data\":{\"userGiftId\":77,\"giftRestCount\":2}}");
        // A code 200 reply opens the result screen as type 1, carrying userGiftId 77 as its id.
        assertEquals(1, result.intent.getIntExtra("type", 0));
        assertEquals(77, result.intent.getIntExtra("id", 0));
        // Returning RESULT_OK makes the detail ask for rush/detail again, and the test answers
        // that second request.
        shadowOf(detail).receiveResult(result.intent, Activity.RESULT_OK, null);
        answer(SHOP + "rush/detail");
    }

    @Test
    public void failedGrabThenBackDoesNotReport() {
        login();
        ShopRushPurchaseDetailActivity detail = rushDetail();
        ShadowActivity.IntentForResult result = grab(detail, "{\"code\":500,\"msg\":\"busy\"}");
        // A code 500 body opens the result screen as type 2, which shows the failure message.
        assertEquals(2, result.intent.getIntExtra("type", 0));
        ShopRushPurchaseResultActivity screen = start(ShopRushPurchaseResultActivity.class, result.intent);
        assertEquals("抱歉，抢购失败！", text(screen, R.id.message_txt));
        screen.findViewById(R.id.back_btn).performClick();
        // The back button leaves RESULT_CANCELED. Passing that to the detail keeps the loaded gift
        // on screen, with no reload needed.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(detail).receiveResult(result.intent, shadowOf(screen).getResultCode(), null);
        assertEquals("Cake", text(detail, R.id.title));
    }

    @Test
    public void soldOutResultReloadsDetail() {
        login();
        ShopRushPurchaseDetailActivity detail = rushDetail();
        // Body code 1214 selects the sold-out message on the result screen.
        ShadowActivity.IntentForResult result = grab(detail, "{\"code\":1214,\"msg\":\"sold out\"}");
        ShopRushPurchaseResultActivity screen = start(ShopRushPurchaseResultActivity.class, result.intent);
        assertEquals("很遗憾，已抢空！", text(screen, R.id.message_txt));
        screen.findViewById(R.id.result_btn).performClick();
        int code = shadowOf(screen).getResultCode();
        // The result button reports code 30, and the detail answers that code with exactly one new
        // detail request, counted the same way as in followedShopsReloadAfterDetail.
        assertEquals(30, code);
        int before = server.requests().size();
        shadowOf(detail).receiveResult(result.intent, code, null);
        answer(SHOP + "rush/detail");
        assertEquals(before + 1, server.requests().size());
    }

    @Test
    public void recreatedCouponTabsKeepTheirType() {
        // Both tabs fail, so no list content matters. The test only checks that the used-coupons
        // tab asks for couponUsed again after the activity is recreated, which shows that each tab
        // kept its own type.
        server.put(SHOP + "center/coupon", "{\"code\":202}");
        server.put(SHOP + "center/couponUsed", "{\"code\":202}");
        ShopCenterCouponListActivity coupons = open(ShopCenterCouponListActivity.class, "shop_center_coupon_list");
        answer(SHOP + "center/couponUsed");
        recreate(coupons);
        answer(SHOP + "center/couponUsed");
    }

    @Test
    public void failedRushDetailIgnoresShareAndGrab() {
        // An HTTP 500 leaves the detail unloaded. The share and grab clicks then start no screen,
        // and the final assertNull checks exactly that.
        server.put(SHOP + "rush/detail", 500, "down");
        ShopRushPurchaseDetailActivity detail = open(ShopRushPurchaseDetailActivity.class, "shop_rush_purchase_detail", "id", 11);
        answer(SHOP + "rush/detail");
        detail.findViewById(R.id.share_btn).performClick();
        idle();
        detail.findViewById(R.id.bottom_layout).performClick();
        idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
