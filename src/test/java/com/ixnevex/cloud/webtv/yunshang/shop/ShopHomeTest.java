/*
 * Opens the shop home through its route with replies stubbed for its five section endpoints,
 * answers them, and checks what one recycler shows: a header at row 0, advert rows, then a
 * settled-shop footer. Other tests click adverts, categories, buttons, messages and rush rows and
 * read the intent each one starts. When the advert request fails, an error text shows and typeList
 * is never requested. Two tests recreate the screen and check its page and title.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shop.settled.ShopSettledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop home (route "shop_home") loads its chained sections and opens the screens
 * of its adverts, categories, buttons, messages and rush rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest extends ShopTestBase {

    /**
     * Two advert spaces: "banner" holds advert 7 titled "Spring" with coupon 3; "news" holds a
     * shop advert for shop 21.
     */
    private static final String ADV = "{\"code\":200,\"data\":["
            + "{\"code\":\"banner\",\"defaultImageUrl\":\"\",\"advertisePutDtoList\":[{\"id\":7,\"title\":\"Spring\",\"shopCouponId\":3,\"advertiseSpaceId\":1}]},"
            + "{\"code\":\"news\",\"advertisePutDtoList\":[{\"id\":8,\"shopName\":\"Tea House\",\"content\":\"New leaves\",\"shopId\":21}]}]}";

    private ShopHomeActivity home;
    private RecyclerView page;

    private void openHome() {
        // Every section reply is stubbed before the screen opens, since it starts requesting while
        // opening.
        server.put(SHOP + "home/advSpace", ADV);
        server.put(SHOP + "home/typeList", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"Food\"},{\"id\":5,\"name\":\"Books\"}]}");
        server.put(SHOP + "home/message", "{\"code\":200,\"data\":[{\"shopName\":\"Bakery\",\"msgType\":2,\"couponId\":9,\"shopId\":30}]}");
        // Cake is free and not yet received; Pie costs 5 and is received but unpaid with
        // userGiftId 77, which makes its button read "待支付" and open the order.
        server.put(SHOP + "home/rushList", "{\"code\":200,\"data\":[{\"id\":11,\"name\":\"Cake\",\"price\":0,\"receiveStatus\":1},"
                + "{\"id\":12,\"name\":\"Pie\",\"price\":5,\"received\":true,\"pay\":false,\"userGiftId\":77,\"receiveStatus\":1}]}");
        server.put(SHOP + "home/settledShop", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"Florist\",\"typeName\":\"Flowers\"}]}");
        // The title extra is what the screen shows in R.id.title.
        home = open(ShopHomeActivity.class, "shop_home", "title", "商城");
        answer(SHOP + "home/rushList");
        answer(SHOP + "home/settledShop");
        answer(SHOP + "home/advSpace");
        answer(SHOP + "home/typeList");
        answer(SHOP + "home/message");
        page = home.findViewById(R.id.text_adv_recycler);
        row(page, 0);
    }

    /**
     * Looked up again on every call instead of being held in a field.
     */
    private View header() {
        return row(page, 0);
    }

    @Test
    public void routeHostsTheHomeWithItsTitle() {
        openHome();
        assertEquals("商城", text(home, R.id.title));
    }

    @Test
    public void chainedSectionsShow() {
        openHome();
        // Requests carry siteId 56 and the logged-in user's phone number.
        assertEquals("56", server.last(SHOP + "home/typeList").param("siteId"));
        assertEquals(USER, server.last(SHOP + "home/rushList").param("phoneNum"));
        PageGridView grid = header().findViewById(R.id.pager_layout);
        // Grid cell 1 is the second category, "Books".
        assertTrue(shows(row(grid, 1), "Books"));
        assertTrue(shows(header(), "Bakery"));
        assertTrue(shows(row((RecyclerView) header().findViewById(R.id.purchase_recycler), 0), "Cake"));
        assertTrue(shows(row(page, 1), "Tea House"));
        // Row 1 is the news advert and row 2 the footer, which holds the settled-shop list.
        View footer = row(page, 2);
        assertTrue(shows(row((RecyclerView) footer.findViewById(R.id.shop_settled_recycler), 0), "Florist"));
    }

    @Test
    public void serverErrorShowsReloadMask() {
        server.put(SHOP + "home/advSpace", 500, "down");
        home = open(ShopHomeActivity.class, "shop_home", "title", "商城");
        answer(SHOP + "home/advSpace");
        assertTrue(shows(home, "获取广告列表失败！"));
        // A failed advert request stops the chain, so typeList is never asked for.
        assertEquals(null, server.last(SHOP + "home/typeList"));
    }

    @Test
    public void advertsOpenShopOrCouponPage() {
        openHome();
        // The news advert opens the shop by its shopId of 21; the banner's adv_one opens the
        // coupon page with advId 7, the advert's id rather than its coupon id 3.
        row(page, 1).performClick();
        Intent shop = next(home);
        assertEquals("com.ixnevex.cloud.webtv.yunshang.shop.shop.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals(21, shop.getIntExtra("shopId", 0));
        row(page, 2).findViewById(R.id.adv_one).performClick();
        Intent coupon = next(home);
        assertEquals("com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv.ShopCouponAdvActivity", coupon.getComponent().getClassName());
        assertEquals(7, coupon.getIntExtra("advId", 0));
        assertEquals("Spring", coupon.getStringExtra("title"));
    }

    @Test
    public void categoryOpensShopList() {
        openHome();
        PageGridView grid = header().findViewById(R.id.pager_layout);
        row(grid, 1).performClick();
        Intent list = next(home);
        // Category cell 1 sends typeId 5 and its name, along with the whole two-entry category
        // list under "list"/"bean".
        assertEquals(5, list.getIntExtra("typeId", 0));
        assertEquals("Books", list.getStringExtra("title"));
        assertEquals(2, ((java.util.List<?>) list.getBundleExtra("list").getSerializable("bean")).size());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        openHome();
        header().findViewById(R.id.news_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("ShopNewsListActivity"));
        header().findViewById(R.id.coupon_btn).performClick();
        assertEquals("福利中心", next(home).getStringExtra("title"));
        header().findViewById(R.id.rush_purchase_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("ShopRushPurchaseActivity"));
        home.findViewById(R.id.search_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("ShopSearchActivity"));
        // The other buttons work while logged out; the shop centre button is tried only after
        // logging in and idling.
        login();
        idle();
        home.findViewById(R.id.shop_center_btn).performClick();
        assertTrue(next(home).getComponent().getClassName().endsWith("ShopCenterActivity"));
    }

    @Test
    public void settledButtonShowsRegistrationPage() {
        openHome();
        home.findViewById(R.id.shop_settled_btn).performClick();
        ShopSettledActivity settled = start(ShopSettledActivity.class, next(home));
        WebView web = settled.findViewById(R.id.web_view);
        // The settled screen loads its registration page in the web view.
        assertEquals("http://share.shop.example/shopDetail/shopPage.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void messageOpensCouponPageByCouponId() {
        openHome();
        ViewFlipper flipper = header().findViewById(R.id.view_flipper);
        // Message type 2 shows the "上新折扣券" tip; its button opens the coupon page with advId set to
        // couponId 9 and isAdv false.
        assertEquals("上新折扣券", text(flipper.getChildAt(0), R.id.tips));
        flipper.getChildAt(0).findViewById(R.id.enter_btn).performClick();
        Intent coupon = next(home);
        assertEquals(9, coupon.getIntExtra("advId", 0));
        assertFalse(coupon.getBooleanExtra("isAdv", true));
    }

    @Test
    public void rushRowButtonOpensDetailOrOrder() {
        openHome();
        RecyclerView rush = header().findViewById(R.id.purchase_recycler);
        row(rush, 0).findViewById(R.id.rush_purchase_btn).performClick();
        // An unreceived rush row opens the detail page with the item's id, 11.
        assertEquals(11, next(home).getIntExtra("id", 0));
        View unpaid = row(rush, 1);
        assertEquals("待支付", text(unpaid, R.id.rush_purchase_btn));
        unpaid.findViewById(R.id.rush_purchase_btn).performClick();
        Intent order = next(home);
        assertTrue(order.getComponent().getClassName().endsWith("ShopOrderActivity"));
        assertEquals(77, order.getIntExtra("id", 0));
    }

    @Test
    public void recreatedHomeShowsItsPage() {
        openHome();
        ShopHomeActivity recreated = recreate(home);
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("shop_home").isVisible());
    }

    @Test
    public void recreatedHomeKeepsItsTitle() {
        openHome();
        // The title extra survives recreation.
        assertEquals("商城", text(recreate(home), R.id.title));
    }
}
