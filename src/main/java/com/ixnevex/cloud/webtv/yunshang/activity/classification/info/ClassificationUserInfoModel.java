/*
 * Posts a resident's name, phone, icon and chosen street and community ids to the server, then
 * turns the outcome into one user-facing message for the presenter. Every path ends in exactly one
 * completeResult call, whether the request fails, succeeds, or returns a server-side error.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ClassificationUserInfoModel implements ClassificationUserInfoContract.ClassificationUserInfoModel {

    private ClassificationUserInfoPresenter mPresenter;

    public ClassificationUserInfoModel(ClassificationUserInfoPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void completeInfo(String userName, String userPhone, String userIcon, int streetId, int communityId) {
        // The int ids are sent as decimal strings, so a streetId of 12 becomes the parameter "12".
        // siteId is the same fixed value on every request.
        OkHttpUtils.post().url("http://actapi.classification.example/resident/add")
                .addParams("siteId", "56")
                .addParams("userName", userName)
                .addParams("userPhone", userPhone)
                .addParams("userIcon", userIcon)
                .addParams("streetId", streetId + "")
                .addParams("communityId", communityId + "")
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.completeResult("完善信息失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        // Only code 200 counts as success. Any other code, including 202, produces
                        // the retry message.
                        if (response.getCode() == 200) {
                            mPresenter.completeResult("完善信息成功！");
                        } else {
                            mPresenter.completeResult("完善信息出错，请重新尝试！");
                        }
                    }
                });
    }


}
