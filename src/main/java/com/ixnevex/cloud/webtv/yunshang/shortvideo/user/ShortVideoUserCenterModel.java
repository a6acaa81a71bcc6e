/*
 * Fetches a short-video user's profile with an OkHttp GET, sending the given key as the "phone"
 * query parameter, and reports back through the presenter. The JSON body is deserialized into
 * JsonShortVideoUser, and only code 200 with non-null data counts as success. Network errors and
 * any other response produce the same message, which tells the user to tap the avatar to retry;
 * that matches the activity's avatar click handler.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoUser;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoUserCenterModel implements ShortVideoUserCenterContract.ShortVideoUserCenterModel {

    /**
     * Receives each result; it is set by the presenter that creates this model.
     */
    private ShortVideoUserCenterPresenter mPresenter;

    ShortVideoUserCenterModel(ShortVideoUserCenterPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getUserInfo(String phoneNum) {
        OkHttpUtils
                .get()
                .url("http://video-api.example/works/userInfo")
                .addParams("phone", phoneNum)
                .build()
                .execute(new GenericsCallback<JsonShortVideoUser>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setUserError("获取失败，点击头像重新获取！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoUser jsonShortVideoUser, int id) {
                        if (jsonShortVideoUser.getCode() == 200 && jsonShortVideoUser.getData() != null) {
                            mPresenter.setUserInfo(jsonShortVideoUser.getData());
                        } else {
                            mPresenter.setUserError("获取失败，点击头像重新获取！");
                        }
                    }
                });
    }

}
