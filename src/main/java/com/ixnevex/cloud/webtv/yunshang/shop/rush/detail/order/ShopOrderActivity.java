/*
 * Shows one pending gift order, counts down to its payment deadline and drives its payment through
 * Alipay. init reads the order id from the intent and asks ShopOrderPresenter for the detail,
 * which arrives in setDetail or setError. setDetail stores the bean that the pay and shop buttons
 * read later, so both assume the detail has loaded. A payment goes from the pay button to
 * PayPopupWindow, then the presenter's pay request and paySuccess, then a background PayTask call,
 * and finally mHandler on the main thread. Leaving the page posts an OrderRefresh event, except
 * when the countdown closed it, since the countdown posts its own.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.RouteCallback;
import com.chenenyu.router.RouteResult;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AuthResult;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopPayResultBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.PayResult;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Map;

public class ShopOrderActivity extends NewBaseActivity implements ShopOrderContract.ShopOrderView {

    @BindView(R.id.bottom_price)
    TextView bottomPrice;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.introduction)
    TextView introduction;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.count_down)
    TextView countDown;
    @BindView(R.id.count_down_layout)
    ShadowLayout countDownLayout;

    private ShopOrderPresenter mPresenter;
    /**
     * Order id from the intent extra "id", 0 when absent; it is sent with every request and in the
     * success refresh event.
     */
    private int userGiftId;
    private PayPopupWindow payPopupWindow;
    /**
     * Method code chosen in the popup, kept so paySuccess knows whether to start Alipay; 0 until
     * the first choice.
     */
    private int payType;

    private CountDownTimer countDownTimer;
    private boolean isMine;//是否来源于我的

    /**
     * Message codes that let mHandler tell a payment result from an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Held in a field so the background payment runnable can read the pay body the server
     * returned.
     */
    private ShopPayResultBean payResultBean;
    /**
     * Set only by the countdown's onFinish, which tells onDestroy to skip its own refresh event.
     */
    private boolean isAutoFinish = false;//是否是自动结束的返回

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        // The page starts in the loading state, and setDetail or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        userGiftId = getIntent().getIntExtra("id", 0);
        isMine = getIntent().getBooleanExtra("isMine", false);
        mPresenter = new ShopOrderPresenter(this);
        mPresenter.getDetail(userGiftId);

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry sends the same detail request again; setDetail or setError restores the
                // button text when the answer arrives.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(userGiftId);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_gift_order;
    }

    private ShopGiftDetailBean detailBean;

    @Override
    public void setDetail(final ShopGiftDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        detailBean = bean;

        bottomPrice.setText("¥" + bean.getPrice());
        price.setText("¥" + bean.getPrice());

        title.setText(bean.getName());
        // The timer runs for the time left until payExpireTime, as computed by DateUtils.restDate,
        // and ticks every second. onTick works out the minutes and seconds from the expiry time
        // itself rather than from millisUntilFinished.
        countDownTimer = new CountDownTimer(DateUtils.restDate(bean.getPayExpireTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 剩余分钟:剩余秒数
                countDown.setText(DateUtils.restDate(bean.getPayExpireTime(), 3) + ":" + DateUtils.restDate(bean.getPayExpireTime(), 4));
            }

            @Override
            public void onFinish() {
                // The flag is set before finish so that onDestroy, which finish leads to, does not
                // post a second OrderRefresh.
                isAutoFinish = true;
                showToast("订单超时未支付，自动取消！");
                BusFactory.getBus().post(new Event.OrderRefresh(0));
                finish();
            }
        }.start();
        if (bean.getShopId() == 0) {//不绑定商铺
            // Orders without a shop show the organizer and no arrow, matching onClick, which opens
            // the shop page only when shopId is nonzero.
            shopName.setText(bean.getOrganizer());
            shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            shopName.setText(bean.getShopName());
            shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.user_arrow_right_gray), null);
        }
        // The default cover serves as both the placeholder and the error image.
        Glide.with(this)
                .load(bean.getCoverPicUrl())
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(cover);
        date.setText("使用时间：" + bean.getExchangeBeginDate() + " ~ " + bean.getExchangeEndDate());
        address.setText(bean.getAddress());
        introduction.setText(bean.getNote());
        orderNum.setText("订单编号：" + bean.getOrderNumber());
        orderTime.setText("提交时间：" + bean.getCreateTime());
    }

    @Override
    public void paySuccess(ShopPayResultBean payResultBean) {
        // The loading shown when the popup submitted is dismissed on every server reply. Only
        // payType 1 goes on to Alipay; any other code stops here.
        dismissLoading();
        this.payResultBean = payResultBean;
        if (payType == 1) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on a
                    // new thread and hands its result map back through mHandler, where UI work is
                    // allowed.
                    PayTask alipay = new PayTask(ShopOrderActivity.this);
                    Map<String, String> result = alipay.payV2(ShopOrderActivity.this.payResultBean.getPayBody(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void payError(String message) {
        dismissLoading();
        showToast(message);
    }

    /**
     * Shorthand for an alert with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a message with a single confirm button; onDismiss may be null.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.pay_commit, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * The handler is created as a field while the activity is built on the main thread, so
     * messages sent from the payment thread are handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //刷新数据
                        BusFactory.getBus().post(new Event.OrderRefresh(userGiftId));
                        // On success the order is refreshed for this id and the result page opens
                        // with type 1. Once routing completes, the activity returns RESULT_OK and
                        // closes.
                        Router.build("shop_rush_purchase_result").with("id", userGiftId)
                                .with("type", 1)
                                .go(ShopOrderActivity.this, new RouteCallback() {
                                    @Override
                                    public void callback(RouteResult routeResult, Uri uri, String s) {
                                        dismissLoading();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 6001 is treated as the user backing out, so only a toast is shown and
                        // the page stays open for another try.
                        showToast("支付已取消！");
                    } else {
                        // 其他值就可以判断为支付失败
                        showAlert(ShopOrderActivity.this, getString(R.string.pay_failed) + payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(ShopOrderActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(ShopOrderActivity.this, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void setError(String message) {
        // The error text is the model's message, and the reload button then retries through the
        // listener set in setListener.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(message);
        loadMask.setReloadButtonText("点击重试~");
    }

    @OnClick({R.id.back_btn, R.id.shop_name, R.id.pay_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.pay_btn:
                // The popup is built once with the loaded price and reused, and later taps only
                // refresh its price. detailBean must already be set, so this assumes setDetail has
                // run.
                if (payPopupWindow == null) {
                    payPopupWindow = new PayPopupWindow(this, detailBean.getPrice());
                    payPopupWindow.setPayTypeInterface(new PayPopupWindow.PayTypeInterface() {
                        @Override
                        public void payType(int pay) {
                            // This runs only for code 1, since the popup reports no other value.
                            // The sign is the MD5 of the order id, the stored userName and a fixed
                            // suffix joined by hyphens, and it is sent with that same userName.
                            payType = pay;
                            showLoading();
                            String sign = Md5Builder.encode(userGiftId + "-" + (String) AppContext.getApp().getConValue("userName") + "-56-qyhl");
                            mPresenter.pay(userGiftId, (String) AppContext.getApp().getConValue("userName"), sign, payType);
                        }
                    });
                } else {
                    payPopupWindow.refreshPrice(detailBean.getPrice());
                }
                payPopupWindow.showPopupWindow();
                break;
            case R.id.shop_name:
                if (detailBean.getShopId() != 0) {//绑定了商铺
                    Router.build("shop_detail")
                            .with("shopId", detailBean.getShopId())
                            .go(this);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so onFinish cannot fire after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (!isAutoFinish) //倒计时的自动finish不需要任何处理
            BusFactory.getBus().post(new Event.OrderRefresh(0));
    }
}
