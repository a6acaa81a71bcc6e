/*
 * Fetches team lists, team search results and a volunteer check over HTTP with OkHttpUtils, and
 * hands each outcome to the presenter that created the model. Each call is asynchronous: the
 * method returns at once, and later its callback calls exactly one presenter setter. The JSON body
 * is parsed into a wrapper whose code picks the branch. A 200 with a non-empty list delivers the
 * data. A 200 with an empty list, or code 202, reports the empty-list message. Any other code, or
 * a transport error, reports the fetch-failed message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.list;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeTeamListModel implements PracticeTeamListContract.PracticeTeamListModel {

    /**
     * The presenter that owns this model; every callback reports through it.
     */
    private PracticeTeamListPresenter mPresenter;

    PracticeTeamListModel(PracticeTeamListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(final String page, String insId, boolean byIns) {
        // byIns picks the endpoint: true keeps the by-institution list and false switches to the
        // by-site list. Both requests still send insId, the fixed siteId and page.
        String url = "http://api.practice.example/org/listByIns";
        if (!byIns) {
            url = "http://api.practice.example/org/listBySite";
        }

        OkHttpUtils.get().url(url)
                .addParams("insId", insId)
                .addParams("siteId", "56")
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // load is !page.equals("1"), so page "1" gives false and page "2" gives
                        // true. This lets the view tell a first load from a further page even when
                        // the request fails.
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 whose data list is null or empty counts as empty rather than
                            // success, so in this method setList is only called with at least one
                            // team.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            // Code 202 is handled like an empty 200 and shows the same message.
                            mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void getVolTeamList(String volId) {
        // Lists the teams of one volunteer in a single unpaged request, so every outcome passes
        // load as false.
        OkHttpUtils.get().url("http://api.practice.example/org/listByVol")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", false);
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), false);
                            } else {
                                mPresenter.setError("暂无任何服务队！", false);
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何服务队！", false);
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", false);
                        }
                    }
                });

    }

    @Override
    public void getIsVolunteer(String phone) {
        // Unlike the list calls, this is a POST. A transport error and a non-200 code both yield
        // setIsVolunteer(null), so null covers every failure.
        OkHttpUtils.post().url("http://api.practice.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {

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

    @Override
    public void doSearch(String name, final String page) {
        // Branches the same way as getList, but a non-empty result goes to setSearchList instead
        // of setList. The name is sent exactly as given.
        OkHttpUtils.get().url("http://api.practice.example/org/search")
                .addParams("siteId", "56")
                .addParams("name", name)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setSearchList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
