/*
 * Fetches paged volunteer lists from three endpoints, ordered by activity time, by score and by
 * activity count, and reports each outcome to the presenter given at construction. Each method
 * sends an asynchronous GET with a fixed siteId and the caller's page string, then runs the same
 * response handling. That handling calls either setList or setError on the presenter. The loadMore
 * flag is true for every page except "1", so page "1" stands for a fresh load and later pages
 * append.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolunteerNewModel implements PracticeVolunteerNewContract.PracticeVolunteerNewModel {

    /**
     * Receives every result and error from the three requests; it is set once by the
     * package-private constructor, which the presenter calls with itself.
     */
    private PracticeVolunteerNewPresenter mPresenter;

    PracticeVolunteerNewModel(PracticeVolunteerNewPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getListByTime(final String page) {
        // The request runs asynchronously, so this method returns at once and the outcome arrives
        // later in one of the two callbacks below.
        OkHttpUtils.get().url("http://api.example/vol/listByActTime").addParams("siteId", "56").addParams("page", page).build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport or parsing failures give the generic retry message; the flag is
                // derived from the page, e.g. page "3" gives true and page "1" gives false.
                mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeVolunteer response, int id) {
                // Code 200 with a non-empty list goes to setList. Code 200 with a null or empty
                // list and code 202 both give the "no volunteers" message. Any other code gives
                // the generic failure message, so a 500 response is reported like a network error.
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
    public void getListByScore(final String page) {
        // Same request and callback handling as getListByTime, only against the score-ordered
        // endpoint.
        OkHttpUtils.get().url("http://api.example/vol/listByScore").addParams("siteId", "56").addParams("page", page).build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeVolunteer response, int id) {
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
    public void getListByAct(final String page) {
        // Same request and callback handling as getListByTime, only against the
        // activity-count-ordered endpoint.
        OkHttpUtils.get().url("http://api.example/vol/listByActNum").addParams("siteId", "56").addParams("page", page).build().execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeVolunteer response, int id) {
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
}
