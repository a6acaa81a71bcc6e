/*
 * Sends the verification-code request and the account-cancellation request over HTTP and reports
 * each result to the presenter. For each call, DESedeUtil.encodeMapUrl turns an endpoint into a
 * map with "url" and "codeKey"; the form-style body is encrypted with that key and posted as
 * bytes. The response is decoded with the same key by DeCodeGenericsCallback and parsed into a
 * BaseBean, whose code decides success or failure.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserCancelModel implements UserCancelContract.UserCancelModel {

    /**
     * The presenter that created this model; every request ends in exactly one of its success or
     * error callbacks.
     */
    private UserCancelPresenter mPresenter;

    UserCancelModel(UserCancelPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCode(String phone) {
        Map map = DESedeUtil.encodeMapUrl("http://conf.portal.example/App_Config/user/newGetCaptcha");
        // Parameters are joined into one query-style string without escaping, then encrypted as a
        // whole.
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), "siteId=56&type=5&telphone=" + phone))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures get a fixed message; the exception itself is not passed on.
                mPresenter.codeError("网络繁忙，请稍后再试");
            }

            @Override
            public void onResponse(BaseBean baseBean, int id) {
                // Only code 200 counts as success; any other code, including a parsed error reply,
                // goes to codeError.
                if (baseBean.getCode() == 200) {
                    mPresenter.codeSuccess();
                } else {
                    mPresenter.codeError("获取验证码失败！");
                }
            }
        });
    }

    @Override
    public void cancelAccount(String phone, String code) {
        Map map = DESedeUtil.encodeMapUrl("http://conf.portal.example/App_Config/user/destroyUser");
        OkHttpUtils.postByte().url((String) map.get("url"))
                .content(DESedeUtil.encryptMode((String) map.get("codeKey"), "siteId=56&captcha=" + code + "&userName=" + phone))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), (String) map.get("codeKey")) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.cancelError("网络繁忙，请稍后再试");
            }

            @Override
            public void onResponse(BaseBean baseBean, int id) {
                if (baseBean.getCode() == 200) {
                    mPresenter.cancelSuccess();
                } else {
                    // Unlike the code request, the server's message is added to the failure text,
                    // for example "注销失败，" + message + "！".
                    mPresenter.cancelError("注销失败，" + baseBean.getMessage() + "！");
                }
            }
        });
    }
}
