/*
 * Fetches the section list for a menu with one HTTP GET. It sends the site tag, a fixed site id,
 * the menu id and the menu type. The JSON reply is parsed into JsonSection, and each result goes
 * back to the presenter as either a data list or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSection;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CYSunnyModel implements CYSunnyContract.CYSunnyModel {

    private CYSunnyPresenter mPresenter;

    CYSunnyModel(CYSunnyPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String menuId, String menuType) {
        OkHttpUtils
                .get()
                .url("http://conf.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .addParams("menuId", menuId)
                .addParams("menuType", menuType)
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport or parse failure gives the same generic retry message.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // Code 200 with a non-empty list is the only case that reaches setData. A
                        // null or empty list falls through to the empty-content message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError("暂无任何内容！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }
}
