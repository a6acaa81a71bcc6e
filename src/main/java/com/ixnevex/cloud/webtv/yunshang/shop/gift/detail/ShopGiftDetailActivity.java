/*
 * Shows the detail of one gift voucher the user holds. init reads the gift id and a cancel flag
 * from the intent, builds the presenter and starts the first request. The presenter later calls
 * back into setDetail or setError, and both of them end the pull-to-refresh and switch the loading
 * mask. Pull-to-refresh and the mask's reload button both re-request the same id. mBean keeps the
 * last loaded detail, so a click on the shop name can open that shop's page.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;
import com.ixnevex.cloud.webtv.yunshang.user.share.UserShareUtil;
import com.ixnevex.cloud.webtv.yunshang.view.AlignTextView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 选购-我的礼品券-礼品券详情
 */
public class ShopGiftDetailActivity extends NewBaseActivity implements ShopGiftDetailContract.ShopGiftDetailView {

    /**
     * Each view field is filled by ShopGiftDetailActivity_ViewBinding, which looks it up by id,
     * and unbind sets it back to null, so none of them is usable outside that window.
     */
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.gift_introduction)
    TextView giftIntroduction;
    @BindView(R.id.order_num)
    AlignTextView orderNum;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.qr_code_layout)
    RelativeLayout qrCodeLayout;
    @BindView(R.id.shop_name)
    TextView shopName;
    private ShopGiftDetailPresenter mPresenter;
    /**
     * Comes from the intent extra "id" and is 0 when the extra is missing; that 0 is still sent
     * with every request.
     */
    private int userGiftId;
    /**
     * Stays null until the first successful setDetail, which is why onClick checks it before
     * routing.
     */
    private ShopGiftDetailBean mBean;
    /**
     * When true, setDetail hides the whole QR section whatever the gift's state.
     */
    private boolean isCancel;

    @Override
    protected void init() {
        // The mask shows its loading state before the request goes out, so the screen is covered
        // until setDetail or setError changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        userGiftId = getIntent().getIntExtra("id", 0);
        isCancel = getIntent().getBooleanExtra("isCancel", false);
        mPresenter = new ShopGiftDetailPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only one record is shown, so load-more is off and only the pull-down header triggers a
        // new request.
        refresh.setEnableLoadMore(false);
        // The answer arrives asynchronously through the presenter, in setDetail on success or
        // setError on failure.
        mPresenter.getDetail(userGiftId);
    }

    @Override
    protected void setListener() {
        // A pull re-requests the same id. The matching finishRefresh sits in both setDetail and
        // setError, so each result path must call it or the header keeps spinning.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDetail(userGiftId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a busy text while the request runs, and both result methods set
                // it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(userGiftId);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_gift_detail;
    }

    @Override
    public void setDetail(ShopGiftDetailBean bean) {
        // Ends the refresh animation whether this load came from init, a pull or a reload.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        // A shopId of 0 shows the organizer with no arrow. Any other id shows the shop name with a
        // right arrow, matching onClick, which only routes for a nonzero id.
        if (bean.getShopId() == 0) {
            shopName.setText(bean.getOrganizer());
            shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            shopName.setText(bean.getShopName());
            shopName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.user_arrow_right_gray), null);
        }
        title.setText(bean.getName());
        // The same default cover serves as both the placeholder and the fallback when loading
        // fails.
        Glide.with(this).load(bean.getCoverPicUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
        // A price of 0 shows the free label; any other value is the yuan sign followed by the
        // price's string form.
        if (bean.getPrice() == 0) {
            price.setText("免费");
        } else {
            price.setText("¥" + bean.getPrice());
        }
        date.setText("使用时间：" + bean.getExchangeBeginDate() + " ~ " + bean.getExchangeEndDate());
        address.setText(bean.getAddress());
        code.setText(bean.getQrcode());

        // If isCancel is set the QR section is hidden. Otherwise an expired or used code is greyed
        // out and a valid one is red; in both cases UserShareUtil gets the code text and the
        // qrCode view, and only the greyed branch passes the extra true argument.
        if (isCancel) {
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            qrCodeLayout.setVisibility(View.VISIBLE);
            if (bean.isExpire() || bean.isUse()) {
                code.setTextColor(getResources().getColor(R.color.shop_common_message));
                code.setBackgroundResource(R.color.global_background);
                new UserShareUtil(this, 265, bean.getQrcode(), qrCode, true);
            } else {
                code.setTextColor(getResources().getColor(R.color.shop_common_red));
                code.setBackgroundResource(R.color.shop_coupon_code_bg_on);
                new UserShareUtil(this, 265, bean.getQrcode(), qrCode);
            }
        }
        // Used is checked first, so a gift that is both used and expired shows the used stamp.
        if (bean.isUse()) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.shop_gift_detail_status_used);
        } else if (bean.isExpire()) {
            status.setVisibility(View.VISIBLE);
            status.setImageResource(R.drawable.shop_gift_detail_status_overtime);
        } else {
            status.setVisibility(View.GONE);
        }
        giftIntroduction.setText(bean.getNote());
        orderNum.setText("订单编号：" + bean.getOrderNumber());
        orderTime.setText("提交时间：" + bean.getCreateTime());
    }

    /**
     * mBean is left as it was, so after a failed refresh the shop-name click still uses the
     * earlier detail.
     */
    @Override
    public void setError(String errorMsg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(errorMsg);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons, with content kept clear of the system bars.
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).init();
    }

    /**
     * Both views share one handler and are told apart by id. The shop name does nothing until a
     * detail has loaded, or when its shopId is 0.
     */
    @OnClick({R.id.back_btn, R.id.shop_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.shop_name:
                if (mBean != null && mBean.getShopId() != 0) {
                    Router.build("shop_detail").with("shopId", mBean.getShopId()).go(this);
                }
                break;
        }
    }
}
