/*
 * One button starts WeChat authorization. Each tap creates the SDK API object, checks that the
 * WeChat app is installed, and sends a SendAuth request. Nothing in this class receives the SDK's
 * answer.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Route "bind_wechat": binds the WeChat account for withdrawals through the WeChat SDK; without a
 * WeChat app it says so.
 */
public class WeChatBindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind);
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.bind_wechat).setOnClickListener(v -> {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", true);
            // Stops with a toast before any request is built when the app is missing.
            if (!api.isWXAppInstalled()) {
                showToast("您还未安装微信客户端", 0);
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The SDK sends state back with its response, marking it as coming from this binding
            // flow.
            req.state = "bind";
            api.sendReq(req);
        });
    }
}
