/*
 * Shows the user's gold coin balance and today's exchange rate by acting as a UserCenterView for a
 * UserCenterPresenter. onCreate starts both requests back to back. Each result arrives in its own
 * callback and fills its own TextView, so the two may complete in either order.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBeanClass;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterContract;
import com.ixnevex.cloud.webtv.yunshang.user.UserCenterPresenter;

import java.util.List;

/**
 * Route "ExchangeGold": the user's gold coins and today's coin-to-cash rate (userInfo and
 * coinRate through UserCenterPresenter); exchanged amounts are listed in the wallet.
 */
public class ExchangeGold extends BaseActivity implements UserCenterContract.UserCenterView {
    private TextView goldCoin;
    private TextView exchangeRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        goldCoin = findViewById(R.id.gold_coin);
        exchangeRate = findViewById(R.id.gold_exchangerate);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        // The presenter is only a local variable; the screen keeps no reference to it after
        // onCreate.
        UserCenterPresenter presenter = new UserCenterPresenter(this);
        presenter.getIntegralData();
        presenter.getExchangerRate();
    }

    @Override
    public void integralSuccess(IntegralUserInfoBeanClass.IntegralUserInfoBean data) {
        goldCoin.setText(data.getCoin());
    }

    @Override
    public void integralError(String msg) {
        // A balance error only shows a toast; the coin text is left as it was.
        showToast(msg, 0);
    }

    @Override
    public void exchangerRateSuccess(String rate) {
        // For example, a rate of "5" displays as "今日汇率 1：5".
        exchangeRate.setText("今日汇率 1：" + rate);
    }

    @Override
    public void exchangerRateError() {
        // On failure the label still appears, with "--" in place of the rate.
        exchangeRate.setText("今日汇率 --");
    }

    @Override
    public void sendSuccess(String msg) {
    }

    @Override
    public void sendError(String msg) {
    }

    @Override
    public void setAdvList(List list) {
    }
}
