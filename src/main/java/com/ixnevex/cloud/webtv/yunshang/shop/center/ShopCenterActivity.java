/*
 * Shows the shop's personal center screen and routes its buttons. Back closes the activity. The
 * shop, coupon and gift buttons open other screens through RouterManager by string key.
 * setListener and init do nothing; clicks reach onClick through the generated Butter Knife
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center;

import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;

/**
 * 商城个人中心
 */
public class ShopCenterActivity extends NewBaseActivity {

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        // Draws a white status bar with dark icons, keeps the content below the status bar and
        // lets the layout adjust for the keyboard.
        immersionBar.fitsSystemWindows(true).keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(com.ixnevex.cloud.webtv.yunshang.R.color.white).init();
    }

    @Override
    protected int getContentView() {
        return com.ixnevex.cloud.webtv.yunshang.R.layout.shop_activity_center;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {

    }

    @OnClick({R.id.back_btn, R.id.shop_btn, R.id.coupon_btn, R.id.gift_btn})
    public void onClick(View view) {
        // Only the four bound ids are handled; any other view id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.shop_btn:
                // The route key string picks the destination, so it must match a key RouterManager
                // knows.
                RouterManager.router("shop_center_shop_list", this);
                break;
            case R.id.coupon_btn:
                RouterManager.router("shop_center_coupon_list", this);
                break;
            case R.id.gift_btn:
                RouterManager.router("shop_gift_list", this);
                break;
        }
    }
}
