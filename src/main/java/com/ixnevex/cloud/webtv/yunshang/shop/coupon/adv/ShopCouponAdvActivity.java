/*
 * Shows one advertised shop and its coupon, and lets the user claim or use the coupon. init reads
 * the extras and asks the presenter for details, which arrive in setDetail or setError. A claim
 * checks login first, then either opens the claimed coupon's detail or asks the presenter to claim
 * it. getCouponResult then reloads the details so the button text follows the new state. mBean
 * holds the last loaded details, and the shop and claim buttons read from it.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.Md5Builder;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

/**
 * An advertised coupon (from the shop home's adverts and messages): the shop with its coupon.
 * Extras: title, advId (advert id, or coupon id when isAdv is false), isAdv (default true).
 * The coupon is claimed as in the coupon list; a claimed one opens the user's coupon detail.
 */
public class ShopCouponAdvActivity extends NewBaseActivity implements ShopCouponAdvContract.ShopCouponAdvView {

    private LoadingLayout loadMask;
    private ShopCouponAdvPresenter mPresenter;
    private ShopAdvDetailBean mBean;
    /**
     * This is 0 when the advId extra is missing.
     */
    private int advId;
    private boolean isAdv;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_coupon_adv;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected void init() {
        loadMask = findViewById(R.id.load_mask);
        // The mask stays on Loading until setDetail or setError changes it, and reloading sets it
        // back to Loading before fetching again.
        loadMask.setStatus(LoadingLayout.Loading);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        advId = getIntent().getIntExtra("advId", 0);
        isAdv = getIntent().getBooleanExtra("isAdv", true);
        mPresenter = new ShopCouponAdvPresenter(this);
        getDetail();
    }

    private void getDetail() {
        mPresenter.getDetail((String) AppContext.getApp().getConValue("userName"), advId, isAdv);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                getDetail();
            }
        });
        findViewById(R.id.shop_enter_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("shop_detail").with("shopId", mBean.getAdvertiseShopDto().getId()).go(ShopCouponAdvActivity.this);
            }
        });
        findViewById(R.id.get_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShopCouponBean coupon = mBean.getShopCouponDto();
                LoginUtils.checkLogin(ShopCouponAdvActivity.this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean flag) {
                        if (!flag) {
                            // Not logged in: the user is sent to login and shown a toast, and
                            // nothing is claimed.
                            RouterManager.routerLogin(ShopCouponAdvActivity.this, 0);
                            showToast("尚未登录或登录已失效！");
                        } else if (coupon.isReceived()) {
                            // Already claimed: this opens the user's own copy by getUserCouponId
                            // rather than by the coupon id.
                            Router.build("shop_center_coupon_detail").with("couponId", coupon.getUserCouponId()).go(ShopCouponAdvActivity.this);
                        } else {
                            String phoneNum = (String) AppContext.getApp().getConValue("userName");
                            // This showLoading is closed by dismissLoading in getCouponResult, or
                            // in setError.
                            showLoading();
                            // The last argument is an MD5 of the coupon id and the phone number,
                            // joined by hyphens with a fixed suffix. Changing the order or the
                            // separators changes the digest that is sent.
                            mPresenter.getCoupon(phoneNum, coupon.getId(), Md5Builder.encode(coupon.getId() + "-" + phoneNum + "-56"));
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
        });
    }

    @Override
    public void setDetail(ShopAdvDetailBean bean) {
        mBean = bean;
        loadMask.setStatus(LoadingLayout.Success);
        ShopListBean shop = bean.getAdvertiseShopDto();
        // A section is hidden when its part of the bean is null, so a coupon without a shop still
        // shows.
        findViewById(R.id.shop_layout).setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            Glide.with(this).load(shop.getImageUrl()).apply(new RequestOptions()
                    .placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                    .into((ImageView) findViewById(R.id.cover));
            ((TextView) findViewById(R.id.shop_name)).setText(shop.getName());
            ((TextView) findViewById(R.id.address)).setText(shop.getAddress());
            ((TextView) findViewById(R.id.contact)).setText(shop.getPhone());
        }
        ShopCouponBean coupon = bean.getShopCouponDto();
        findViewById(R.id.coupon_layout).setVisibility(coupon == null ? View.GONE : View.VISIBLE);
        // A type 1 coupon shows a discount with 折, where 0 shows as 10.0折. Any other type shows ¥
        // plus the reduction, e.g. ¥5. A threshold of 0 shows 无门槛, otherwise e.g. 满100可用. The
        // button reads 使用 once the coupon is claimed and 领取 before, matching the branches of the
        // claim click.
        if (coupon != null) {
            ((TextView) findViewById(R.id.coupon_value)).setText(coupon.getType() == 1
                    ? (coupon.getDiscount() == 0 ? 10.0 : coupon.getDiscount()) + "折" : "¥" + coupon.getReduction());
            ((TextView) findViewById(R.id.coupon_limit)).setText(coupon.getThreshold() == 0 ? "无门槛" : "满" + coupon.getThreshold() + "可用");
            ((TextView) findViewById(R.id.date)).setText("有效期：" + coupon.getBeginTime() + " ~ " + coupon.getEndTime());
            ((TextView) findViewById(R.id.detail)).setText(coupon.getDetail());
            ((TextView) findViewById(R.id.get_btn)).setText(coupon.isReceived() ? "使用" : "领取");
        }
    }

    @Override
    public void setError(String msg) {
        dismissLoading();
        loadMask.setStatus(LoadingLayout.Error);
        // A message containing 暂无 gets the empty picture and any other message gets the error
        // picture; the text itself is shown either way.
        loadMask.setErrorImage(msg.contains("暂无") ? R.drawable.empty_content : R.drawable.error_content);
        loadMask.setErrorText(msg);
    }

    @Override
    public void getCouponResult(String msg) {
        dismissLoading();
        showToast(msg);
        // The details reload after every claim result, success or not, which refreshes isReceived
        // and the button label. The mask is not set back to Loading here.
        getDetail();
    }

    /**
     * The coupon list call is not used on this page.
     */
    @Override
    public void setList(List<ShopCouponBean> couponBeans) {
    }
}
