/*
 * Builds every endpoint address as a constant by joining one of two base addresses with a path, so
 * callers use these names rather than writing paths.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

/**
 * Full addresses of the shop and luck-draw APIs.
 */
public class Url {

    /**
     * Base of every SHOP_* endpoint; paths are appended without a separator, so the base must end
     * with a slash.
     */
    private static final String SHOP = "http://shop.platform.example/App_Shop/";
    /**
     * Base of the four luck-draw constants below; like SHOP, it must end with a slash.
     */
    private static final String LUCK_DRAW = "http://receipt.platform.example/App_Receipt/";

    /**
     * These are compile-time constants inlined into every class that uses them, so changing a base
     * or a path needs those classes rebuilt too.
     */
    public static final String SHOP_HOME_ADV = SHOP + "home/advSpace";
    public static final String SHOP_HOME_TYPE = SHOP + "home/typeList";
    public static final String SHOP_HOME_MESSAGE = SHOP + "home/message";
    public static final String SHOP_HOME_PURCHASE = SHOP + "home/rushList";
    public static final String SHOP_HOME_SETTLED_SHOP = SHOP + "home/settledShop";
    /**
     * Constants are grouped by the path's first segment: home, shop, coupon, center, news, gift,
     * rush and showcase.
     */
    public static final String SHOP_SEARCH = SHOP + "shop/search";
    public static final String SHOP_SHOP_LIST_BY_TYPE = SHOP + "shop/listByType";
    public static final String SHOP_SHOP_DETAIL = SHOP + "shop/detail";
    public static final String SHOP_SHOP_FOLLOW = SHOP + "shop/follow";
    public static final String SHOP_SHOP_UNFOLLOW = SHOP + "shop/unfollow";
    public static final String SHOP_COUPON_LIST = SHOP + "coupon/list";
    public static final String SHOP_COUPON_GET = SHOP + "coupon/get";
    public static final String SHOP_CENTER_COUPON = SHOP + "center/coupon";
    public static final String SHOP_CENTER_COUPON_USED = SHOP + "center/couponUsed";
    public static final String SHOP_CENTER_COUPON_EXCEED = SHOP + "center/couponExceed";
    public static final String SHOP_CENTER_COUPON_DETAIL = SHOP + "center/couponDetail";
    public static final String SHOP_CENTER_SHOP = SHOP + "center/shop";
    public static final String SHOP_NEWS_LIST = SHOP + "news/list";
    public static final String SHOP_GIFT_LIST = SHOP + "gift/list";
    public static final String SHOP_GIFT_DETAIL = SHOP + "gift/detail";
    public static final String SHOP_GIFT_PAY = SHOP + "gift/pay";
    public static final String SHOP_RUSH_PURCHASE_SHOP_LIST = SHOP + "rush/shopList";
    public static final String SHOP_RUSH_PURCHASE_SITE_LIST = SHOP + "rush/siteList";
    public static final String SHOP_RUSH_PURCHASE_DETAIL = SHOP + "rush/detail";
    public static final String SHOP_RUSH_PURCHASE = SHOP + "rush/purchase";
    public static final String SHOP_SHOWCASE_LIST = SHOP + "showcase/list";
    public static final String SHOP_SHOWCASE_NOTICE = SHOP + "showcase/notice";
    public static final String SHOP_SHOWCASE_DETAIL = SHOP + "showcase/detail";

    /**
     * Built on LUCK_DRAW, not SHOP, so these four go to the other base address.
     */
    public static final String LUCK_DRAW_PHASE = LUCK_DRAW + "luckDraw/phase";
    public static final String QUERY_LUCK_DRAW_INFO = LUCK_DRAW + "luckDraw/queryInfo";
    public static final String QUERY_LUCK_DRAW_TICKETS = LUCK_DRAW + "luckDraw/queryTickets";
    public static final String LUCK_DRAW_ADD = LUCK_DRAW + "luckDraw/add";
}
