/*
 * Loads volunteer lists, search results and a volunteer-status check from an HTTP API through
 * OkHttpUtils, and reports each outcome to the presenter given at construction. Every request runs
 * asynchronously, and its JSON is parsed into a typed response by GenericsCallback with
 * JsonGenericsSerializator. For the list and search calls, code 200 with non-empty data goes to
 * setList or setSearchList. Code 200 with null or empty data, and code 202, both give the "no
 * volunteers" message. Any other code, or a transport or parse error, gives the "failed, please
 * retry" message. The boolean sent with each result is true for any page except "1", which is how
 * the view tells a first load from a load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolunteerModel implements PracticeVolunteerContract.PracticeVolunteerModel {

    /**
     * Sole receiver of every result; each callback below reports through it.
     */
    private PracticeVolunteerPresenter mPresenter;

    /**
     * Package-private; the presenter builds this model and passes itself, so the two are created
     * as a pair.
     */
    PracticeVolunteerModel(PracticeVolunteerPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(final String page) {
        // Site-wide list; the siteId query parameter is fixed, and only the page varies.
        String url = "http://civilizedapi.example/vol/listBySite";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("siteId", "56")
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page must be non-null because equals is called on it. For example, page
                        // "1" sends false (first load) and page "3" sends true (load-more).
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer jsonPracticeVolunteer, int id) {
                        // Only codes 200 and 202 are told apart; every other value falls through
                        // to the generic failure message.
                        if (jsonPracticeVolunteer.getCode() == 200) {
                            // A successful reply with a null or empty data list is shown as "no
                            // volunteers", not as a failure, so the empty-state message stays
                            // separate from the error message.
                            if (jsonPracticeVolunteer.getData() != null && jsonPracticeVolunteer.getData().size() > 0)
                                mPresenter.setList(jsonPracticeVolunteer.getData(), !page.equals("1"));
                            else mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else if (jsonPracticeVolunteer.getCode() == 202) {
                            // Code 202 gives the same empty-state message as a 200 reply with no
                            // data.
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            // Unrecognised codes reuse the retry message that onError sends.
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void getOrgList(String orgId, final String page) {
        // Lists volunteers of one organisation; unlike the other requests, this one sends no
        // siteId and filters by orgId alone.
        String url = "http://civilizedapi.example/vol/volByOrg";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("orgId", orgId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer jsonPracticeVolunteer, int id) {
                        if (jsonPracticeVolunteer.getCode() == 200) {
                            if (jsonPracticeVolunteer.getData() != null && jsonPracticeVolunteer.getData().size() > 0)
                                mPresenter.setList(jsonPracticeVolunteer.getData(), !page.equals("1"));
                            else mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else if (jsonPracticeVolunteer.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String phone) {
        // POST rather than GET. The result is a single status object for the phone number, not a
        // paged list, so there is no isLoadMore flag.
        String url = "http://civilizedapi.example/vol/isVol";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("siteId", "56")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // null is the only failure signal here. It is sent for both transport
                        // errors and non-200 codes, so the view must handle a null argument.
                        mPresenter.setIsVolunteer(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeIsVolunteer jsonPracticeIsVolunteer, int id) {
                        if (jsonPracticeIsVolunteer.getCode() == 200) {
                            mPresenter.setIsVolunteer(jsonPracticeIsVolunteer.getData());
                        } else {
                            mPresenter.setIsVolunteer(null);
                        }
                    }
                });
    }

    @Override
    public void doSearch(String key, final String page) {
        // Keyword search across the site; results go to setSearchList rather than setList, so the
        // view can handle them apart from the plain list.
        String url = "http://civilizedapi.example/vol/search";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("siteId", "56")
                .addParams("key", key)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer jsonPracticeVolunteer, int id) {
                        if (jsonPracticeVolunteer.getCode() == 200) {
                            // Same emptiness check as the list calls, but a hit is routed to the
                            // search callback.
                            if (jsonPracticeVolunteer.getData() != null && jsonPracticeVolunteer.getData().size() > 0)
                                mPresenter.setSearchList(jsonPracticeVolunteer.getData(), !page.equals("1"));
                            else mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else if (jsonPracticeVolunteer.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void doOrgSearch(String key, final String page, String orgId) {
        // Keyword search limited to one organisation; it sends siteId, key, page and orgId
        // together, and its results also go to setSearchList.
        String url = "http://civilizedapi.example/vol/searchByOrg";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("siteId", "56")
                .addParams("key", key)
                .addParams("page", page)
                .addParams("orgId", orgId)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteer jsonPracticeVolunteer, int id) {
                        if (jsonPracticeVolunteer.getCode() == 200) {
                            if (jsonPracticeVolunteer.getData() != null && jsonPracticeVolunteer.getData().size() > 0)
                                mPresenter.setSearchList(jsonPracticeVolunteer.getData(), !page.equals("1"));
                            else mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else if (jsonPracticeVolunteer.getCode() == 202) {
                            mPresenter.setError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
