/*
 * Fetches one unit's detail by id and reports to the presenter. A 200 with data goes to setDetail.
 * A 200 without data, or a 202, becomes an empty message. A failure or any other code becomes a
 * retry message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the detail of one unit by its id (street/details, beside org/details of a team).
 */
public class StreetDetailModel implements StreetDetailContract.StreetDetailModel {

    private StreetDetailPresenter mPresenter;

    StreetDetailModel(StreetDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String id) {
        // The caller's id is sent under the name streetId, together with the fixed siteId.
        OkHttpUtils.get()
                .url("http://api.example/street/details")
                .addParams("siteId", "56")
                .addParams("streetId", id)
                .build()
                .execute(new GenericsCallback<BaseBean<PracticeListBean>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network or parse failures get the same retry text as an unexpected code.
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean<PracticeListBean> response, int i) {
                        // A non-null bean is enough for success; its fields are not checked here.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }
}
