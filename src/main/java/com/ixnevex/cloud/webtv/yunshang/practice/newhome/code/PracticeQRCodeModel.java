/*
 * Fetches one volunteer's brief details with an HTTP GET by volId and reports the outcome to the
 * presenter asynchronously. Each request ends in one presenter callback: setDetail on success and
 * setError otherwise. Nothing is returned to the caller.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The volunteer's brief info, the same request as the practice home's getVolInfo.
 */
public class PracticeQRCodeModel implements PracticeQRCodeContract.PracticeQRCodeModel {
    /**
     * Receives every result. It is set once in the package-private constructor, so only code in
     * this package builds the model.
     */
    private PracticeQRCodePresenter mPresenter;

    PracticeQRCodeModel(PracticeQRCodePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String volId) {
        OkHttpUtils.get().url("http://api.practice.example/vol/briefInfo")
                .addParams("volId", volId).build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the request fails, this message text differs from the one sent for
                        // an unexpected server code.
                        mPresenter.setError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail response, int id) {
                        // Code 200 passes the data on unchecked, even if it is null. Code 202
                        // means there is no record and produces the no-info message. Any other
                        // code produces the generic error text.
                        if (response.getCode() == 200) {
                            mPresenter.setDetail(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无志愿者信息！");
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }
}
