/*
 * Builds web share cards and sends them to QQ, QZone, WeChat or WeChat Moments through the Umeng
 * share SDK, or copies the link to the clipboard. The go* methods first ask a config server for
 * the shareable URL of a content id through getShareUrl. They then pass that URL to doShare, which
 * opens a bottom share board, or to doSingleShare, which uses one named channel. After a
 * successful share they check the integral switch, a Hawk login entry, the user name and the
 * content type. Then they either call getShareCoin to request a coin reward or show a fixed toast.
 * One shared instance holds the clipboard fields, which every copy overwrites.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShare;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import es.dmoral.toasty.Toasty;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
    //单例
    private static final ShareUtils share = new ShareUtils();
    /**
     * Clipboard service and last clip, reassigned on every copy action; they carry nothing from
     * one call to the next.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    /**
     * Private so the eagerly created static instance is the only one.
     */
    private ShareUtils() {
    }

    public static ShareUtils getInstance() {
        return share;
    }

    /**
     * 分享
     */
    public void doShare(final Activity context, final String URL, String title, final String imgUrl,
                        final String SummaryAbstract, final UMShareListener listener) {

        UMImage umImage;

        // An empty image URL, or one equal to any of the three site root URLs built from
        // ChannelConfig.SITE_NAME, falls back to the launcher icon; any other string is loaded as
        // a remote image.
        if (StringUtils.isEmpty(imgUrl)) {

            umImage = new UMImage(context, R.mipmap.ic_launcher);

        } else if ((!imgUrl.equals("http://webtv.portal-one.example/" + ChannelConfig.SITE_NAME + "/")
                && (!imgUrl.equals("http://webtv.portal-two.example/" + ChannelConfig.SITE_NAME + "/"))
                && (!imgUrl.equals("http://webtv1.portal-two.example/" + ChannelConfig.SITE_NAME + "/")))) {

            umImage = new UMImage(context, imgUrl);

        } else {

            umImage = new UMImage(context, R.mipmap.ic_launcher);

        }

        // Final because the board callback below uses this card only later, after the user picks a
        // platform.
        final UMWeb web = new UMWeb(URL);

        web.setTitle(title);

        web.setThumb(umImage);

        // A blank description is replaced by a single space rather than left empty.
        web.setDescription(StringUtils.isEmpty(SummaryAbstract) ? " " : SummaryAbstract);

        // The board sits at the bottom with round item backgrounds and no page indicator or cancel
        // button.
        ShareBoardConfig config = new ShareBoardConfig();

        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);

        config.setIndicatorVisibility(false);

        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        config.setCancelButtonVisibility(false);

        // Shows QQ, WeChat and Moments plus a custom button with the keyword umeng_share_link;
        // nothing is shared until the user taps an item.
        new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                //追加复制链接按钮
                .addButton("umeng_share_link", "umeng_share_link", "share_link", "share_link")
                //面板点击回调
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Custom buttons arrive with a null SHARE_MEDIA, so the keyword tells
                        // which one was tapped; only the copy-link button is handled, and the
                        // listener is not called for it.
                        if (share_media == null) {
                            if ("umeng_share_link".equals(snsPlatform.mKeyword)) {
                                //复制链接
                                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The raw URL is placed on the clipboard under the label
                                // share_link.
                                mClipData = ClipData.newPlainText("share_link", URL);
                                cm.setPrimaryClip(mClipData);
                                Toast.makeText(context, "\u590d\u5236\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A second ShareAction sends the prepared card to the chosen platform
                            // and reports the outcome to the caller's listener.
                            new ShareAction(context).setPlatform(share_media)

                                    .setCallback(listener)

                                    .withMedia(web)

                                    .share();
                        }
                    }
                })
                .open(config);

    }

    /**
     * 分享 单个渠道
     */
    public void doSingleShare(String style, Activity context, String url, String title, String imgUrl,
                              String SummaryAbstract, final UMShareListener listener) {

        UMImage umImage;

        // Same image rules as doShare, except that the literal value chengYang selects a bundled
        // drawable instead of being loaded as a URL.
        if (StringUtils.isEmpty(imgUrl)) {

            umImage = new UMImage(context, R.mipmap.ic_launcher);

        } else if ((!imgUrl.equals("http://webtv.portal-one.example/" + ChannelConfig.SITE_NAME + "/")
                && (!imgUrl.equals("http://webtv.portal-two.example/" + ChannelConfig.SITE_NAME + "/")
                && (!imgUrl.equals("http://webtv1.portal-two.example/" + ChannelConfig.SITE_NAME + "/"))))) {

            umImage = imgUrl.equals("chengYang")
                    ? new UMImage(context, R.drawable.ic_cy_order_share_default)
                    : new UMImage(context, imgUrl);

        } else {

            umImage = new UMImage(context, R.mipmap.ic_launcher);

        }

        // The URL is trimmed for the card, while the Link case copies it untrimmed; a null url
        // throws here before any channel is chosen.
        UMWeb web = new UMWeb(url.trim());

        web.setTitle(title);

        web.setThumb(umImage);

        web.setDescription(StringUtils.isEmpty(SummaryAbstract) ? " " : SummaryAbstract);

        // style is matched exactly and case-sensitively; an unmatched style does nothing, and the
        // listener is never called.
        switch (style) {

            case "QQ":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();

                break;

            case "QZ":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(listener)
                        .share();

                break;

            case "WeiXin":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share();

                break;

            case "Circle":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();

                break;

            // Copying the link never calls the listener, so the caller's success handling does not
            // run for this style.
            case "Link":
                //复制链接
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("share_link", url);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "\u590d\u5236\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    /**
     * 分享 单个渠道
     */
    public void doSingleShare(String style, Activity context, String url, String title,
                              int imgResId, String SummaryAbstract, final UMShareListener listener) {

        // Same channels as the string-image overload, but the thumbnail is always the given
        // resource, with no URL checks.
        UMWeb web = new UMWeb(url.trim());

        web.setTitle(title);

        web.setThumb(new UMImage(context, imgResId));

        web.setDescription(StringUtils.isEmpty(SummaryAbstract) ? " " : SummaryAbstract);

        // Identical dispatch to the other overload: unknown styles do nothing, and Link only
        // copies and shows a toast.
        switch (style) {

            case "QQ":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(listener)
                        .share();

                break;

            case "QZ":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(listener)
                        .share();

                break;

            case "WeiXin":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(listener)
                        .share();

                break;

            case "Circle":

                new ShareAction(context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();

                break;

            case "Link":
                //复制链接
                cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("share_link", url);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context, "\u590d\u5236\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    /**
     * 获取url
     *
     * @param action_id 要分享内容的id
     */
    public void getShareUrl(String action_id, int type, final ShareCallBack shareCallBack) {
        // Asynchronous GET; the answer arrives only through shareCallBack, so callers must
        // continue their work inside it. The request is tagged with the global context.
        OkHttpUtils.get()
                .url("http://conf.portal-one.example/App_Config/share/shareUrlNew")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("newsId", action_id)
                .addParams("type", type + "")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network failure reports false with a null URL.
                        shareCallBack.getUrlCallBack(false, null);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The body is parsed with Gson into JsonShare; only code 200 reaches the
                        // callback, passing the data field as the share URL, and other codes leave
                        // the callback uncalled.
                        JsonShare jsonShare = new Gson().fromJson(response, JsonShare.class);

                        if (jsonShare.getCode() == 200) {
                            shareCallBack.getUrlCallBack(true, jsonShare.getData());
                        }

                    }
                });

    }


    /**
     * @param action_id 要分享内容的id
     * @param summary   摘要
     * @param title     标题
     * @param img       图片地址
     */
    public void goShare(String action_id, int type, String summary, String title,
                        String img, final Context context) {

        // context must be an Activity, because it is cast both for sharing and for reading the
        // application config.
        getShareUrl(action_id, type, new ShareCallBack() {

            @Override
            public void getUrlCallBack(boolean isSuccess, String result) {

                if (isSuccess) {

                    String con_title = "";

                    // Types 10 and 11 get the app name appended after a dash; for example, title
                    // Match with app name App becomes Match-App. Other types keep the title
                    // unchanged.
                    if (type == 11 || type == 10) {
                        con_title = title + "-" + context.getResources().getString(R.string.app_name);
                    } else {

                        con_title = title;
                    }

                    doShare((Activity) context, result, con_title, img, summary,
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {

                                    // Every successful share is logged with the original title,
                                    // before the reward check.
                                    ActionLogUtils.getInstance().doShare(title, type + "", action_id);

                                    String userName = (String) AppContext.getApp().getConValue("userName");

                                    String isShare = (String) ((AppContext) ((Activity) context).getApplication()).getConfData().get("integralSwitch");

                                    // Coins are requested only when integralSwitch is "1", Hawk
                                    // holds a login entry, a user name is set and type is 1, 2, 3
                                    // or 16. For example, a logged-in user sharing type 2 goes to
                                    // getShareCoin, while type 10 gets the fixed toast instead.
                                    if (isShare.equals("1") && Hawk.contains("login")

                                            && StringUtils.isNotEmpty(userName)

                                            && (type == 1

                                            || type == 2

                                            || type == 3

                                            || type == 16)) {

                                        //获取分享后的积分

                                        getShareCoin(context);

                                    } else {

                                        Toasty.normal(context, "\u5206\u4eab\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();

                                    }

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                    Toasty.normal(context, "\u5206\u4eab\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();

                                    // The platform error is logged under the tag @@@@ after the
                                    // toast.
                                    Log.e("@@@@", t.toString());

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {

                                }
                            });

                } else {

                    // If the URL lookup fails, only a toast is shown and no share board opens.
                    Toasty.normal(context, "\u5f53\u524d\u5206\u4eab\u94fe\u63a5\u5f02\u5e38\uff01", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * @param action_id 要分享内容的id
     * @param summary   摘要
     * @param title     标题
     * @param img       图片地址
     */
    public void goSingleShare(String style, String action_id, int type, String summary, String title,
                              String img, final Context context) {

        // Same flow as goShare but for one channel and without the title suffix; the success path
        // also posts a shareSuccess event on the bus.
        getShareUrl(action_id, type, new ShareCallBack() {

            @Override
            public void getUrlCallBack(boolean isSuccess, String result) {

                if (isSuccess) {

                    // img goes through unchanged, so the value chengYang still selects the bundled
                    // drawable in doSingleShare.
                    doSingleShare(style, (Activity) context, result, title, img, summary,
                            new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {

                                    String userName = (String) AppContext.getApp().getConValue("userName");

                                    ActionLogUtils.getInstance().doShare(title, type + "", action_id);

                                    // The event is posted before the reward check, so listeners
                                    // receive it whether or not coins are requested.
                                    BusFactory.getBus().post(new Event.shareSuccess());

                                    String isShare = (String) ((AppContext) ((Activity) context).getApplication()).getConfData().get("integralSwitch");

                                    if (isShare.equals("1") && Hawk.contains("login")

                                            && StringUtils.isNotEmpty(userName)

                                            && (type == 1

                                            || type == 2

                                            || type == 3

                                            || type == 16)) {

                                        //获取分享后的积分

                                        getShareCoin(context);

                                    } else {

                                        Toasty.normal(context, "\u5206\u4eab\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();

                                    }

                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                    Toasty.normal(context, "\u5206\u4eab\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();

                                    Log.e("@@@@", t.toString());

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {

                                }
                            });

                } else {

                    Toasty.normal(context, "\u5f53\u524d\u5206\u4eab\u94fe\u63a5\u5f02\u5e38\uff01", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * 含有活动微分享url
     *
     * @param streetId 微分享的id
     * @param summary  摘要
     * @param title    标题
     * @param img      图片地址
     */
    public void goClassificationShare(String style, String streetId, int type, String summary, String title,
                                      String img, final Context context, final String actId, final int openComment) {

        // streetId serves as the content id for the URL lookup, while actId and openComment are
        // added only to the resulting link.
        getShareUrl(streetId, type, new ShareCallBack() {

            @Override
            public void getUrlCallBack(boolean isSuccess, String result) {

                if (isSuccess) {

                    // The first added parameter starts with &, so the returned URL is expected to
                    // carry a query already. Title and img are URI-encoded, and actId, streetId
                    // and openComment go in raw; for example, u?id=7 with title A B gives
                    // u?id=7&activityTitle=A%20B&activityLogo=... .
                    String url = result + "&activityTitle=" + Uri.encode(title) + "&activityLogo=" + Uri.encode(img) + "&activityId=" + actId + "&streetId=" + streetId + "&openComment=" + openComment;

                    doSingleShare(style, (Activity) context, url, title, img, summary, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                            // Unlike the other two flows, success here writes no action log and
                            // posts no bus event.
                            String userName = (String) AppContext.getApp().getConValue("userName");

                            String isShare = (String) ((AppContext) ((Activity) context).getApplication()).getConfData().get("integralSwitch");

                            if (isShare.equals("1") && Hawk.contains("login")

                                    && StringUtils.isNotEmpty(userName)

                                    && (type == 1

                                    || type == 2

                                    || type == 3

                                    || type == 16)) {

                                //获取分享后的积分

                                getShareCoin(context);

                            } else {

                                Toasty.normal(context, "\u5206\u4eab\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();

                            }

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                            Toasty.normal(context, "\u5206\u4eab\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();

                            Log.e("@@@@", t.toString());

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });

                } else {

                    Toasty.normal(context, "\u5f53\u524d\u5206\u4eab\u94fe\u63a5\u5f02\u5e38\uff01", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    //获取分享积分
    private void getShareCoin(Context context) {

        // encodeMapUrl supplies both the request url and a codeKey; the same key encrypts the JSON
        // body and is handed to the callback to decode the response.
        Map<String, String> params = DESedeUtil.encodeMapUrl("http://mps.portal-one.example/api");

        JSONObject jsonObject = new JSONObject();

        String userName = (String) AppContext.getApp().getConValue("userName");

        // A JSONException is only printed, so the request is still sent with the fields that were
        // set before it.
        try {

            jsonObject.put("siteId", 56);

            jsonObject.put("version", MyConfig.version);

            jsonObject.put("name", "gainCoin");

            jsonObject.put("username", userName);

            jsonObject.put("type", 5);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        // The encrypted JSON goes out as raw bytes with a JSON media type, and the reply is
        // decoded into JsonCoin.
        OkHttpUtils.postByte()
                .url(params.get("url"))
                .content(DESedeUtil.encryptMode(params.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), params.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("error_share", e.toString());

                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {

                        // Code 200 shows a toast that includes the coin count from the response
                        // data; any other code only logs the server message.
                        if (response.getCode() == 200) {


                            Toasty.normal(context, "\u6210\u529f\u5206\u4eab\uff0c\u83b7\u5f97" + response.getData().getCoin() + "\u91d1\u5e01\uff01", Toast.LENGTH_SHORT).show();


                        } else {


                            Log.e("error_share", response.getMsg());

                        }


                    }
                });
    }

    /**
     * Receives the result of getShareUrl: true with the URL after a 200 response, or false with
     * null after a network error.
     */
    public interface ShareCallBack {
        void getUrlCallBack(boolean isSuccess, String result);
    }

}
