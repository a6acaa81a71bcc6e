/*
 * Turns a tapped feed item into navigation. Each public method switches on a string code read from
 * a GlobalNewsBean, opens the matching screen through Router, RouterManager or an explicit Intent,
 * and picks an analytics tag. The two itemSkip overloads share one type table and hand type "0" to
 * itemTopSkip, which switches on the bean's top style instead. Every method first checks whether
 * the calling Activity's local class name contains HomeActivity. Only then is the chosen tag sent
 * to ActionLogUtils as a flowScene/home event after the switch. No instance state is kept, so the
 * shared instance carries nothing between calls.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.detail.ScoopDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

import es.dmoral.toasty.Toasty;

/**
 * Eager singleton whose only field is its own instance; every routing decision comes from the bean
 * passed in.
 */
public class ItemSkipUtils {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ItemSkipUtils skip = new ItemSkipUtils();

    /**
     * Private so that getInstance is the only way to reach the shared instance.
     */
    private ItemSkipUtils() {
    }

    public static ItemSkipUtils getInstance() {
        return skip;
    }

    /**
     * Routes a feed item by bean.getType(). Preconditions: context must be an Activity, or the
     * cast on the next line throws ClassCastException, and getType() must be non-null, because a
     * switch on a null String throws NullPointerException. Several branches call Integer.parseInt
     * on an id, so a non-numeric id there throws NumberFormatException out of this method and
     * nothing is opened.
     */
    public void itemSkip(GlobalNewsBean bean, Context context) {
        // getLocalClassName gives the class name relative to the app package, so this is a
        // substring match: "home.HomeActivity" counts as home, and so does any other class whose
        // name contains HomeActivity.
        boolean isHome = ((Activity) context).getLocalClassName().contains("HomeActivity");
        // Branches that never assign tag leave it empty. If isHome is still true, the log after
        // the switch fires with an empty tag, as it does here for types 0, 9, 17, 19, 20, 100 and
        // 101.
        String tag = "";
        switch (bean.getType()) {
            case "0":
                // itemTopSkip does its own home check and logging. Back here tag is still empty,
                // so on home a second flowScene event with an empty tag follows.
                itemTopSkip(bean, context);
                break;

            case "1":
                Router.build("news_normal").with("id", bean.getNewsId()).go(context);
                tag = "news";
                break;
            case "2":
                // The picture screen gets the catalog id as its section. Compare the livetype-3
                // path below, which passes the publish date under the same key.
                Router.build("news_picture").with("id", bean.getNewsId()).with("section", bean.getCatalogId()).go(context);
                tag = "news";
                break;
            case "3":
                Router.build("news_video").with("id", bean.getNewsId()).go(context);
                tag = "newsDetail";
                break;
            case "4":
                // An item with a URL opens the adv web screen. Only a URL-less item is routed by
                // getLivetype(), and each of those targets takes its id from getCatalogId().
                // Either way the tag becomes adv.
                if (StringUtils.isEmpty(bean.getUrl())) {
                    // A livetype outside 1 to 6 opens nothing, yet the tag is still set to adv
                    // after this switch.
                    switch (bean.getLivetype()) {
                        case "1":
                            // equals is called on getOrigin(), so a null origin throws
                            // NullPointerException. Origin 0 opens the text detail and any other
                            // origin opens the video variant.
                            if (bean.getOrigin().equals("0"))
                                Router.build("teletext_detail").with("id", bean.getCatalogId()).go(context);
                            else
                                Router.build("teletext_video").with("id", bean.getCatalogId()).go(context);
                            break;
                        case "2":
                            // The scoop id goes to the router as an int, so the catalog id must
                            // parse: "42" becomes 42, while "abc" throws.
                            Router.build("scoop_detail").with("id", Integer.parseInt(bean.getCatalogId())).go(context);
                            break;
                        case "3":
                            // For livetype 3 the origin picks one of five targets, each receiving
                            // the catalog id. Any other origin opens nothing, and a null origin
                            // throws NullPointerException in this switch.
                            switch (bean.getOrigin()) {
                                case "1":
                                    Router.build("news_normal").with("id", bean.getCatalogId()).go(context);
                                    break;
                                case "2":
                                    Router.build("news_picture").with("id", bean.getCatalogId()).with("section", bean.getPublishDate()).go(context);
                                    break;
                                case "5":
                                    Router.build("news_video").with("id", bean.getCatalogId()).go(context);
                                    break;
                                case "8":
                                    // room_act takes the room id as an int. Unlike type 5 below,
                                    // this parse has no fallback.
                                    Router.build("room_act").with("roomId", Integer.parseInt(bean.getCatalogId())).go(context);
                                    break;
                                case "101":
                                    Router.build("news_catch").with("id", bean.getCatalogId()).go(context);
                                    break;
                            }

                            break;
                        case "4":
                            Router.build("activity_newdetail").with("actId", Integer.parseInt(bean.getCatalogId())).go(context);
                            break;
                        case "5":
                            // The lottery screen goes through RouterManager.intercepterRouter with
                            // a Bundle rather than Router.build. It logs its own lottery event
                            // before the trailing home log, which then uses tag adv.
                            Bundle bundle = new Bundle();
                            // The stored value is cast to String, so a non-String value under
                            // userName throws ClassCastException.
                            bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                            bundle.putInt("id", Integer.parseInt(bean.getCatalogId()));
                            RouterManager.intercepterRouter("nine_luck_draw", bundle, 1, (Activity) context);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "lottery");
                            break;
                        case "6":
                            // hasComment is fixed at 1 here, while type 20 derives it from the
                            // news style.
                            Router.build("classification_main")
                                    .with("actId", Integer.parseInt(bean.getCatalogId()))
                                    .with("title", bean.getTitle())
                                    .with("hasComment", 1)
                                    .with("isCompleted", false)
                                    .with("actCover", bean.getCover())
                                    .go(context);
                            break;
                    }
                } else {
                    // With a non-empty URL, the bean's news id, title and URL go to the adv screen
                    // regardless of livetype.
                    Router.build("adv").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).go(context);
                }
                tag = "adv";
                break;
            case "5":
                // -1 stays as the room id when getNewsId() is null or not an integer, because the
                // catch swallows the parse failure. "15" gives 15, while "" or "abc" give -1, and
                // room_act is opened in every case.
                int roomId = -1;
                try {
                    roomId = Integer.parseInt(bean.getNewsId());
                } catch (Exception e) {
                }
                Router.build("room_act").with("roomId", roomId).go(context);
                tag = "interactivelive";
                break;
            case "6":
                Router.build("goodlifedetail").with("newsId", bean.getNewsId()).go(context);
                // Shares the interactivelive tag with type 5.
                tag = "interactivelive";
                break;
            case "7":
                // Unlike the other branches, the whole bean is handed to the router rather than
                // single fields.
                Router.build("smallvideo_list").with("bean", bean).go(context);
                tag = "smallvideo";
                break;
            case "8":
                Router.build("news_title").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).with("logo", bean.getCover()).go(context);
                tag = "newsDetail";
                break;
            case "9":
                // The constant is compared first, so a null livetype opens the video screen
                // instead of throwing. No tag is set, so on home an empty tag is logged.
                if ("audio".equals(bean.getLivetype())) {
                    Router.build("live_radio").with("id", bean.getNewsId()).go(context);
                } else {
                    Router.build("live_video").with("id", bean.getNewsId()).go(context);
                }
                break;
            case "10":
                Router.build("news_catch").with("id", bean.getNewsId()).go(context);
                tag = "recommendNews";
                break;
            case "11":
                // Types 11 to 13 pass the catalog id, not the news id, together with title and
                // cover.
                Router.build("detail_town").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "townDetail";
                break;
            case "12":
                Router.build("detail_gov").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "govDetail";
                break;
            case "13":
                Router.build("detail_special").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "speciaDetail";
                break;
            case "14":
                // Types 14, 15, 16 and 18 open only on API 21 (Lollipop) or later. On older
                // systems a toast with a fixed message is shown, nothing opens, and tag stays
                // empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Origin 6 gets the detail screen. For any other origin, getUrl() equal to "1"
                    // selects the video screen, and any other value, null included, selects the
                    // detail screen. Both checks call equals on the constant, so null fields do
                    // not throw.
                    if ("6".equals(bean.getOrigin()))
                        Router.build("teletext_detail").with("id", bean.getNewsId() + "").go(context);
                    else {
                        if ("1".equals(bean.getUrl())) {
                            Router.build("teletext_video").with("id", bean.getNewsId() + "").go(context);
                        } else
                            Router.build("teletext_detail").with("id", bean.getNewsId() + "").go(context);
                    }

                    tag = "teletextDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "15":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Router.build("circle_detail").with("id", bean.getNewsId()).go(context);
                    tag = "circleDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "16":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Router.build("circle_topic").with("id", bean.getNewsId()).go(context);
                    tag = "circleTopic";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            // 17 and 101 open nothing here. On home they still reach the log with an empty tag.
            case "17":
            case "101":
                break;
            case "18":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // This branch bypasses the router and starts ScoopDetailActivity with an
                    // explicit Intent. The id extra is an int, so a non-numeric news id throws
                    // before startActivity.
                    Intent intent = new Intent(context, ScoopDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(bean.getNewsId()));
                    context.startActivity(intent);
                    tag = "brokeDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "19":
                // Logs activityDetail directly. tag stays empty, so on home the trailing log adds
                // a second event with an empty tag.
                Bundle bundle = new Bundle();
                bundle.putInt("actId", Integer.parseInt(bean.getNewsId()));
                RouterManager.bundleRouter("activity_newdetail", bundle, context);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                break;
            case "20":
                // hasComment is derived: a getNewsStyle() of 1 gives 1, and any other style, for
                // example 0 or 2, gives 0. isCompleted is always false here.
                Router.build("classification_main")
                        .with("actId", Integer.parseInt(bean.getNewsId()))
                        .with("title", bean.getTitle())
                        .with("hasComment", bean.getNewsStyle() == 1 ? 1 : 0)
                        .with("isCompleted", false)
                        .with("actCover", bean.getCover())
                        .go(context);
                break;

            case "100":
                // Opens a list by catalog id and title; no tag is set.
                Router.build("newslist").with("id", bean.getCatalogId()).with("title", bean.getTitle()).go(context);
                break;
            default:
                // unknown types are not logged
                tag = "";
                // Clearing isHome is what keeps unknown types out of the analytics log. Listed
                // types that leave tag empty are still logged.
                isHome = false;
                break;
        }
        // Sends at most one flowScene/home event per call from this point, carrying whatever tag
        // the chosen branch left.
        if (isHome) {
            ActionLogUtils.getInstance().onEvent("flowScene", "home", tag);
        }
    }

    /**
     * Opens a top-news item according to its top style.
     */
    public void itemTopSkip(GlobalNewsBean bean, Context context) {
        // Same Activity precondition and home check as itemSkip. A null top style throws
        // NullPointerException in the switch below.
        boolean isHome = ((Activity) context).getLocalClassName().contains("HomeActivity");
        String tag = "";
        // There is no default branch, so an unknown top style opens nothing and, on home, logs an
        // empty tag.
        switch (bean.getTopStyle()) {
            case "1":
                Router.build("news_normal").with("id", bean.getNewsId()).go(context);
                tag = "topNews";
                break;
            case "2":
                Router.build("news_picture").with("id", bean.getNewsId()).with("section", bean.getCatalogId()).go(context);
                tag = "topNews";
                break;
            case "3":
                Router.build("news_video").with("id", bean.getNewsId()).go(context);
                tag = "topNews";
                break;
            case "4":
                Router.build("adv").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).go(context);
                // Branches 4, 5, 6, 7, 11 and 12 clear isHome, so they never produce a home log
                // from this method.
                isHome = false;
                break;
            case "5":
                // There is no fallback here: a non-numeric news id throws NumberFormatException,
                // whereas type 5 in itemSkip falls back to -1.
                Router.build("room_act").with("roomId", Integer.parseInt(bean.getNewsId())).go(context);
                isHome = false;
                break;
            case "6":
                Router.build("goodlifedetail").with("newsId", bean.getNewsId()).go(context);
                isHome = false;
                break;
            case "7":
                // Opens a single small-video detail by news id, whereas type 7 in itemSkip passes
                // the whole bean to a list.
                Router.build("detail_smallvideo").with("newsId", bean.getNewsId()).go(context);
                isHome = false;
                break;
            case "8":
                Router.build("news_title").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).with("logo", bean.getCover()).go(context);
                tag = "topNews";
                break;
            case "9":
                // Passes the livetype through unchanged instead of branching on audio, as type 9
                // in itemSkip does.
                Router.build("news_live").with("newsId", bean.getNewsId()).with("liveType", bean.getLivetype()).go(context);
                tag = "topNews";
                break;
            case "10":
                Router.build("news_catch").with("id", bean.getNewsId()).go(context);
                tag = "topRecommendNews";
                break;
            case "11":
                // The type extra is bean.getType(). When reached from either itemSkip overload it
                // is always "0", since that is the only case that delegates here.
                Router.build("activity_vote")
                        .with("title", bean.getTitle())
                        .with("type", bean.getType())
                        .with("cover", bean.getCover())
                        .with("id", bean.getNewsId())
                        .go(context);
                isHome = false;
                break;
            case "12":
                Router.build("activity_offline")
                        .with("title", bean.getTitle())
                        .with("type", bean.getType())
                        .with("cover", bean.getCover())
                        .with("id", bean.getNewsId())
                        .go(context);
                isHome = false;
                break;
            case "13":
                // Leaves tag empty and isHome unchanged, so on home an event with an empty tag is
                // logged.
                Router.build("jl_news").with("id", bean.getNewsId()).go(context);
                break;
        }
        if (isHome) {
            ActionLogUtils.getInstance().onEvent("flowScene", "home", tag);
        }
    }

    /**
     * Uses the same routing table as the two-argument overload, with three differences. Livetype 4
     * also logs activityDetail. Type 19 sets tag activityDetail, so on home that tag is sent
     * twice. Type 101 logs click_ad4 and tags ad4 instead of doing nothing.
     */
    public void itemSkip(GlobalNewsBean bean, Context context, View view) {
        // Same Activity cast precondition. tag starts empty and is sent only if isHome is still
        // true after the switch.
        boolean isHome = ((Activity) context).getLocalClassName().contains("HomeActivity");
        String tag = "";

        switch (bean.getType()) {
            case "0":
                // itemTopSkip logs on its own; the empty tag here then yields a second home event.
                itemTopSkip(bean, context);
                break;
            case "1":
                Router.build("news_normal").with("id", bean.getNewsId()).go(context);
                tag = "news";
                break;
            case "2":
                Router.build("news_picture").with("id", bean.getNewsId()).with("section", bean.getCatalogId()).go(context);
                tag = "news";
                break;
            case "3":
                Router.build("news_video").with("id", bean.getNewsId()).go(context);
                tag = "newsDetail";
                break;
            case "4":
                // With a URL the adv screen opens; without one, livetype routing uses the catalog
                // id exactly as in the other overload. The tag is adv either way.
                if (StringUtils.isEmpty(bean.getUrl())) {
                    switch (bean.getLivetype()) {
                        case "1":
                            if (bean.getOrigin().equals("0"))
                                Router.build("teletext_detail").with("id", bean.getCatalogId()).go(context);
                            else
                                Router.build("teletext_video").with("id", bean.getCatalogId()).go(context);
                            break;
                        case "2":
                            Router.build("scoop_detail").with("id", Integer.parseInt(bean.getCatalogId())).go(context);
                            break;
                        case "3":
                            switch (bean.getOrigin()) {
                                case "1":
                                    Router.build("news_normal").with("id", bean.getCatalogId()).go(context);
                                    break;
                                case "2":
                                    Router.build("news_picture").with("id", bean.getCatalogId()).with("section", bean.getPublishDate()).go(context);
                                    break;
                                case "5":
                                    Router.build("news_video").with("id", bean.getCatalogId()).go(context);
                                    break;
                                case "8":
                                    Router.build("room_act").with("roomId", Integer.parseInt(bean.getCatalogId())).go(context);
                                    break;
                                case "101":
                                    Router.build("news_catch").with("id", bean.getCatalogId()).go(context);
                                    break;
                            }
                            break;
                        case "4":
                            Router.build("activity_newdetail").with("actId", Integer.parseInt(bean.getCatalogId())).go(context);
                            // This overload also logs activityDetail here, and the adv tag follows
                            // at the end when on home.
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                            break;
                        case "5":
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", (String) AppContext.getApp().getConValue("userName"));
                            bundle.putInt("id", Integer.parseInt(bean.getCatalogId()));
                            RouterManager.intercepterRouter("nine_luck_draw", bundle, 1, (Activity) context);
                            ActionLogUtils.getInstance().onEvent("flowScene", "home", "lottery");
                            break;
                        case "6":
                            Router.build("classification_main")
                                    .with("actId", Integer.parseInt(bean.getCatalogId()))
                                    .with("title", bean.getTitle())
                                    .with("hasComment", 1)
                                    .with("isCompleted", false)
                                    .with("actCover", bean.getCover())
                                    .go(context);
                            break;
                    }
                } else {
                    Router.build("adv").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).go(context);
                }
                tag = "adv";
                break;
            case "5":
                // Same -1 fallback as the other overload: "abc" yields room -1 and room_act still
                // opens.
                int roomId = -1;
                try {
                    roomId = Integer.parseInt(bean.getNewsId());
                } catch (Exception e) {
                }
                Router.build("room_act").with("roomId", roomId).go(context);
                tag = "interactivelive";
                break;
            case "6":
                Router.build("goodlifedetail").with("newsId", bean.getNewsId()).go(context);
                tag = "interactivelive";
                break;
            case "7":
                Router.build("smallvideo_list").with("bean", bean).go(context);
                tag = "smallvideo";
                break;
            case "8":
                Router.build("news_title").with("id", bean.getNewsId()).with("title", bean.getTitle()).with("url", bean.getUrl()).with("logo", bean.getCover()).go(context);
                tag = "newsDetail";
                break;
            case "9":
                if ("audio".equals(bean.getLivetype())) {
                    Router.build("live_radio").with("id", bean.getNewsId()).go(context);
                } else {
                    Router.build("live_video").with("id", bean.getNewsId()).go(context);
                }
                break;
            case "10":
                Router.build("news_catch").with("id", bean.getNewsId()).go(context);
                tag = "recommendNews";
                break;
            case "11":
                Router.build("detail_town").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "townDetail";
                break;
            case "12":
                Router.build("detail_gov").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "govDetail";
                break;
            case "13":
                Router.build("detail_special").with("id", bean.getCatalogId()).with("title", bean.getTitle()).with("cover", bean.getCover()).go(context);
                tag = "speciaDetail";
                break;
            case "14":
                // Below API 21 the toast replaces navigation and tag stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if ("6".equals(bean.getOrigin()))
                        Router.build("teletext_detail").with("id", bean.getNewsId() + "").go(context);
                    else {
                        if ("1".equals(bean.getUrl())) {
                            Router.build("teletext_video").with("id", bean.getNewsId() + "").go(context);
                        } else
                            Router.build("teletext_detail").with("id", bean.getNewsId() + "").go(context);
                    }

                    tag = "teletextDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "15":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Router.build("circle_detail").with("id", bean.getNewsId()).go(context);
                    tag = "circleDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "16":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Router.build("circle_topic").with("id", bean.getNewsId()).go(context);
                    tag = "circleTopic";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            // Type 17 opens nothing; on home it still logs an empty tag.
            case "17":
                break;
            case "18":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = new Intent(context, ScoopDetailActivity.class);
                    intent.putExtra("id", Integer.parseInt(bean.getNewsId()));
                    context.startActivity(intent);
                    tag = "brokeDetail";
                } else {
                    Toasty.normal(context, "\u6b64\u529f\u80fd\u6682\u65f6\u4e0d\u652f\u6301\u5728\u5f53\u524d\u624b\u673a\u7cfb\u7edf\u7248\u672c\u4e0a\u4f7f\u7528\uff01").show();
                }
                break;
            case "19":
                Bundle bundle = new Bundle();
                bundle.putInt("actId", Integer.parseInt(bean.getNewsId()));
                RouterManager.bundleRouter("activity_newdetail", bundle, context);
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "activityDetail");
                // onEvent was already called with activityDetail, so setting the tag as well means
                // a home screen sends that event twice.
                tag = "activityDetail";
                break;
            case "20":
                // hasComment is 1 when newsStyle is 1 and 0 otherwise; isCompleted is always
                // false.
                Router.build("classification_main")
                        .with("actId", Integer.parseInt(bean.getNewsId()))
                        .with("title", bean.getTitle())
                        .with("hasComment", bean.getNewsStyle() == 1 ? 1 : 0)
                        .with("isCompleted", false)
                        .with("actCover", bean.getCover())
                        .go(context);
                break;
            case "100":
                Router.build("newslist").with("id", bean.getCatalogId()).with("title", bean.getTitle()).go(context);
                break;
            case "101":
                // ad slot 4 click
                ActionLogUtils.getInstance().onEvent("click_ad4");
                // Unlike the two-argument overload, 101 is tracked: one click_ad4 event here and,
                // on home, a flowScene event with tag ad4.
                tag = "ad4";
                break;
            default:
                // unknown types are not logged
                tag = "";
                // As in the other overload, only unmatched types skip the home log.
                isHome = false;
                break;
        }
        if (isHome) {
            ActionLogUtils.getInstance().onEvent("flowScene", "home", tag);
        }

    }
}
