/*
 * Makes the two network requests behind the score-shop screen and reports each outcome to the
 * presenter given at construction. getDetail fetches one volunteer's details by volId.
 * getIsVolunteer asks whether a phone number belongs to a volunteer. Transport failures and
 * unexpected codes become an error message or a null, not an exception.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScoreShopModel implements PracticeScoreShopContract.PracticeScoreShopModel {


    private PracticeScoreShopPresenter mPresenter;

    PracticeScoreShopModel(PracticeScoreShopPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String volId) {
        OkHttpUtils.get().url("https://civilizedapi.app.example/vol/details")
                .addParams("volId", volId)
                .build().execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setDetailError("请求失败，请稍后再试！");
            }

            @Override
            public void onResponse(JsonPracticeVolunteerDetail response, int id) {
                // 200 delivers the data, 202 means there is no content, and any other code gives a
                // generic error; each of the three ends in one presenter call.
                if (response.getCode() == 200) {
                    mPresenter.setDetail(response.getData());
                } else if (response.getCode() == 202) {
                    mPresenter.setDetailError("暂无任何内容！");
                } else {
                    mPresenter.setDetailError("请求出错，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getIsVolunteer(String userName) {
        OkHttpUtils.post().url("https://civilizedapi.app.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", userName)
                .build().execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setIsVolunteer(null);
            }

            @Override
            public void onResponse(JsonPracticeIsVolunteer response, int id) {
                // Any code but 200, like a transport error, reports null, which the fragment reads
                // as volStatus 0.
                if (response.getCode() == 200) {
                    mPresenter.setIsVolunteer(response.getData());
                } else {
                    mPresenter.setIsVolunteer(null);
                }
            }
        });
    }
}
