/*
 * Fetches the city menu configuration with one GET request and reports the outcome to
 * CityPresenter. The presenter receives either the data through setData or an error code with a
 * message through setError.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCity;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CityModel implements CityContract.CityModel {

    private CityPresenter mPresenter;

    public CityModel(CityPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 所有数据加载
     *
     */
    @Override
    public void getData() {
        OkHttpUtils
                .get()
                .url("http://conf.appconfig.example/App_Config/menuGroup/city")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonCity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled())
                            mPresenter.setError(0,"网络异常，加载失败！");
                    }
                    @Override
                    public void onResponse(final JsonCity response, int id) {
                        // Code 200 passes the data on. A null body or code 202 counts as empty and
                        // gives error 1, and any other code gives error 2. A network failure gives
                        // error 0.
                        if (response != null && response.getCode() == 200) {
                            mPresenter.setData(response.getData());
                        } else if (response == null || response.getCode() == 202) {
                            mPresenter.setError(1,"暂无任何数据！");
                        } else {
                            mPresenter.setError(2,"数据加载出错，请重新尝试！");
                        }
                    }
                });

    }
}
