/*
 * Sends the two network requests behind the give screen: a point transfer posted with sender,
 * receiver and score, and a volunteer lookup by phone. Each reply becomes a single presenter
 * callback that carries either a bean or a message ready to show. Both methods return at once and
 * the outcome arrives later in the OkHttp callback, so callers must not expect a result
 * synchronously.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.give;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeGiveModel implements PracticeGiveContract.PracticeGiveModel {

    private PracticeGivePresenter mPresenter;

    PracticeGiveModel(PracticeGivePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void give(String senVolId, String sen, String recVolId, String rec, String score) {
        OkHttpUtils.post()
                .url("http://civilizedapi.example/score/transfer")
                .addParams("siteId", "56")
                .addParams("senVolId", senVolId)
                .addParams("sen", sen)
                .addParams("recVolId", recVolId)
                .addParams("rec", rec)
                .addParams("score", score)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.giveResult("转赠失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.giveResult("转赠成功！");
                        } else {
                            mPresenter.giveResult("转赠出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void doSearch(String phone) {
        OkHttpUtils.get()
                .url("http://civilizedapi.example/vol/searchByPhone")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .addParams("page", "1")
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.searchError("查询失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.searchSuccess(response.getData().get(0));
                            } else {
                                mPresenter.searchError("该志愿者不存在！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.searchError("该志愿者不存在！");
                        } else {
                            mPresenter.searchError("查询出错，请重新尝试！");
                        }
                    }
                });
    }
}
