/*
 * Shows a payment chooser with the order price, lets the user pick a payment method and reports
 * the chosen code to a PayTypeInterface listener. The constructor first looks up the views in the
 * inflated layout, then installs the listeners. The radio group keeps payType in step with the
 * checked button: 1 for the Alipay button, 2 for the WeChat one. The commit button reads payType
 * when tapped. refreshPrice can be called again to update the amount when the window is reused.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

public class PayPopupWindow extends BasePopupWindow {
    private View popupView;
    private RadioGroup payTypeGroup;
    private TextView payPriceTxt;
    private TextView commitBtn;
    private RadioButton wechatPayBtn;
    private RadioButton alipayBtn;

    private PayTypeInterface payTypeInterface;//支付接口

    private int payType;//支付方式

    /**
     * bindEvent must run before init, because init attaches listeners to the views that bindEvent
     * looks up from popupView and writes the price through them.
     */
    public PayPopupWindow(Activity context, double price) {
        super(context);
        bindEvent();
        init(context, price);
    }

    public interface PayTypeInterface {
        void payType(int payType);
    }

    public void setPayTypeInterface(PayTypeInterface payTypeInterface) {
        this.payTypeInterface = payTypeInterface;
    }

    private void init(Context context, double price) {

        refreshPrice(price);

        //支付方式选择
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pay_wechat_rBtn) {//微信
                    payType = 2;
                } else if (checkedId == R.id.pay_alipay_rBtn) {//支付宝
                    payType = 1;
                }
            }
        });

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only payType 1 reaches the listener and closes the window; 2 shows a
                // not-supported toast, and any other value asks the user to choose.
                if (payType == 2) {
                    ToastUtils.showToast(context, "暂不支持微信支付");
                } else if (payType == 1) {
                    payTypeInterface.payType(payType);
                    dismiss();
                } else ToastUtils.showToast(context, "请选择支付方式");
            }
        });
    }

    private void bindEvent() {
        payTypeGroup = popupView.findViewById(R.id.pay_type_group);
        payPriceTxt = popupView.findViewById(R.id.pay_price_txt);
        commitBtn = popupView.findViewById(R.id.pay_commit_btn);
        wechatPayBtn = popupView.findViewById(R.id.pay_wechat_rBtn);
        alipayBtn = popupView.findViewById(R.id.pay_alipay_rBtn);
        // The WeChat option is hidden and Alipay is preselected. payType is set by hand because
        // the checked-change listener is attached later in init, so this first check does not fire
        // it.
        wechatPayBtn.setVisibility(View.GONE);
        alipayBtn.setChecked(true);
        payType = 1;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.shop_popup_window_pay, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }


    /**
     * Formats the amount with StringUtils.priceTranslate after a yuan sign; payPriceTxt must
     * already have been found by bindEvent.
     */
    public void refreshPrice(double price) {
        payPriceTxt.setText("¥" + StringUtils.priceTranslate(price));
    }
}
