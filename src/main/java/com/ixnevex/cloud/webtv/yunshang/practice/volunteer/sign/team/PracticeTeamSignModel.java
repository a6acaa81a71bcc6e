/*
 * Sends the team sign-up screen's network requests and reports each outcome to the presenter given
 * at construction. There are three requests: a form post that registers the team, an encrypted
 * request for an upload token, and a query for an institution's service-type tags. All three run
 * asynchronously, and results arrive only through the presenter's success and failure callbacks. A
 * response whose code is not 200 is treated as a failure. getToken carries the caller's isUpload
 * flag unchanged to both of its callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeamSign;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeTeamSignModel implements PracticeTeamSignContract.PracticeTeamSignModel {
    /**
     * Receives every callback; the model keeps no other state.
     */
    private PracticeTeamSignPresenter mPresenter;
    
    public PracticeTeamSignModel(PracticeTeamSignPresenter presenter) {
        this.mPresenter = presenter;
    }
    
    @Override
    public void doSignForTeam(String viceCaptainPhone, String viceCaptainName, String captainName, String captainPhone, String address, String longitude, String latitude, String orgName, String insId, String desc, String verificationImg, String typeArr, String creater, String phone) {
        // All fourteen arguments are posted as form parameters under their own names, plus a fixed
        // siteId. The model does no checking, so whatever the caller passes is sent as given.
        OkHttpUtils.post()
                .url("http://org-api.example/org/addOrg")
                .addParams("siteId", "56")
                .addParams("viceCaptainPhone", viceCaptainPhone)
                .addParams("viceCaptainName", viceCaptainName)
                .addParams("captainName", captainName)
                .addParams("captainPhone", captainPhone)
                .addParams("address", address)
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("orgName", orgName)
                .addParams("insId", insId)
                .addParams("desc", desc)
                .addParams("verificationImg", verificationImg)
                .addParams("typeArr", typeArr)
                .addParams("creater", creater)
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse errors get a fixed message, while server-side failures
                        // pass the server's own message through.
                        mPresenter.signFailure("提交出错，请重新尝试！");
                    }
                    
                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.signSuccess(response.getMessage());
                        } else {
                            mPresenter.signFailure(response.getMessage());
                        }
                    }
                });
    }
    
    @Override
    public void getToken(final boolean isUpload) {
        // The timestamp has 17 digits, from year down to millisecond. It is used both inside KEY
        // and as the URL's query parameter, so each request gets its own key.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String KEY = "KEY_PREFIX_PLACEHOLDER" + timestamp + "KEY_SUFFIX_PLACEHOLDER";
        String url = "http://site-api.example/api?timestamp=" + timestamp;
        // The request body is the fixed parameter string encrypted with KEY, and the response
        // callback is given the same KEY.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(KEY, "siteId=56&method=getUpToken&type=3"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), KEY) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are skipped, so a cancellation is not reported as a
                        // token failure.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                    
                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        // isUpload is echoed back on every path, so the receiver can tell which
                        // flow asked for the token.
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }
    
    @Override
    public void getTagList(String insId) {
        // A GET with the fixed siteId and the institution id. Errors and non-200 codes each map to
        // their own fixed message and never to the server's text.
        OkHttpUtils.get()
                .url("http://org-api.example/org/option")
                .addParams("siteId", "56")
                .addParams("insId", insId)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeamSign>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getTagFailure("获取服务类型失败！");
                    }
                    
                    @Override
                    public void onResponse(JsonPracticeTeamSign response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getTagSuccess(response.getData());
                        } else {
                            mPresenter.getTagFailure("暂无服务类型或获取失败！");
                        }
                    }
                });
    }
}
