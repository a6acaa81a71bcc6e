/*
 * Shows the outcome of a rush purchase, chosen by the intent extra "type" (1 success, 2 failure, 3
 * sold out), and reports back to the caller through the activity result when closed. On success a
 * coupon button opens the obtained gift through the router, using the "id" extra. The result code
 * depends on both the type and how the screen is left: RESULT_OK for success, 30 for sold out, and
 * for failure 20 from the result button but RESULT_CANCELED from back.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

public class ShopRushPurchaseResultActivity extends NewBaseActivity {

    /**
     * Sent only from result_btn after a failure, letting the caller tell the "再次抢购" retry apart
     * from a plain exit.
     */
    private static final int RESULT_CODE = 20;
    private static final int RESULT_OVER = 30;
    @BindView(R.id.message_txt)
    TextView messageTxt;
    @BindView(R.id.status_tag)
    ImageView statusTag;
    @BindView(R.id.result_btn)
    TextView resultBtn;
    @BindView(R.id.coupon_btn)
    TextView couponBtn;
    //抢购结果类型
    private int type;
    //获得券的ID
    private int userGiftId;

    @Override
    protected int getContentView() {
        return R.layout.shop_activity_rush_purchase_result;
    }


    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.global_background)
                .init();
    }

    @Override
    protected void init() {
        // Missing extras default to 0. Type 0, or any value other than 1 to 3, falls to default,
        // which leaves the layout's own text and image in place.
        type = getIntent().getIntExtra("type", 0);
        userGiftId = getIntent().getIntExtra("id", 0);
        switch (type) {
            //抢购成功
            case 1:{
                // Only the success case makes the coupon button visible; in every other case its
                // visibility stays as the layout sets it.
                couponBtn.setVisibility(View.VISIBLE);
                messageTxt.setText("恭喜你，成功抢到！");
                statusTag.setImageResource(R.drawable.shop_rush_purchase_success_icon);
                resultBtn.setText("完成");
                break;
            }
            //抢购失败
            case 2:{
                messageTxt.setText("抱歉，抢购失败！");
                statusTag.setImageResource(R.drawable.shop_rush_purchase_fail_icon);
                resultBtn.setText("再次抢购");
                break;
            }
            //已抢空
            case 3: {
                messageTxt.setText("很遗憾，已抢空！");
                statusTag.setImageResource(R.drawable.shop_rush_purchase_empty_icon);
                resultBtn.setText("完成");
                break;
            }
            default:break;
        }

    }

    @Override
    protected void setListener() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back answers like "完成": RESULT_OK (-1) for success, 30 for sold out; a failure
            // goes back cancelled, as there is no grab to report.
            setResult(type == 1 ? RESULT_OK : type == 3 ? RESULT_OVER : RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back_btn, R.id.result_btn, R.id.coupon_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Uses the same mapping as the hardware back key, so failure leaves as
                // RESULT_CANCELED and never as 20.
                setResult(type == 1 ? RESULT_OK : type == 3 ? RESULT_OVER : RESULT_CANCELED);
                finish();
                break;
            //查看优惠券
            case R.id.coupon_btn: {
                // A userGiftId of 0 means no "id" extra was given, so the click does nothing.
                if (userGiftId != 0){
                    Router.build("shop_gift_detail").with("id", userGiftId).go(this);
                }
                break;
            }
            case R.id.result_btn: {
                // A type outside 1 to 3 sets no result here, so the caller receives the activity
                // default, RESULT_CANCELED.
                if (type == 1) {
                    setResult(RESULT_OK);
                } else if (type == 3) {
                    setResult(RESULT_OVER);
                } else if(type == 2){
                    setResult(RESULT_CODE);
                }
                finish();
                break;
            }
            default:
                break;
        }
    }
}
