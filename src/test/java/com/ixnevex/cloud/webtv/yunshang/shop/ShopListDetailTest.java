/*
 * Robolectric tests for browsing shops and claiming coupons: the shop list by type, search with
 * saved history, shop news, the shop detail with follow and coupon claim, and the coupon list.
 * Each test queues a canned reply, opens the screen by route with its extras as key-value pairs,
 * answers the request and checks the parameters sent and the views shown. Follow and claim first
 * wait for the user-info request, then send a request whose sign is checked with
 * StandInServer_assertSign. Network failures must leave the page shown and only raise a toast.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.ShopCouponListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.list.ShopListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.news.ShopNewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.search.ShopSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.shop.shop.ShopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shop list by type, search, shop news, shop detail with follow and coupon claim, and
 * the coupon list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListDetailTest extends ShopTestBase {

    /**
     * One shop, 21, with a single coupon label; the type list and the search both reuse this
     * reply.
     */
    private static final String SHOPS = "{\"code\":200,\"data\":[{\"id\":21,\"name\":\"Tea House\",\"address\":\"1 Main St\",\"top\":true,\"couponList\":[\"9折\"]}]}";
    /**
     * Shop 21 with viewCount 12 and one amount coupon of 5 off at a threshold of 50. That
     * threshold is what the detail row renders as its spend condition.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":21,\"name\":\"Tea House\",\"viewCount\":12,\"desc\":\"Green tea\","
            + "\"shopCouponDtoList\":[{\"id\":9,\"type\":2,\"reduction\":5,\"threshold\":50}]}}";

    @Test
    public void listByTypeSwitchesTypeInDrawer() {
        server.put(SHOP + "shop/listByType", SHOPS);
        Bundle types = new Bundle();
        // The types travel as a serialized ArrayList under "bean", the same form the home category
        // click sends.
        types.putSerializable("bean", new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{\"id\":4,\"name\":\"Food\"}", ShopTypeBean.class),
                new Gson().fromJson("{\"id\":5,\"name\":\"Books\"}", ShopTypeBean.class))));
        // The type, title and type list extras are given as alternating keys and values.
        ShopListActivity list = open(ShopListActivity.class, "shop_list", "typeId", 4, "title", "Food", "list", types);
        assertEquals("4", answer(SHOP + "shop/listByType").param("type"));
        View row = row((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        assertTrue(shows(row, "Tea House"));
        assertTrue(shows(row, "9折"));
        row.performClick();
        assertEquals(21, next(list).getIntExtra("shopId", 0));
        ((ViewGroup) list.findViewById(R.id.tag_layout)).getChildAt(1).performClick();
        // Tapping the second tag in the drawer requests type 5 and retitles the screen as Books.
        assertEquals("5", answer(SHOP + "shop/listByType").param("type"));
        assertEquals("Books", text(list, R.id.title));
    }

    @Test
    public void searchKeepsHistory() {
        // The history is cleared first, so the stored list holds only this test's search.
        Hawk.delete("shop_history");
        server.put(SHOP + "shop/search", SHOPS);
        ShopSearchActivity search = open(ShopSearchActivity.class, "shop_search");
        EditText bar = search.findViewById(R.id.search_bar);
        bar.setText("tea");
        // The IME search action, not a button, sends the typed text as keyword.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("tea", answer(SHOP + "shop/search").param("keyword"));
        assertTrue(shows(row((RecyclerView) search.findViewById(R.id.recycle_view), 0), "Tea House"));
        // The history is kept in Hawk under "shop_history" as a list of keywords.
        assertEquals(Arrays.asList("tea"), Hawk.get("shop_history"));
        // An empty result list shows the empty-state text instead of rows.
        server.put(SHOP + "shop/search", "{\"code\":200,\"data\":[]}");
        bar.setText("zzz");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        answer(SHOP + "shop/search");
        assertTrue(shows(search, "暂无任何内容!"));
    }

    @Test
    public void newsListShowsShopNews() {
        server.put(SHOP + "news/list", "{\"code\":200,\"data\":[{\"shopId\":21,\"shopName\":\"Tea House\",\"detail\":\"Fresh leaves in\",\"createTime\":\"2026-12-01\",\"imageUrlList\":[]}]}");
        ShopNewsListActivity news = open(ShopNewsListActivity.class, "shop_news_list");
        // The first load asks for page 1.
        assertEquals("1", answer(SHOP + "news/list").param("page"));
        View row = row((RecyclerView) news.findViewById(R.id.recycler_view), 0);
        assertTrue(shows(row, "Tea House"));
        row.performClick();
        assertEquals(21, next(news).getIntExtra("shopId", 0));
    }

    /**
     * Opens the detail for shop 21 with DETAIL loaded and checks that shopId is sent, returning
     * the filled screen.
     */
    private ShopDetailActivity detail() {
        server.put(SHOP + "shop/detail", DETAIL);
        ShopDetailActivity shop = open(ShopDetailActivity.class, "shop_detail", "shopId", 21);
        assertEquals("21", answer(SHOP + "shop/detail").param("shopId"));
        return shop;
    }

    @Test
    public void detailShowsShopAndOpensShowcase() {
        ShopDetailActivity shop = detail();
        assertEquals("Tea House", text(shop, R.id.title));
        // viewCount, 12, is the number shown in the follow count field.
        assertEquals("12", text(shop, R.id.follow_num));
        // Threshold 50 renders as the spend-over-50 condition on the coupon row.
        assertTrue(shows(row((RecyclerView) shop.findViewById(R.id.coupon_recycler), 0), "满50可用"));
        // An amount coupon's value carries its unit mark.
        assertTrue(shows(row((RecyclerView) shop.findViewById(R.id.coupon_recycler), 0), "元"));
        // The showcase link opens with the same shopId 21.
        shop.findViewById(R.id.showcase_more).performClick();
        assertEquals(21, next(shop).getIntExtra("shopId", 0));
    }

    @Test
    public void followTurnsIconOnAndReportsBack() {
        // Login comes first, since following waits for the decoded user and signs with it.
        login();
        ShopDetailActivity shop = detail();
        server.put(SHOP + "shop/follow", "{\"code\":200,\"msg\":\"关注成功\"}");
        shop.findViewById(R.id.follow_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        // The follow sign hashes the shop id, the user and 56 joined by hyphens, "21-" + USER +
        // "-56", with no suffix, unlike the rush purchase sign.
        StandInServer_assertSign(answer(SHOP + "shop/follow").param("sign"), "21-" + USER + "-56");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Success sets RESULT_OK with a result intent, which is what makes the followed-shops list
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertTrue(shadowOf(shop).getResultIntent() != null);
    }

    @Test
    public void followNetworkErrorToastsAndKeepsPage() {
        login();
        ShopDetailActivity shop = detail();
        // An HTTP 500 gives the failure toast and leaves the follow button enabled, so the user
        // can try again.
        server.put(SHOP + "shop/follow", 500, "down");
        shop.findViewById(R.id.follow_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        answer(SHOP + "shop/follow");
        assertEquals("关注失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.findViewById(R.id.follow_btn).isEnabled());
    }

    @Test
    public void claimCouponFromShop() {
        login();
        ShopDetailActivity shop = detail();
        server.put(SHOP + "coupon/get", "{\"code\":200,\"msg\":\"领取成功\"}");
        row((RecyclerView) shop.findViewById(R.id.coupon_recycler), 0).findViewById(R.id.get_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        // The claim is signed with the coupon id 9, not the shop id.
        StandInServer_assertSign(answer(SHOP + "coupon/get").param("sign"), "9-" + USER + "-56");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimNetworkErrorKeepsShopShown() {
        login();
        ShopDetailActivity shop = detail();
        server.put(SHOP + "coupon/get", 500, "down");
        row((RecyclerView) shop.findViewById(R.id.coupon_recycler), 0).findViewById(R.id.get_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        answer(SHOP + "coupon/get");
        assertEquals("领取失败！", ShadowToast.getTextOfLatestToast());
        // A failed claim only toasts; the loaded shop title and description stay on screen.
        assertEquals("Tea House", text(shop, R.id.title));
        assertTrue(shows(shop, "Green tea"));
    }

    @Test
    public void couponListReceivedCouponOpensMyCoupon() {
        login();
        // A received discount coupon (type 1, discount 8.5) shows as "8.5折" with the use label.
        // Its click opens the user's coupon 90 after the user-info request.
        server.put(SHOP + "coupon/list", "{\"code\":200,\"data\":[{\"id\":9,\"userCouponId\":90,\"shopId\":21,\"shopName\":\"Tea House\",\"type\":1,\"discount\":8.5,\"received\":true}]}");
        ShopCouponListActivity coupons = open(ShopCouponListActivity.class, "shop_coupon_list", "title", "福利中心");
        answer(SHOP + "coupon/list");
        assertEquals("福利中心", text(coupons, R.id.title));
        View row = row((RecyclerView) coupons.findViewById(R.id.recycler_view), 0);
        assertEquals("8.5折", text(row, R.id.coupon_value));
        assertEquals("使用", text(row, R.id.get_btn));
        row.findViewById(R.id.get_btn).performClick();
        answer("/App_Config/user/decodeUserInfo");
        assertEquals(90, next(coupons).getIntExtra("couponId", 0));
    }

    @Test
    public void couponListErrorCodeShowsError() {
        // Body code 202 shows the list error text.
        server.put(SHOP + "coupon/list", "{\"code\":202}");
        ShopCouponListActivity coupons = open(ShopCouponListActivity.class, "shop_coupon_list", "title", "福利中心");
        answer(SHOP + "coupon/list");
        assertTrue(shows(coupons, "获取列表失败！"));
    }

    /**
     * Compares the sent sign with the Md5Builder hash of the expected plain text.
     */
    private static void StandInServer_assertSign(String sent, String plain) {
        assertEquals(Md5Builder.encode(plain), sent);
    }

    @Test
    public void failedDetailIgnoresShare() {
        // The detail request fails, so a later share click must leave the activity open rather
        // than finishing it.
        server.put(SHOP + "shop/detail", 500, "down");
        ShopDetailActivity shop = open(ShopDetailActivity.class, "shop_detail", "shopId", 21);
        answer(SHOP + "shop/detail");
        shop.findViewById(R.id.share_btn).performClick();
        assertFalse(shop.isFinishing());
    }
}
