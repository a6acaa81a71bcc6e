/*
 * Sends each detail-screen request over HTTP with OkHttpUtils, parses the JSON reply into a typed
 * wrapper and reports the outcome to the presenter given at construction. Every method follows one
 * pattern: a network or parse failure calls the presenter's error method with a fixed message. A
 * reply with code 200 passes its data, or nothing, to the success method, and any other code goes
 * to the error method, sometimes with the server's own message. Calls return at once and results
 * arrive through callbacks, so several requests can be in flight and finish in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeLoveDetailModel implements PracticeLoveDetailContract.PracticeLoveDetailModel {

    /**
     * The only route back to the caller; every callback below reports through it, and the
     * package-private constructor sets it before any request can be made.
     */
    private PracticeLoveDetailPresenter mPresenter;

    PracticeLoveDetailModel(PracticeLoveDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /*
     * 获取订单详情
     * */
    @Override
    public void getDetail(String id, String volId) {
        // GET whose query carries the order id and volunteer id exactly as passed in.
        OkHttpUtils.get().url("http://practice-api.example/order/orderDetail")
                .addParams("orderId", id)
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeLoveDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("请求失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveDetail response, int id) {
                        // Only code 200 counts as success; any other code is reported with a
                        // generic message instead of the server's.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError("请求出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String phone) {
        // siteId is always sent as "56"; only the phone number varies between calls.
        OkHttpUtils.post().url("http://practice-api.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is reported as a null bean, the same as a non-200 reply, so
                        // the view gets null for both and cannot tell them apart.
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

    @Override
    public void doTeamOrder(String volId, String orderId, String orgId) {
        // Posts the volunteer, order and org ids; results go to the doSign callbacks, and a
        // non-200 reply forwards response.getMessage() so the view shows the server's text.
        OkHttpUtils.post().url("http://practice-api.example/order/takeOrder")
                .addParams("volId", volId)
                .addParams("orderId", orderId)
                .addParams("orgId", orgId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.doSignError("报名失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.doSignSuccess();
                        } else {
                            mPresenter.doSignError(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void applyContract(String volId, String orderId, final String option) {
        OkHttpUtils.post().url("http://practice-api.example/order/contacts")
                .addParams("volId", volId)
                .addParams("orderId", orderId)
                .addParams("type", option)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.applyError("申请失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            if (option.equals("1"))
                                mPresenter.applySuccess("申请成功！");
                        } else {
                            mPresenter.applyError("申请出错，请稍后再试！");
                        }
                    }
                });
    }

    /*
     * 团队报名加入订单
     * */
    @Override
    public void joinOrder(String orderId, String volJson) {
        // volJson is sent as one form parameter; the caller builds that JSON string, and this
        // method passes it on without reading it.
        OkHttpUtils.post().url("http://practice-api.example/order/orgSign")
                .addParams("orderId", orderId)
                .addParams("volJson", volJson)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.joinError("加入失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.joinSuccess();
                        } else {
                            mPresenter.joinError(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getVolInfo(String volId) {
        // GET keyed only by volId; on code 200 the reply's data goes to setVolSuccess unchanged.
        OkHttpUtils.get().url("http://practice-api.example/vol/briefInfo")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setVolError("加入失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setVolSuccess(response.getData());
                        } else {
                            mPresenter.setVolError("加入出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getOrgList(String volId) {
        // On code 200 whatever list the reply holds, including an empty one, goes to setOrgList,
        // so an empty result is not reported as an error.
        OkHttpUtils.get().url("http://practice-api.example/org/listByVolRole")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setOrgError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setOrgList(response.getData());
                        } else {
                            mPresenter.setOrgError("获取出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void assess(String orderId, String evaluateText, String evaluateStatus) {
        // All three outcomes go through assessResult, so the view receives only a message string
        // and cannot infer success from the call itself.
        OkHttpUtils.post().url("http://practice-api.example/order/evaluate")
                .addParams("orderId", orderId)
                .addParams("evaluate", evaluateText)
                .addParams("evaluateStatus", evaluateStatus)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.assessResult("评价失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.assessResult("评价成功！");
                        } else {
                            mPresenter.assessResult("评价出错，请稍后再试！");
                        }
                    }
                });
    }

    /*
    * 从团队中删除志愿者
    * */
    @Override
    public void deleteMember(final int id, String orderId) {
        OkHttpUtils.post().url("http://practice-api.example/order/delOrgVol")
                .addParams("volId", id + "")
                .addParams("orderId", orderId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.deleteError("删除失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int i) {
                        if (response.getCode() == 200) {
                            mPresenter.deleteSuccess(id);
                        } else {
                            mPresenter.deleteError("删除出错，请稍后再试！");
                        }
                    }
                });
    }
}
