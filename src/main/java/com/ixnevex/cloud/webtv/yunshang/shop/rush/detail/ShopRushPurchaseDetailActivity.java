/*
 * Shows one rush-purchase gift and lets the user claim it. init reads the gift id from the
 * launching intent and asks the presenter for the detail, and the presenter answers through
 * setDetail, setError, rushPurchaseResult or rushPurchaseError. setDetail fills the screen and
 * stores the bean in mBean, which the click handler and onActivityResult read later. A purchase
 * outcome opens a result or order page with REQUEST_CODE; onActivityResult then reloads the detail
 * and posts a GiftRefresh event on the bus. Pull-to-refresh, the reload button, countdown expiry,
 * login events and order events all lead back to getDetail.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopBaseBannerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushPurchaseTicketBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.stx.xhb.androidx.XBanner;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract, so every network result reaches the screen through the
 * overridden view methods below, never through return values.
 */
public class ShopRushPurchaseDetailActivity extends NewBaseActivity implements ShopRushPurchaseDetailContract.ShopRushPurchaseDetailView {

    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.xBanner)
    XBanner xBanner;
    @BindView(R.id.message)
    RelativeLayout message;
    @BindView(R.id.message_head)
    RoundedImageView messageHead;
    @BindView(R.id.message_txt)
    TextView messageTxt;
    @BindView(R.id.time_day)
    TextView timeDay;
    @BindView(R.id.time_hour)
    TextView timeHour;
    @BindView(R.id.time_minute)
    TextView timeMinute;
    @BindView(R.id.time_tips)
    TextView timeTips;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.expiry_date)
    TextView expiryDate;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.org_tag)
    ImageView orgTag;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.pic_one)
    RoundedImageView picOne;
    @BindView(R.id.pic_two)
    RoundedImageView picTwo;
    @BindView(R.id.pic_three)
    RoundedImageView picThree;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.rest_num)
    TextView restNum;
    @BindView(R.id.rush_purchase_txt)
    TextView rushPurchaseTxt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Read once from the "id" intent extra, defaulting to 0, and reused for every detail request,
     * signature and bus event.
     */
    private int giftId;
    /**
     * Shared by every result-page launch so that onActivityResult can recognise all of their
     * returns with a single check.
     */
    private static final int REQUEST_CODE = 100;
    private ShopRushPurchaseDetailPresenter mPresenter;
    /**
     * Latest detail from setDetail; stays null until the first successful load, which is why the
     * click handler checks it first.
     */
    private ShopRushDetailBean mBean;
    /**
     * Kept from the last successful purchase so onActivityResult can read the gift's remaining
     * count after the result page closes.
     */
    private ShopRushPurchaseTicketBean ticketBean;
    /**
     * countDownTimer hides the latest-buyer banner after three seconds; overTimer drives the
     * end-of-activity countdown and is cancelled before a new one is made.
     */
    private CountDownTimer countDownTimer, overTimer;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_rush_purchase_detail;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.global_background).init();
    }

    @Override
    protected void init() {
        // Shows the loading state until setDetail or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new ShopRushPurchaseDetailPresenter(this);
        giftId = getIntent().getIntExtra("id", 0);
        // Must pair with the unregister in onDestroy; the registration lets doRefresh and
        // getMessage receive posted events.
        BusFactory.getBus().register(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is used, since the page shows a single item.
        refresh.setEnableLoadMore(false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Sets the header height to the screen width in pixels, so on a 1080 px wide screen the
        // banner area is 1080 px tall.
        layoutParams.height = ScreenUtils.getScreenWidth(this);
        layoutParams.weight = ScreenUtils.getScreenWidth(this);
        headLayout.setLayoutParams(layoutParams);
        mPresenter.getDetail(giftId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button text while the request runs; setDetail and setError set it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(giftId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                mPresenter.getDetail(giftId);
            }
        });
    }

    /**
     * Every branch that reads the gift needs mBean, so taps before the first load do nothing
     * except back.
     */
    @OnClick({R.id.back_btn, R.id.bottom_layout, R.id.share_btn, R.id.organization_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.share_btn:
                if (mBean == null) {
                    break;
                }
                // Uses the first picture as the share image, or an empty string when the picture
                // list is null or empty.
                String url = (mBean.getPicList() != null && mBean.getPicList().size() > 0) ? mBean.getPicList().get(0) : "";
                MShareBoard shareBoard = new MShareBoard(this, "" + mBean.getId(), mBean.getName(), url, mBean.getNote(), 39, false);
                shareBoard.showPopupWindow();
                break;
            case R.id.organization_layout:
                if (mBean != null && mBean.getShopId() != 0) {
                    Router.build("shop_detail").with("shopId", mBean.getShopId()).go(this);
                }
                break;
            case R.id.bottom_layout:
                if (mBean == null) {
                    break;
                }
                //如果没有领取过，且可以领取的按钮未失效
                if (!mBean.isReceived() && (mBean.getReceiveStatus() == 1 || mBean.getReceiveStatus() == 2 || mBean.getReceiveStatus() == 3)) {
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // Builds the request signature as the MD5 of gift id, user name
                                // and a fixed suffix joined with hyphens; onActivityResult builds
                                // it the same way.
                                String userName = (String) AppContext.getApp().getConValue("userName");
                                String sign = Md5Builder.encode(giftId + "-" + userName + "-56-qyhl");
                                // The loading dialog is dismissed by rushPurchaseResult or
                                // rushPurchaseError.
                                showLoading();
                                mPresenter.doRushPurchase(giftId, userName, sign);
                            } else {
                                showToast("尚未登录或登录已失效！");
                                // A successful login later posts a LoginMessage, and getMessage
                                // then reloads the detail for the new user.
                                RouterManager.routerLogin(ShopRushPurchaseDetailActivity.this, 0);
                            }
                        }

                        @Override
                        public void error(String str) {

                        }
                    });
                } else if (mBean.isReceived() && !mBean.isPay()) {
                    //如果已领取，未支付
                    Router.build("shop_gift_order").with("id", mBean.getUserGiftId()).go(this);
                }
                break;
        }
    }

    @Override
    public void setDetail(final ShopRushDetailBean bean) {
        // Clears every pending indicator (mask, refresh header, loading dialog), because this
        // method answers init, reload, pull-to-refresh and the timers alike.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        dismissLoading();
        mBean = bean;
        // Wraps each picture URL so the banner gets one page per picture, in list order.
        List<ShopBaseBannerBean> mList = new ArrayList<>();
        for (int i = 0; i < bean.getPicList().size(); i++) {
            mList.add(new ShopBaseBannerBean(bean.getPicList().get(i)));
        }
        xBanner.setBannerData(R.layout.shop_item_rush_purchase_detail, mList);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ResizableImageView cover = view.findViewById(R.id.cover);
                // Uses the application context for Glide, so image loads are not tied to this
                // activity's lifecycle.
                if (getApplicationContext() != null) {
                    Glide.with(getApplicationContext())
                            .load(((ShopBaseBannerBean) model).getImageUrl())
                            .placeholder(R.drawable.cover_normal_default)
                            .error(R.drawable.cover_normal_default).into(cover);
                }
            }
        });
        // Shows the latest buyer's name and avatar only when the detail includes one, then hides
        // the banner after three seconds.
        if (bean.getTodayReceiveUser() != null) {
            message.setVisibility(View.VISIBLE);
            messageTxt.setText(bean.getTodayReceiveUser().getNickname() + "抢到了");
            if (getApplicationContext() != null) {
                Glide.with(getApplicationContext())
                        .load(bean.getTodayReceiveUser().getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.comment_head_default)
                                .placeholder(R.drawable.comment_head_default))
                        .into(messageHead);
            }
            //说明有人抢过
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    message.setVisibility(View.GONE);
                }
            }.start();
        } else {
            //隐藏
            message.setVisibility(View.GONE);
        }

        SpanUtils spanUtils = new SpanUtils(this);
        // A price of 0 is shown as the free label, otherwise as a currency sign and the number in
        // two styles; for a price of 5 the text is the sign followed by 5.
        if (bean.getPrice() == 0) {
            spanUtils.append("免费").setSpans(new TextAppearanceSpan(this, R.style.shop_gift_price_one));
        } else {
            spanUtils.append("¥").setSpans(new TextAppearanceSpan(this, R.style.shop_gift_price_three))
                    .append("" + bean.getPrice()).setSpans(new TextAppearanceSpan(this, R.style.shop_gift_price_two));
        }
        price.setText(spanUtils.create());
        // Cancels the previous countdown so that repeated refreshes never leave two timers
        // updating the same fields.
        if (overTimer != null) {
            overTimer.cancel();
            overTimer = null;
        }
        // Counts down only while the countdown time is still ahead; otherwise it shows the ended
        // text and zeroes.
        if (DateUtils.isBeforeTime(bean.getCountDownTime())) {
            timeTips.setText("距离结束");
            overTimer = new CountDownTimer(DateUtils.restDate(bean.getCountDownTime()), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Reads mBean rather than the captured bean, so each one-second tick
                    // recomputes the day, hour and minute parts from the newest detail.
                    timeDay.setText(DateUtils.restDate(mBean.getCountDownTime(), 1));
                    timeHour.setText(DateUtils.restDate(mBean.getCountDownTime(), 2));
                    timeMinute.setText(DateUtils.restDate(mBean.getCountDownTime(), 3));
                }

                @Override
                public void onFinish() {
                    //刷新数据
                    mPresenter.getDetail(giftId);
                }
            }.start();
        } else {
            timeTips.setText("已结束");
            timeDay.setText("00");
            timeHour.setText("00");
            timeMinute.setText("00");
        }
        title.setText(bean.getName());
        expiryDate.setText(bean.getExchangeBeginDate() + " ~ " + bean.getExchangeEndDate());
        address.setText(bean.getAddress());
        organization.setText(bean.getOrganizer());
        if (bean.getShopId() == 0) {
            orgTag.setVisibility(View.GONE);
        } else {
            orgTag.setVisibility(View.VISIBLE);
        }
        introduction.setText(bean.getNote());
        // These visibility and gravity defaults are restored on every load, because the status-5
        // branches below change them and the views are reused on refresh.
        restNum.setText("剩余" + bean.getRestCount() + "份");
        restNum.setVisibility(View.VISIBLE);
        bottomLayout.setGravity(Gravity.START);
        //判断当前用户状态
        //如果已领取
        if (bean.isReceived()) {
            //判断是否支付
            if (bean.isPay()) {
                rushPurchaseTxt.setText("已抢购");
                restNum.setTextColor(getResources().getColor(R.color.shop_common_message_deep));
                rushPurchaseTxt.setTextColor(getResources().getColor(R.color.shop_common_title));
                bottomLayout.setBackgroundResource(R.color.shop_background);
            } else {
                rushPurchaseTxt.setText("待支付");
                restNum.setTextColor(getResources().getColor(R.color.white));
                rushPurchaseTxt.setTextColor(getResources().getColor(R.color.white));
                bottomLayout.setBackgroundResource(R.color.shop_common_red);
            }
            //活动已结束
            if (bean.getReceiveStatus() == 5) {
                restNum.setVisibility(View.GONE);
                bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        } else {
            // Unclaimed gifts are styled by status: 5 shows the grey ended bar, 4 grey sold out, 3
            // red almost sold out, 1 and 2 the red buy-now bar; any other value keeps the previous
            // text and colours.
            switch (bean.getReceiveStatus()) {
                case 5:
                    rushPurchaseTxt.setText("已结束");
                    restNum.setTextColor(getResources().getColor(R.color.shop_common_message_deep));
                    rushPurchaseTxt.setTextColor(getResources().getColor(R.color.shop_common_title));
                    bottomLayout.setBackgroundResource(R.color.shop_background);
                    restNum.setVisibility(View.GONE);
                    bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case 4:
                    rushPurchaseTxt.setText("已售罄");
                    restNum.setTextColor(getResources().getColor(R.color.shop_common_message_deep));
                    rushPurchaseTxt.setTextColor(getResources().getColor(R.color.shop_common_title));
                    bottomLayout.setBackgroundResource(R.color.shop_background);
                    break;
                case 3:
                    rushPurchaseTxt.setText("即将售罄");
                    restNum.setTextColor(getResources().getColor(R.color.white));
                    rushPurchaseTxt.setTextColor(getResources().getColor(R.color.white));
                    bottomLayout.setBackgroundResource(R.color.shop_common_red);
                    break;
                case 2:
                    rushPurchaseTxt.setText("立即抢");
                    restNum.setTextColor(getResources().getColor(R.color.white));
                    rushPurchaseTxt.setTextColor(getResources().getColor(R.color.white));
                    bottomLayout.setBackgroundResource(R.color.shop_common_red);
                    break;
                case 1:
                    rushPurchaseTxt.setText("立即抢");
                    restNum.setTextColor(getResources().getColor(R.color.white));
                    rushPurchaseTxt.setTextColor(getResources().getColor(R.color.white));
                    bottomLayout.setBackgroundResource(R.color.shop_common_red);
                    break;
            }
        }

        //抢票用户
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        imageLayout.setVisibility(View.VISIBLE);
        if (bean.getReceiveUserList() != null && bean.getReceiveUserList().size() > 0) {
            if (bean.getReceiveUserList().size() == 1) {
                picOne.setVisibility(View.VISIBLE);
                picTwo.setVisibility(View.GONE);
                picThree.setVisibility(View.GONE);
                params.width = StringUtils.dip2px(this, 40);
                loadImage(bean.getReceiveUserList().get(0).getLogo(), picOne);
            } else if (bean.getReceiveUserList().size() == 2) {
                picOne.setVisibility(View.VISIBLE);
                picTwo.setVisibility(View.VISIBLE);
                picThree.setVisibility(View.GONE);
                params.width = StringUtils.dip2px(this, 60);
                // Avatars are filled from the last visible slot backwards: with two buyers, buyer
                // 0 goes into picTwo and buyer 1 into picOne; with three, buyer 0 goes into
                // picThree.
                loadImage(bean.getReceiveUserList().get(0).getLogo(), picTwo);
                loadImage(bean.getReceiveUserList().get(1).getLogo(), picOne);
            } else {
                picOne.setVisibility(View.VISIBLE);
                picTwo.setVisibility(View.VISIBLE);
                picThree.setVisibility(View.VISIBLE);
                params.width = StringUtils.dip2px(this, 80);
                loadImage(bean.getReceiveUserList().get(0).getLogo(), picThree);
                loadImage(bean.getReceiveUserList().get(1).getLogo(), picTwo);
                loadImage(bean.getReceiveUserList().get(2).getLogo(), picOne);
            }
            imageLayout.setLayoutParams(params);
        } else {
            picOne.setVisibility(View.GONE);
            picTwo.setVisibility(View.GONE);
            picThree.setVisibility(View.GONE);
            // With no buyers the whole strip is hidden, not only the individual avatars.
            imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a buyer avatar with the default head as both placeholder and error image.
     */
    private void loadImage(String url, RoundedImageView imageView) {
        if (getApplicationContext() != null) {
            Glide.with(getApplicationContext()).load(url).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(imageView);
        }
    }

    @Override
    public void rushPurchaseResult(ShopRushPurchaseTicketBean bean) {
        ticketBean = bean;
        dismissLoading();
        if (mBean.getPrice() == 0) {
            Router.build("shop_rush_purchase_result").with("type", 1).with("id", bean.getUserGiftId()).requestCode(REQUEST_CODE).go(this);
        } else {
            Router.build("shop_gift_order").with("id", bean.getUserGiftId()).go(this);
        }
    }

    @Override
    public void setError(String message) {
        dismissLoading();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Picks the error image: no network gives the network image, a message containing the "暂无"
        // text gives the empty-content image, and anything else gives the generic error image.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @Override
    public void rushPurchaseError(int code, String message) {
        dismissLoading();
        switch (code) {
            case 1204:
            case 1210:
            case 1211:
            case 1212:
            case 1213:
                showToast(message);
                break;
            case 1214:
                Router.build("shop_rush_purchase_result").with("type", 3).requestCode(REQUEST_CODE).go(this);
                break;
            default:
                Router.build("shop_rush_purchase_result").with("type", 2).requestCode(REQUEST_CODE).go(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (overTimer != null) {
            overTimer.cancel();
            overTimer = null;
        }
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    dismissLoading();
                    mPresenter.getDetail(giftId);
                    BusFactory.getBus().post(new Event.GiftRefresh(giftId, -1, ticketBean.getGiftRestCount()));
                    break;
                case 30:
                    mPresenter.getDetail(giftId);
                    BusFactory.getBus().post(new Event.GiftRefresh(giftId, 4));
                    break;
                case 20:
                    // The retry repeats the click handler's eligibility test and signature but
                    // skips the login check.
                    if (!mBean.isReceived() && (mBean.getReceiveStatus() == 1 || mBean.getReceiveStatus() == 2 || mBean.getReceiveStatus() == 3)) {
                        String userName = (String) AppContext.getApp().getConValue("userName");
                        String sign = Md5Builder.encode(giftId + "-" + userName + "-56-qyhl");
                        showLoading();
                        mPresenter.doRushPurchase(giftId, userName, sign);
                    }
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the plain Handler posts to the main looper; the
     * three-second delay comes before re-reading the gift after an order change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doRefresh(Event.OrderRefresh event) {
        if (event != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //同步数据
                    mPresenter.getDetail(giftId);
                }
            }, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            mPresenter.getDetail(giftId);
        }
    }
}
