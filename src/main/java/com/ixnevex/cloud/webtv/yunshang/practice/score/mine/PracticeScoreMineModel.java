/*
 * Backs the volunteer-practice "my score" screen over HTTP: each method sends one asynchronous
 * OkHttp request and returns nothing, reporting the outcome later through the presenter given to
 * the constructor. Detail, avatar update and volunteer lookup send plain parameters and parse the
 * JSON reply with GenericsCallback. The upload-token request instead encrypts its body with a
 * timestamp-based key and hands that same key to DeCodeGenericsCallback to read the reply. In each
 * callback a code of 200 leads to a success call on the presenter, and other codes or errors lead
 * to an error call or a null result.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeScoreMineModel implements PracticeScoreMineContract.PracticeScoreMineModel{

    /**
     * Set once in the constructor and shared by every callback below. Those callbacks run after
     * the calling method has already returned.
     */
    private PracticeScoreMinePresenter mPresenter;

    /**
     * Package-private, so only code in this package, such as the presenter, can create the model.
     */
    PracticeScoreMineModel(PracticeScoreMinePresenter practicePresenter) {

        mPresenter = practicePresenter;

    }

    @Override
    public void getDetail(String volId) {

        // Code 202 is handled apart from other failures: the view gets a "no content" message
        // instead of the generic retry message used for other non-200 codes.
        OkHttpUtils
                .get()
                .url("http://practice-api.example/vol/details")
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Unlike getToken, there is no cancellation check here, so any error path
                        // ends in this retry message.
                        mPresenter.setError("请求失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail jsonPracticeVolunteerDetail, int id) {

                        if (jsonPracticeVolunteerDetail.getCode() == 200) {

                            mPresenter.setDetail(jsonPracticeVolunteerDetail.getData());

                        } else if (jsonPracticeVolunteerDetail.getCode() == 202) {

                            mPresenter.setError("暂无任何内容！");

                        } else {

                            mPresenter.setError("请求出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getToken(boolean flag) {

        // The pattern gives 17 digits: four for the year, two each for month, day, hour, minute
        // and second, then three for milliseconds. Both the key and the query string are built
        // from this one string, so they always match.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());

        // The key is final so the anonymous callback can capture it. The key that encrypts the
        // request body also decodes the reply, so each call uses its own timestamp-based key.
        final String key = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";

        String url = "http://society-api.example/api?timestamp=" + timeStamp;

        // The request is tagged with the shared context, which lets OkHttpUtils cancel it by tag.
        // The cancel check in onError below depends on this.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3"))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A cancelled call produces no presenter callback at all.
                        if (!call.isCanceled()) {

                            // flag has no effect in this class. It is passed back unchanged on
                            // both the error and success paths, so the caller can tell which token
                            // request the answer belongs to.
                            mPresenter.getTokenError(flag);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken jsonUpToken, int id) {

                        if (jsonUpToken.getCode() == 200) {

                            mPresenter.getTokenSuccess(jsonUpToken.getData(), flag);

                        } else {

                            mPresenter.getTokenError(flag);
                        }
                    }
                });
    }

    @Override
    public void uploadHead(String volId, String logo) {

        // Sends volId and the given logo value as form fields. Both outcomes reach the view only
        // as fixed message strings.
        OkHttpUtils
                .post()
                .url("http://practice-api.example/vol/updateLogo")
                .addParams("volId", volId)
                .addParams("logo", logo)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        mPresenter.uploadError("头像修改失败！");
                    }

                    @Override
                    public void onResponse(BaseStringBean baseStringBean, int id) {

                        if (baseStringBean.getCode() == 200) {

                            mPresenter.uploadSuccess("头像修改成功！");

                        } else {

                            mPresenter.uploadError("头像修改失败！");
                        }
                    }
                });
    }

    @Override
    public void getIsVolunteer(String userName) {

        // siteId is the fixed "56", the same value placed in the token request body. The user name
        // goes out as the phone parameter.
        OkHttpUtils
                .post()
                .url("http://practice-api.example/vol/isVol")
                .addParams("siteId", "56")
                .addParams("phone", userName)
                .build()
                .execute(new GenericsCallback<JsonPracticeIsVolunteer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // null stands for both network errors and non-200 codes, so the receiver
                        // must handle a null bean and cannot tell the two cases apart.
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
}
