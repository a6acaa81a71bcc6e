/*
 * Fetches the practice home screen's data over HTTP and hands each result to the presenter it was
 * built with. Each public method fires one asynchronous request through OkHttpUtils and parses the
 * reply into a typed response through GenericsCallback. It then reports back through a matching
 * presenter setter. A reply counts as success only when its code is 200; depending on the method,
 * a failure is reported as null, as a call to a separate error method, or as a message string.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeHomeMenuList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeNewHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeWarn;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class PracticeNewHomeModel implements PracticeNewHomeContract.PracticeNewHomeModel {

    /**
     * Receiver of every callback; it is set once in the constructor and never replaced, so results
     * from requests already sent go to this presenter.
     */
    private PracticeNewHomePresenter mPresenter;

    /**
     * The constructor is package-private, so only code in this package can create a model and link
     * it to a presenter.
     */
    PracticeNewHomeModel(PracticeNewHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getMenu() {
        OkHttpUtils.get().url("http://api.practice.example/menu/layoutList")
                .addParams("siteId", "56").build()
                .execute(new GenericsCallback<JsonPracticeHomeMenuList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setMenuList(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeHomeMenuList jsonPracticeHomeMenuList, int id) {
                        if (jsonPracticeHomeMenuList.getCode() == 200) {
                            if (jsonPracticeHomeMenuList.getData() != null) {
                                mPresenter.setMenuList(jsonPracticeHomeMenuList.getData());
                            } else {
                                mPresenter.setMenuList(null);
                            }
                        } else {
                            mPresenter.setMenuList(null);
                        }
                    }
                });
    }

    @Override
    public void getData(String insId, String phone) {
        OkHttpUtils.get().url("http://api.practice.example/ins/homeHL")
                .addParams("insId", insId).addParams("phone", phone).addParams("siteId", "56").build()
                .execute(new GenericsCallback<JsonPracticeNewHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeNewHome jsonPracticeNewHome, int id) {
                        if (jsonPracticeNewHome.getCode() == 200) {
                            mPresenter.setData(jsonPracticeNewHome.getData());
                        } else if (jsonPracticeNewHome.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String phone) {
        OkHttpUtils.post().url("http://api.practice.example/vol/isVol")
                .addParams("siteId", "56").addParams("phone", phone).build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
    public void getTop(String innerCode) {
        OkHttpUtils.get().url("http://conf.practice.example/App_Config/app/homeNews")
                .addParams("siteId", "56").addParams("InnerCode", innerCode)
                .addParams("ID", "0").addParams("tagName", ChannelConfig.SITE_NAME).build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setTopError();
                    }

                    @Override
                    public void onResponse(JsonNotGather jsonNotGather, int id) {
                        if (jsonNotGather.getCode() == 200) {
                            // An empty list is treated like a failure: data of size 0 goes to
                            // setTopError, so setTop is only reached with at least one item.
                            if (jsonNotGather.getData() != null && jsonNotGather.getData().size() > 0) {
                                // The raw List cast passes the parsed items to setTop's
                                // List<NewsBean> unchecked; a mismatched element type would only
                                // fail when an element is read as NewsBean.
                                mPresenter.setTop((List) jsonNotGather.getData());
                            } else {
                                mPresenter.setTopError();
                            }
                        } else {
                            mPresenter.setTopError();
                        }
                    }
                });
    }

    @Override
    public void getLoveHome(String phone, String volId) {
        OkHttpUtils.get().url("http://api.practice.example/order/orderHome")
                .addParams("siteId", "56").addParams("volId", volId).addParams("phone", phone).build()
                .execute(new GenericsCallback<JsonPracticeLoveHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setLoveError();
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveHome jsonPracticeLoveHome, int id) {
                        // Code 200 forwards getData() without a null check; every other code and
                        // any network error go to setLoveError.
                        if (jsonPracticeLoveHome.getCode() == 200) {
                            mPresenter.setLoveData(jsonPracticeLoveHome.getData());
                        } else {
                            mPresenter.setLoveError();
                        }
                    }
                });
    }

    @Override
    public void getWarn() {
        OkHttpUtils.get().url("http://api.practice.example/order/punishInfo")
                .addParams("siteId", "56").build()
                .execute(new GenericsCallback<JsonPracticeWarn>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setWarn(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeWarn jsonPracticeWarn, int id) {
                        // Code 200 hands the list over through a raw cast without checking for
                        // null or emptiness, so the presenter may receive an empty list as well as
                        // null.
                        if (jsonPracticeWarn.getCode() == 200) {
                            mPresenter.setWarn((List) jsonPracticeWarn.getData());
                        } else {
                            mPresenter.setWarn(null);
                        }
                    }
                });
    }

    @Override
    public void getVolInfo(String volId) {
        OkHttpUtils.get().url("http://api.practice.example/vol/briefInfo")
                .addParams("volId", volId).build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setVolInfo(null);
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail jsonPracticeVolunteerDetail, int id) {
                        // Code 200 forwards the detail; any other code or a network error reports
                        // null.
                        if (jsonPracticeVolunteerDetail.getCode() == 200) {
                            mPresenter.setVolInfo(jsonPracticeVolunteerDetail.getData());
                        } else {
                            mPresenter.setVolInfo(null);
                        }
                    }
                });
    }
}
