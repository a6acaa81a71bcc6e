/*
 * Sends the HTTP requests for the volunteer ranking list, one volunteer's brief info and a check
 * of whether a phone number belongs to a volunteer. Each outcome goes to the presenter. Every
 * callback ends in exactly one presenter call: list results go to setList or setError. The detail
 * and volunteer checks pass either the response data or null, so null stands for both a transport
 * failure and a non-200 code.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeScoreRankModel implements PracticeScoreRankContract.PracticeScoreRankModel {

    /**
     * Receives every result and is set once in the constructor.
     */
    private PracticeScoreRankPresenter mPresenter;

    PracticeScoreRankModel(PracticeScoreRankPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(final String page, int type) {
        // type picks the endpoint: 1 lists by activity time, 2 by activity count and 3 by score.
        String url = "";
        switch (type){
            case 1:
                url = "http://practice-api.example/vol/listByActTime";
                break;
            case 2:
                url = "http://practice-api.example/vol/listByActNum";
                break;
            case 3:
                url = "http://practice-api.example/vol/listByScore";
                break;
        }
        // page is sent as given, and the same string decides isMore in every callback. Page "1" is
        // therefore reported as a first-page load and any other value as load-more.
        OkHttpUtils.get().url(url)
                .addParams("siteId", "56")
                .addParams("page", page)
                .build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeVolunteer response, int id) {
                // Code 200 with a non-empty list is the only success. Code 200 with null or empty
                // data and code 202 both report the same empty-list message, and any other code
                // reports the retry message.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        mPresenter.setList(response.getData(), !page.equals("1"));
                    } else {
                        mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                } else {
                    mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                }
            }
        });
    }

    @Override
    public void getDetail(String volID) {
        OkHttpUtils.get().url("http://practice-api.example/vol/briefInfo").addParams("volId", volID).build().execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or parse failure yields null, the same as a non-200 code below.
                mPresenter.setDetail(null);
            }

            @Override
            public void onResponse(JsonPracticeVolunteerDetail response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.setDetail(response.getData());
                } else {
                    mPresenter.setDetail(null);
                }
            }
        });
    }

    @Override
    public void getIsVolunteer(String phone) {
        // Unlike the other two calls this is a POST, with siteId and phone sent as form
        // parameters.
        OkHttpUtils.post().url("http://practice-api.example/vol/isVol").addParams("siteId", "56").addParams("phone", phone).build().execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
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
