/*
 * Shows the detail screen for one user coupon. init reads couponId from the launching intent,
 * builds the presenter and requests the detail with the stored user name. Pull-to-refresh and the
 * loading layout's reload button repeat that same request. The presenter answers through setDetail
 * or setError, and both end the refresh and switch the loading layout out of its loading state.
 * setDetail keeps the bean in mBean, which the phone and address click handlers read later to dial
 * the shop or start map navigation.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;
import com.ixnevex.cloud.webtv.yunshang.user.share.UserShareUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCenterCouponDetailActivity extends NewBaseActivity implements ShopCenterCouponDetailContract.ShopCenterCouponDetailView {

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar, and
        // keyboardEnable lets the layout adjust when the keyboard opens.
        immersionBar.fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_center_coupon_detail;
    }

    @BindView(R.id.shop_cover)
    RoundedImageView shopCover;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.coupon_rule)
    TextView couponRule;

    /**
     * Owns the model that does the network call; results come back to this activity through the
     * view interface.
     */
    private ShopCenterCouponDetailPresenter mPresenter;
    /**
     * Null until the first setDetail; the dial and navigation dialogs read the phone number and
     * coordinates from it.
     */
    private ShopCouponBean mBean;
    /**
     * Defaults to 0 when the intent carries no "couponId" extra, and the 0 is still sent in the
     * request.
     */
    int couponId;

    @Override
    protected void init() {
        // The mask covers the content as loading until setDetail or setError changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        couponId = getIntent().getIntExtra("couponId", 0);
        mPresenter = new ShopCenterCouponDetailPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // The screen holds a single coupon, so only pull-down refresh is enabled and there is no
        // paging.
        refresh.setEnableLoadMore(false);
        // The "userName" config value is cast to String and goes out as the phoneNum parameter.
        mPresenter.getDetail((String) AppContext.getApp().getConValue("userName"), couponId);
    }

    @Override
    protected void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDetail((String) AppContext.getApp().getConValue("userName"), couponId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows loading while the retry is in flight; setDetail and
                // setError both reset it.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail((String) AppContext.getApp().getConValue("userName"), couponId);
            }
        });
    }

    @Override
    public void setDetail(ShopCouponBean bean) {
        // Called on success and on error alike, so a pull-to-refresh spinner stops whatever the
        // result.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        shopName.setText(bean.getShopName());
        Glide.with(ShopCenterCouponDetailActivity.this)
                .load(bean.getShopImageUrl())
                .apply(new RequestOptions()
                        .error(R.drawable.cover_normal_default)
                        .placeholder(R.drawable.cover_normal_default))
                .into(shopCover);
        // With begin date A and end date B the line reads as the validity prefix followed by "A ~
        // B".
        date.setText("有效期：" + bean.getBeginDate() + " ~ " + bean.getEndDate());
        shopAddress.setText(bean.getAddress());
        code.setText(bean.getQrcode());
        couponRule.setText(bean.getDetail());
        // An expired or used coupon gets grey code text on the plain background, and its QR image
        // is built with the extra true argument. An active one gets red text on the coupon
        // background. Both pass size 265, the qrcode string and the qrCode view.
        if (bean.isExpire() || bean.isUsed()) {
            code.setTextColor(getResources().getColor(R.color.shop_common_message));
            code.setBackgroundResource(R.color.global_background);
            new UserShareUtil(this, 265, bean.getQrcode(), qrCode, true);
        } else {
            code.setTextColor(getResources().getColor(R.color.shop_common_red));
            code.setBackgroundResource(R.color.shop_coupon_code_bg_on);
            new UserShareUtil(this, 265, bean.getQrcode(), qrCode);
        }

        // Used is checked before expired, so a coupon that is both shows the used stamp.
        if (bean.isUsed()) {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(R.drawable.shop_coupon_detail_used_icon);
        } else if (bean.isExpire()) {
            tag.setVisibility(View.VISIBLE);
            tag.setImageResource(R.drawable.shop_coupon_detail_exceed_icon);
        } else {
            // GONE rather than INVISIBLE, so an active coupon leaves no empty space for the stamp.
            tag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(String error) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(error);
        loadMask.setReloadButtonText("点击重试~");
    }

    /**
     * One handler serves three views; the binding class routes their debounced clicks here.
     */
    @OnClick({R.id.back_btn, R.id.shop_address, R.id.shop_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn: {
                finish();
                break;
            }
            case R.id.shop_contact: {
                // The confirm dialog opens only after CALL_PHONE is granted under request code 11.
                // Confirming sends ACTION_DIAL with "tel:" plus the shop phone, so phone 12345
                // gives "tel:12345".
                MPermissionUtils.requestPermissionsResult(ShopCenterCouponDetailActivity.this, 11, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CommonDialog.Builder builder = new CommonDialog.Builder(ShopCenterCouponDetailActivity.this);
                        builder.setTitle("提示", R.color.global_black_lv1).setMessage("是否要拨打商铺电话？", R.color.global_black_lv2).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + mBean.getPhone()));
                                startActivity(intent);
                            }
                        }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial no dialog or dial happens; only the tips dialog is shown.
                        MPermissionUtils.showTipsDialog(ShopCenterCouponDetailActivity.this);
                    }
                });
                break;
            }
            case R.id.shop_address: {
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setTitle("提示", R.color.global_black_lv1).setMessage("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goNaviByGaoDeMap throws ActivityNotFoundException when the map app is
                        // missing, and that case becomes a toast here.
                        try {
                            goNaviByGaoDeMap(mBean.getLatitude(), mBean.getLongitude());
                        } catch (ActivityNotFoundException e) {
                            showToast("请安装高德地图！");
                        }
                    }
                }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show();
                break;
            }
        }
    }

    /*根据经纬度进行导航*/
    private void goNaviByGaoDeMap(Double latitude, Double longitude) throws ActivityNotFoundException {
        // Builds a VIEW intent for a route-plan URI. The app name is the source, and the Doubles
        // are concatenated as text, so latitude 30.5 and longitude 114.3 give
        // "&dlat=30.5&dlon=114.3". setPackage limits the intent to one app, so startActivity fails
        // with ActivityNotFoundException if it is absent.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri
                .parse("amapuri://route/plan/?sourceApplication="
                        + getString(R.string.app_name)
                        + "&dlat=" + latitude+"&dlon="+longitude
                        + "&dev=0&t=0"));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }
}
