/*
 * Keeps the bound Alipay account and name in two fields and sends them as extras to "bind_alipay".
 * That screen's result updates the fields. onActivityResult accepts only request 100 with result
 * 200 and non-null data, then relabels the account view. WeChat binding and the history page are
 * plain routes that return no result.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Cash (route "putforward"): the withdrawal accounts. Alipay is bound through "bind_alipay"
 * (result 200 with "account" and "name"), WeChat through "bind_wechat"; the history is in the
 * wallet.
 */
public class CashActivity extends BaseActivity {
    /**
     * Lets onActivityResult pick out the Alipay binding result.
     */
    private static final int REQUEST_ALIPAY = 100;
    private TextView alipayAccount;
    /**
     * Both start empty, so the first bind request sends empty extras; nothing here loads earlier
     * values.
     */
    private String account = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        alipayAccount = findViewById(R.id.alipay_account);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.bind_alipay).setOnClickListener(v -> Router.build("bind_alipay")
                .with("account", account).with("name", name).requestCode(REQUEST_ALIPAY).go(this));
        findViewById(R.id.bind_wechat).setOnClickListener(v -> RouterManager.router("bind_wechat", this));
        findViewById(R.id.cash_history).setOnClickListener(v -> RouterManager.router("waller", this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the success value of the binding screen, not Activity.RESULT_OK. Any other
        // result, including a cancel, leaves the fields and the label unchanged.
        if (requestCode == REQUEST_ALIPAY && resultCode == 200 && data != null) {
            account = data.getStringExtra("account");
            name = data.getStringExtra("name");
            // For example, account "123" with name "x" shows "x 123", while an empty account shows
            // 未绑定 whatever the name is.
            alipayAccount.setText(StringUtils.isEmpty(account) ? "未绑定" : name + " " + account);
        }
    }
}
