/*
 * Fetches and posts activity data for the practice detail screen. Each method sends one HTTP
 * request through OkHttpUtils and, in its asynchronous callback, hands the outcome to the
 * presenter given at construction. Network errors and non-success codes are also turned into
 * presenter calls, so every branch of these callbacks reports back. Nothing is returned to the
 * caller, and the class keeps no state besides the presenter reference.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseIntBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeActDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeActDetailModel implements PracticeActDetailContract.PracticeActDetailModel {

    /**
     * Receives every result; it is set once by the package-private constructor.
     */
    private PracticeActDetailPresenter mPresenter;

    PracticeActDetailModel(PracticeActDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(final String itemId, String phone) {
        // The "pAct" tag marks this request so it can be found by tag, for instance to cancel it;
        // the other requests here carry no tag.
        OkHttpUtils.get().url("http://api.example/act/detail")
                .addParams("actId", itemId)
                .addParams("phone", phone)
                .tag("pAct")
                .build()
                .execute(new GenericsCallback<JsonPracticeActDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.getDetailError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeActDetail bean, int id) {
                        // Code 200 with data passes the data on. Code 200 with no data and code
                        // 202 both give the same no-content message, and any other code gives a
                        // generic error message, so the presenter sees either data or a text.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                mPresenter.setDetail(bean.getData());
                            } else {
                                mPresenter.getDetailError("暂无任何内容！");
                            }
                        } else if (bean.getCode() == 202) {
                            mPresenter.getDetailError("暂无任何内容！");
                        } else {
                            mPresenter.getDetailError("获取详情出错，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void doPraise(String actId, String phone) {
        // A like is sent as a GET with the activity and phone. On code 200 the int in the response
        // data goes to praiseSuccess; anything else goes to praiseError.
        OkHttpUtils.get().url("http://api.example/act/like")
                .addParams("actId", actId)
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<BaseIntBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.praiseError("点赞失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseIntBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.praiseSuccess(response.getData());
                        } else {
                            mPresenter.praiseError("点赞出错，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String phone) {
        // Sent as a POST with a fixed siteId along with the phone.
        OkHttpUtils.post().url("http://api.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both a network failure and a non-200 code deliver null, so the presenter
                        // cannot tell them apart; null is its only failure signal.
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
    public void volunteerSign(String actId, String volId) {
        // Sign-up reduces to a boolean: true only for code 200, and false for a network error or
        // any other code, with no message passed along.
        OkHttpUtils.post().url("http://api.example/vol/joinAct")
                .addParams("volId", volId)
                .addParams("actId", actId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.signResult(false);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.signResult(true);
                        } else {
                            mPresenter.signResult(false);
                        }
                    }
                });
    }
}
