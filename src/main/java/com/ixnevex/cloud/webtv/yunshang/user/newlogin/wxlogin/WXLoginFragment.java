/*
 * Starts a WeChat authorization request when the login button is tapped, after checking the user
 * agreement if the host is NewLoginActivity. The request is only sent out of the app, and this
 * fragment handles none of its answer.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.newlogin.NewLoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

/**
 * WeChat quick login, the first mode of NewLoginActivity: asks the WeChat app for an auth code
 * through the WeChat SDK; without a WeChat app it says so.
 */
public class WXLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wx_login, container, false);
        view.findViewById(R.id.wx_login).setOnClickListener(v -> {
            if (getActivity() instanceof NewLoginActivity && !((NewLoginActivity) getActivity()).isAgreeRule()) {
                Toasty.normal(getContext(), "请认真阅读并同意《使用条款》和《隐私政策》").show();
                return;
            }
            // A new IWXAPI is created on every tap with signature checking on; if WeChat is not
            // installed, no request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WEIXIN_APP_ID", true);
            if (!api.isWXAppInstalled()) {
                Toasty.normal(getContext(), "您还未安装微信客户端").show();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for profile access, and state comes back with the
            // response so the receiver can tell it belongs to this login.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
        });
        return view;
    }
}
