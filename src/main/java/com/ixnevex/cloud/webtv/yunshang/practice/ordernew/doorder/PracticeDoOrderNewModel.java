/*
 * Sends the network requests for the order form and reports each outcome to the presenter.
 * getTypeList fetches the selectable types, and getToken posts an encrypted request for an upload
 * token. upload creates an order and edit changes an existing one. Every callback runs its result
 * through the server's code field and calls a matching success or error method on the presenter,
 * so the presenter has to outlive any request that is still in flight.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOrderList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeDoOrderNewModel implements PracticeDoOrderNewContract.PracticeDoOrderNewModel {

    private PracticeDoOrderNewPresenter mPresenter;

    /**
     * Every callback below calls this presenter, so it must be non-null for as long as any request
     * can still answer.
     */
    PracticeDoOrderNewModel(PracticeDoOrderNewPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getTypeList(String insId) {
        // siteId is always sent as "56". Response code 200 hands the list to the presenter, 202
        // reports that there are no types, and any other code or a network/parse failure reports a
        // generic error message.
        OkHttpUtils.get().url("http://civilizedapi.ordersite.example/order/option")
                .addParams("instId", insId)
                .addParams("siteId", "56")
                .build().execute(new GenericsCallback<JsonPracticeOrderList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setTypeError("获取类型失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonPracticeOrderList data, int id) {
                if (data.getCode() == 200) {
                    mPresenter.setTypeList(data.getData());
                } else if (data.getCode() == 202) {
                    mPresenter.setTypeError("暂无任何类型！");
                } else {
                    mPresenter.setTypeError("获取类型出错，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getToken(boolean isUpload) {
        // The pattern gives a 17-digit string down to the millisecond. The same string is used in
        // the key and as the timestamp query parameter, so both always match for one call.
        String dataTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + dataTime + "KEY_SUFFIX";
        String url = "http://societyapi.ordersite.example/api?timestamp=" + dataTime;
        OkHttpUtils.postByte().url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Calls cancelled through their tag report nothing, so a cancel does not show up
                // as a token failure.
                if (!call.isCanceled()) {
                    mPresenter.getTokenError(isUpload);
                }
            }

            @Override
            public void onResponse(JsonUpToken data, int id) {
                if (data.getCode() == 200) {
                    // isUpload is passed back unchanged so the presenter can tell which flow asked
                    // for the token.
                    mPresenter.getTokenSuccess(data.getData(), isUpload);
                } else {
                    mPresenter.getTokenError(isUpload);
                }
            }
        });
    }

    @Override
    public void upload(String title, String detail, String imgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName) {
        // Every argument becomes a form field under its own name, except startTime, which is sent
        // as "serTime". The presenter sees two success cases: 200 means the order was placed and
        // 326 means it was placed and awaits review.
        OkHttpUtils.post().url("http://civilizedapi.ordersite.example/order/addNew")
                .addParams("siteId", "56")
                .addParams("title", title)
                .addParams("detail", detail)
                .addParams("imgs", imgs)
                .addParams("typeStr", typeStr)
                .addParams("signInAddr", signInAddr)
                .addParams("signOutAddr", signOutAddr)
                .addParams("signInLng", signInLng)
                .addParams("signInLat", signInLat)
                .addParams("signOutlng", signOutlng)
                .addParams("signOutLat", signOutLat)
                .addParams("serSubjection", serSubjection)
                .addParams("quantityDem", quantityDem)
                .addParams("insId", insId)
                .addParams("orgId", orgId)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("serTime", startTime)
                .addParams("endTime", endTime)
                .addParams("subjectionName", subjectionName)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.uploadError("点单失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean data, int id) {
                if (data.getCode() == 200) {
                    mPresenter.uploadSuccess("点单成功！");
                } else if (data.getCode() == 326) {
                    mPresenter.uploadSuccess("点单成功，等待审核！");
                } else {
                    // Any other code passes the server's own message through as the error text.
                    mPresenter.uploadError(data.getMessage());
                }
            }
        });
    }

    @Override
    public void edit(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName) {
        // Sends the same fields as upload, plus orderId, and replaces imgs with separate addImgs
        // and delImgs fields. Unlike upload, only code 200 counts as success and there is no 326
        // case.
        OkHttpUtils.post().url("http://civilizedapi.ordersite.example/order/editOrder")
                .addParams("siteId", "56")
                .addParams("orderId", orderId)
                .addParams("title", title)
                .addParams("detail", detail)
                .addParams("addImgs", addImgs)
                .addParams("delImgs", delImgs)
                .addParams("typeStr", typeStr)
                .addParams("signInAddr", signInAddr)
                .addParams("signOutAddr", signOutAddr)
                .addParams("signInLng", signInLng)
                .addParams("signInLat", signInLat)
                .addParams("signOutlng", signOutlng)
                .addParams("signOutLat", signOutLat)
                .addParams("serSubjection", serSubjection)
                .addParams("quantityDem", quantityDem)
                .addParams("insId", insId)
                .addParams("orgId", orgId)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("serTime", startTime)
                .addParams("endTime", endTime)
                .addParams("subjectionName", subjectionName)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.editError("编辑失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean data, int id) {
                if (data.getCode() == 200) {
                    mPresenter.editSuccess("编辑成功，等待审核！");
                } else {
                    // The server's message is passed through as the error text, as in upload.
                    mPresenter.editError(data.getMessage());
                }
            }
        });
    }
}
