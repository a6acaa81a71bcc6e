/*
 * Fetches the street detail screen's data from the street-service HTTP API and passes every
 * outcome back to the presenter as a list, a bean or a message string. getList and getInfo send
 * plain GET queries, and GenericsCallback parses their JSON replies. doLike encrypts its request
 * body with DESedeUtil under a key that includes the request timestamp, and uses
 * DeCodeGenericsCallback with that same key to read the reply. All results arrive asynchronously,
 * so the presenter given to the constructor is the only route back to the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.street.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationCommunity;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationResident;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ClassificationStreetDetailModel implements ClassificationStreetDetailContract.ClassificationStreetDetailModel {

    /**
     * Receives every result and error; it is set once in the constructor and never checked for
     * null, so a null here would only fail when a reply arrives.
     */
    private ClassificationStreetDetailPresenter mPresenter;

    public ClassificationStreetDetailModel(ClassificationStreetDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(int streetId, String keyword, int page, int resId) {
        OkHttpUtils.get().url("http://actapi.street-service.example/street/communityList")
                .addParams("siteId", "56")
                .addParams("key", keyword)
                .addParams("streetId", streetId + "")
                .addParams("page", page + "")
                .addParams("resId", resId + "")
                .build().execute(new GenericsCallback<JsonClassificationCommunity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.setError("获取失败，请重新尝试！");
            }

            @Override
            public void onResponse(JsonClassificationCommunity jsonClassificationCommunity, int id) {
                if (jsonClassificationCommunity.getCode() == 200) {
                    if (jsonClassificationCommunity.getData() != null && jsonClassificationCommunity.getData().size() > 0) {
                        mPresenter.setList(jsonClassificationCommunity.getData());
                    } else {
                        mPresenter.setError("暂无任何社区信息！");
                    }
                } else if (jsonClassificationCommunity.getCode() == 202) {
                    mPresenter.setError("暂无任何社区信息！");
                } else {
                    mPresenter.setError("获取失败，请重新尝试！");
                }
            }
        });
    }

    @Override
    public void doLike(int comId, int resId) {
        // Computed once, so the URL and the key carry the identical value. Formatting twice could
        // give two different strings if the calls fell on either side of a millisecond boundary.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Per-request DESede key built around the timestamp
        String key = "<KEY_PREFIX>" + timestamp + "<KEY_SUFFIX>";

        String url = "http://actapi.street-service.example/street/like?timestamp=" + timestamp;

        // The plaintext body is form-style text, for example comId=12&resId=5, even though the
        // declared media type is JSON.
        String params = "comId=" + comId + "&resId=" + resId;

        // The same key encrypts the request and is handed to DeCodeGenericsCallback to decode the
        // reply, so the two uses must stay paired within one call.
        OkHttpUtils.postByte().url(url).content(DESedeUtil.encryptMode(key, params))//
                .mediaType(MediaType.parse("application/json;charset=utf-8"))//
                .build().execute(new DeCodeGenericsCallback<JsonString>(new JsonGenericsSerializator(), key) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.likeResult("点赞失败，请重新尝试！");
            }

            @Override
            public void onResponse(JsonString jsonString, int id) {
                // 200 means liked, 356 means the community does not exist, and 357 means it was
                // already liked today. Any other code, or a transport error, gives a generic like
                // failure. Every outcome reaches the presenter as a message only, never as a flag.
                if (jsonString.getCode() == 200) {
                    mPresenter.likeResult("点赞成功！");
                } else if (jsonString.getCode() == 356) {
                    mPresenter.likeResult("该社区不存在！");
                } else if (jsonString.getCode() == 357) {
                    mPresenter.likeResult("今日已点赞,明日再来！");
                } else {
                    mPresenter.likeResult("点赞出错，请重新尝试！");
                }
            }
        });
    }

    @Override
    public void getInfo(String phone, int model) {
        OkHttpUtils.get().url("http://actapi.street-service.example/resident/info")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonClassificationResident>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setInfo(null, 0, model);
                    }

                    @Override
                    public void onResponse(JsonClassificationResident jsonClassificationResident, int id) {
                        if (jsonClassificationResident.getCode() == 200) {
                            // A data object whose id is 0 is treated the same as null: no resident
                            // record, but the lookup still succeeded.
                            if (jsonClassificationResident.getData() != null && jsonClassificationResident.getData().getId() != 0) {
                                mPresenter.setInfo(jsonClassificationResident.getData(), 1, model);
                            } else {
                                mPresenter.setInfo(null, 1, model);
                            }
                        } else {
                            mPresenter.setInfo(null, 0, model);
                        }
                    }
                });
    }

}
