/*
 * Fetches the map's site list over HTTP and reports the outcome to the presenter. getList sends a
 * GET with a fixed siteId and the given instId. The callback passes a non-empty list to setList
 * and turns every other outcome into a setError message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * 文明实践 地图功能 Model
 */
public class PracticeMapModel implements PracticeMapContract.PracticeMapModel {
    private PracticeMapPresenter mPresenter;

    PracticeMapModel(PracticeMapPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String instId) {

        // The request is asynchronous: getList returns at once, and the presenter hears back only
        // through this callback.
        OkHttpUtils.get()
                .url("http://api.example/street/map")
                .addParams("siteId", "56")
                .addParams("instId", instId)
                .build()
                .execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parsing failures get the same retry message as an unexpected
                        // response code.
                        mPresenter.setError("获取坐标，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonStreetListBean response, int id) {
                        // Code 200 with data delivers the list; 200 with a null or empty list and
                        // code 202 both give the no-locations message; any other code gives the
                        // retry message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // The raw cast hands the response's list to setList as
                                // PracticeListBean elements without checking them.
                                mPresenter.setList((List) response.getData());
                            } else {
                                mPresenter.setError("暂无任何机构位置信息！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何机构位置信息！");
                        } else {
                            mPresenter.setError("获取坐标，请重新尝试！");
                        }
                    }
                });
    }

}
