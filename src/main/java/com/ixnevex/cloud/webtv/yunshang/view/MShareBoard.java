/*
 * A bottom popup sheet for sharing a piece of content to QQ, WeChat, Moments or a link, with an
 * optional tool row (text size, collect) and an optional feedback row. Each constructor stores the
 * content fields and then calls bindEvent, which wires every button to onClick and shows or hides
 * rows from hasTool, hasFallBack and the collection and font-size flags, so those flags must be
 * assigned before that call. onClick always dismisses the sheet first, then hands sharing to
 * ShareUtils, tool actions to the ShareToolListener, and feedback to a login-gated route. The show
 * and exit animations slide the animated panel by a full parent height.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class MShareBoard extends BasePopupWindow implements View.OnClickListener {

    private Activity activity;
    private View popupView;
    private String mNewsId, mTitle, mImg, mDes, mPid;
    private int mType;
    /**
     * Whether the tool row shows the collect button at all; isCollected then picks its label and
     * icon.
     */
    private boolean hasCollection = false;
    private boolean isCollected = false;
    private ShareToolListener toolListener;
    /**
     * When true the feedback button in the tool row is made invisible, leaving only the text-size
     * action beside collect.
     */
    private boolean onlyFontSize = false;
    private int openComment;


    //经典专栏分享
    private boolean isClassification = false;
    private String mSecondId;


    /**
     * The tool row stays hidden, and the feedback row is shown only when fallback is true; pid is
     * kept for sharing contexts that need it.
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, int type, String pid, boolean fallback) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mType = type;
        this.mPid = pid;
        bindEvent(false, fallback);
    }

    /**
     * Same as the previous constructor but with no pid, so mPid stays null.
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, int type, boolean fallback) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mType = type;
        bindEvent(false, fallback);
    }

    /**
     * isClassification makes the QQ, WeChat and Moments buttons use the column share, which also
     * needs mSecondId and openComment; the Link button still uses the single share.
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, int type, boolean fallback, boolean isClassification,
                       String mSecondId, int openComment) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mType = type;
        this.isClassification = isClassification;
        this.mSecondId = mSecondId;
        bindEvent(false, fallback);
        // Assigned after bindEvent, which does not read it; only onClick uses openComment.
        this.openComment = openComment;
    }

    /**
     * The collection flags and onlyFontSize are set before bindEvent because it reads them to
     * build the tool row; the feedback row is always hidden in this variant.
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, int type, boolean hasCollection,
                       boolean isCollected, boolean onlyFontSize) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mType = type;
        this.hasCollection = hasCollection;
        this.isCollected = isCollected;
        this.onlyFontSize = onlyFontSize;
        bindEvent(true, false);
    }


    /**
     * 适用于用户中心
     *
     * @param activity
     * @param Id
     * @param title
     * @param image
     * @param des
     * @param mPid
     * @param type
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, String mPid, int type) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mPid = mPid;
        this.mType = type;
        // Neither the tool row nor the feedback row is shown, leaving only the share targets.
        bindEvent(false, false);
    }

    /**
     * 适用于用户中心
     *
     * @param activity
     * @param Id
     * @param title
     * @param image
     * @param des
     * @param mPid
     * @param type
     * @param hasCollection
     * @param isCollected
     */
    public MShareBoard(Activity activity, String Id, String title, String image, String des, String mPid, int type, boolean hasCollection, boolean isCollected) {
        super(activity);
        this.activity = activity;
        this.mNewsId = Id;
        this.mTitle = title;
        this.mImg = image;
        this.mDes = des;
        this.mPid = mPid;
        this.mType = type;
        this.hasCollection = hasCollection;
        this.isCollected = isCollected;
        // Shows the tool row with the collect state but never sets onlyFontSize, so the tool-row
        // feedback button stays visible.
        bindEvent(true, false);
    }


    /**
     * Must be set before a text-size tap, or before a collect tap by a logged-in user, because
     * onClick calls the listener directly.
     */
    public void setToolListener(ShareToolListener toolListener) {
        this.toolListener = toolListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // Relative to the parent, y goes from 1 to 0, so the panel starts one full parent height
        // below its place and slides up over 500 ms.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        // The reverse of the show animation: the panel slides down one parent height over 500 ms.
        return getTranslateVerticalAnimation(0, 1, 500);
    }


    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The inflated root is kept in popupView so bindEvent and the other overrides can look up
        // children in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.shareboard_popup, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    private void bindEvent(boolean hasTool, boolean hasFallBack) {
        // Only when popupView already exists are listeners attached and row visibility set; with a
        // null popupView the method changes nothing.
        if (popupView != null) {
            popupView.findViewById(R.id.share_qq).setOnClickListener(this);
            popupView.findViewById(R.id.share_wechat).setOnClickListener(this);
            popupView.findViewById(R.id.share_circle).setOnClickListener(this);
            popupView.findViewById(R.id.share_link).setOnClickListener(this);
            popupView.findViewById(R.id.share_text).setOnClickListener(this);
            popupView.findViewById(R.id.share_collect).setOnClickListener(this);
            popupView.findViewById(R.id.share_feedback).setOnClickListener(this);
            popupView.findViewById(R.id.share_feedback_two).setOnClickListener(this);
            popupView.findViewById(R.id.cancel).setOnClickListener(this);

            if (hasTool) {
                popupView.findViewById(R.id.tool_layout).setVisibility(View.VISIBLE);
                TextView collect = popupView.findViewById(R.id.share_collect);
                // With collection enabled, the collect button replaces the index_tv placeholder,
                // and its label and top icon show whether the item is already collected.
                if (hasCollection) {
                    if (isCollected) {
                        collect.setText("已收藏");
                        collect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.share_collect_on_icon), null, null);
                    } else {
                        collect.setText("收藏");
                        collect.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), R.drawable.share_collect_off_icon), null, null);
                    }
                    collect.setVisibility(View.VISIBLE);
                    popupView.findViewById(R.id.index_tv).setVisibility(View.GONE);
                } else {
                    collect.setVisibility(View.GONE);
                    popupView.findViewById(R.id.index_tv).setVisibility(View.VISIBLE);
                }
                //如果仅显示字号，就隐藏纠错
                if (onlyFontSize) {
                    // INVISIBLE rather than GONE keeps the button's space, so the other tool
                    // buttons keep their positions.
                    popupView.findViewById(R.id.share_feedback).setVisibility(View.INVISIBLE);
                } else {
                    popupView.findViewById(R.id.share_feedback).setVisibility(View.VISIBLE);
                }
            } else {
                popupView.findViewById(R.id.tool_layout).setVisibility(View.GONE);
            }

            // The separate feedback row is controlled by the fallback flag alone, independent of
            // the tool row.
            if (hasFallBack) {
                popupView.findViewById(R.id.feedback_layout).setVisibility(View.VISIBLE);
            } else {
                popupView.findViewById(R.id.feedback_layout).setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the sheet on every click, including cancel, which
        // needs no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.share_qq:
                // The platform is passed as a plain string key ("QQ", "WeiXin", "Circle", "Link")
                // that ShareUtils interprets.
                if (isClassification) {
                    //分享到qq
                    ShareUtils.getInstance().goClassificationShare("QQ", mNewsId, mType, mDes, mTitle, mImg, activity,
                            mSecondId, openComment);
                } else {
                    ShareUtils.getInstance().goSingleShare("QQ", mNewsId, mType, mDes, mTitle, mImg, activity);
                }
                break;
            case R.id.share_wechat:
                if (isClassification) {
                    //分享到微信
                    ShareUtils.getInstance().goClassificationShare("WeiXin", mNewsId, mType, mDes, mTitle, mImg, activity,
                            mSecondId, openComment);
                } else {
                    ShareUtils.getInstance().goSingleShare("WeiXin", mNewsId, mType, mDes, mTitle, mImg, activity);
                }
                break;
            case R.id.share_circle:
                if (isClassification) {
                    //分享到朋友圈
                    ShareUtils.getInstance().goClassificationShare("Circle", mNewsId, mType, mDes, mTitle, mImg, activity,
                            mSecondId, openComment);
                } else {
                    ShareUtils.getInstance().goSingleShare("Circle", mNewsId, mType, mDes, mTitle, mImg, activity);
                }
                break;
            case R.id.share_link:
                // Link sharing ignores isClassification and always uses the single share.
                ShareUtils.getInstance().goSingleShare("Link", mNewsId, mType, mDes, mTitle, mImg, activity);
                break;
            case R.id.share_text:
                // Only notifies the listener; the text-size change itself is the host's job.
                toolListener.textSizeChange();
                break;
            case R.id.share_collect:
                //收藏操作
                if (StringUtils.isNotEmpty((String) AppContext.getApp().getConValue("userName"))) {
                    toolListener.collectChange(isCollected);
                } else {
                    //未登录
                    RouterManager.routerLogin(getContext(), 0);
                }

                break;
            case R.id.share_feedback:
                //判断是否已登录
                LoginUtils.checkLogin(activity, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            // The complaint page gets the content title, id and type as extras.
                            Router.build("news_complain").with("title", mTitle).with("id", mNewsId)
                                    .with("type", mType).go(activity);
                        } else {
                            // When the check reports no login, the login page opens instead.
                            RouterManager.routerLogin(activity, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });

                break;
            case R.id.share_feedback_two:
                LoginUtils.checkLogin(activity, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            Router.build("news_complain").with("title", mTitle).with("id", mNewsId)
                                    .with("type", mType).go(activity);
                        } else {
                            RouterManager.routerLogin(activity, 0);
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });

                break;
        }
    }


    /**
     * Implemented by the host screen to react to collect and text-size taps; collectChange
     * receives the state before the tap.
     */
    public interface ShareToolListener {

        void collectChange(boolean isCollect);

        void textSizeChange();

    }

    /**
     * With RELATIVE_TO_PARENT, the y values are fractions of the parent's height and x stays at 0,
     * so the view moves only vertically.
     */
    private static Animation getTranslateVerticalAnimation(float fromYValue, float toYValue, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromYValue, Animation.RELATIVE_TO_PARENT, toYValue);
        animation.setDuration(duration);
        return animation;
    }
}
