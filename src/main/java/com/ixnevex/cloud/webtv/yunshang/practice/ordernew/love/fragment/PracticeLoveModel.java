/*
 * Runs the order list screen's four network calls and turns each server reply into one presenter
 * callback. Code 200 is success and passes the data on. Request failures and other codes become
 * fixed messages, the server's message, or a null bean for the volunteer check. No state is kept
 * between calls; values the callbacks need, such as the load-more flag and the order id, are
 * captured as finals for each request.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The order list; taking an order, the team list and the volunteer check use the same endpoints
 * as the order detail screen.
 */
public class PracticeLoveModel implements PracticeLoveContract.PracticeLoveModel {
    /**
     * Receives all results and is set once by the package-private constructor.
     */
    private PracticeLovePresenter mPresenter;

    PracticeLoveModel(PracticeLovePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String sub, String status, String keyword, String page, final String volId) {
        // Any page other than exactly "1" counts as loading more, e.g. "2" gives true and "01"
        // also gives true. A null page throws here, before any request is made.
        final boolean isLoadMore = !page.equals("1");
        // siteId is a fixed value sent with this request. The other parameters are sent as given.
        OkHttpUtils.get().url("http://practice-api.example/order/list")
                .addParams("siteId", "56")
                .addParams("serSubjection", sub)
                .addParams("status", status)
                .addParams("key", keyword)
                .addParams("page", page)
                .addParams("volId", volId)
                .build().execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请稍后再试！", isLoadMore);
            }

            @Override
            public void onResponse(JsonPracticeLoveList response, int id) {
                // Code 200 hands the data on without checking whether it is empty or null. Code
                // 202 is reported as a no-orders error with the same flag, so a 202 for page "2"
                // reaches setError with true.
                if (response.getCode() == 200) {
                    mPresenter.setList(response.getData(), isLoadMore);
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何订单！", isLoadMore);
                } else {
                    mPresenter.setError("获取出错，请稍后再试！", isLoadMore);
                }
            }
        });
    }

    @Override
    public void doSign(String orderId, String volId, String orgId) {
        // Taking an order is a POST, and orgId names the team that takes it.
        OkHttpUtils.post().url("http://practice-api.example/order/takeOrder")
                .addParams("volId", volId)
                .addParams("orderId", orderId)
                .addParams("orgId", orgId)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.doSignError("报名失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.doSignSuccess();
                } else {
                    // For a non-200 code the server's own message is passed on, unlike the other
                    // calls here, which use fixed texts.
                    mPresenter.doSignError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void getOrgList(String volId, final String orderId) {
        // Only volId is sent. orderId is captured and handed back with the list.
        OkHttpUtils.get().url("http://practice-api.example/org/listByVolRole")
                .addParams("volId", volId)
                .build().execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setOrgError("获取失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonPracticeTeam response, int id) {
                if (response.getCode() == 200) {
                    // Every non-200 code, 202 included, counts as an error here.
                    mPresenter.setOrgList(response.getData(), orderId);
                } else {
                    mPresenter.setOrgError("获取出错，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getIsVolunteer(String phone) {
        // Looks up volunteer status by phone number, sending the same fixed siteId as the list
        // request.
        OkHttpUtils.post().url("http://practice-api.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build().execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every outcome other than code 200 delivers null, whether the request failed or
                // the server answered with another code.
                mPresenter.setIsVolunteer(null);
            }

            @Override
            public void onResponse(JsonPracticeIsVolunteer response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.setIsVolunteer(response.getData());
                } else {
                    mPresenter.setIsVolunteer(null);
                }
            }
        });
    }
}
