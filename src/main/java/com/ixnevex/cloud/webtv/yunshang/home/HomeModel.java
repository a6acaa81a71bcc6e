/*
 * Supplies the home screen with two results and reports each one back to the presenter through a
 * callback instead of returning it. App config is read synchronously from Hawk local storage.
 * Volunteer status is fetched asynchronously over HTTP.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HomeModel implements HomeContract.HomeModel {

    private HomePresenter mPresenter;

    HomeModel(HomePresenter homePresenter) {
        mPresenter = homePresenter;
    }


    @Override
    public void getConfig() {
        // A missing cached config is reported as an error; nothing is fetched from the network
        // here.
        if (Hawk.contains("config")) {
            AppConfigBean appConfigBean = Hawk.get("config");
            mPresenter.setConfig(appConfigBean);
        } else {
            mPresenter.setConfigError();
        }

    }

    @Override
    public void getIsVolunteer(String tel) {
        // Posts site id 56 and the phone number. A network error and a non-200 code both end in
        // setIsVolunteer(null), so the receiver must handle a null bean.
        OkHttpUtils.post().url("http://volunteer-api.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", tel)
                .build().execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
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
