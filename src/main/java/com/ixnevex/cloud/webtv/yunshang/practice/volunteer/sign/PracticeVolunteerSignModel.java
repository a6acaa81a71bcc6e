/*
 * Issues the volunteer sign-up screen's network requests and turns each reply into exactly one
 * presenter callback. Every method starts a single asynchronous OkHttp request. Its callback
 * checks the reply code and calls one success or failure method on mPresenter, so results arrive
 * later rather than as return values. Most requests send siteId 56 as plain form or query
 * parameters. getToken instead encrypts its body with a key built for each call and hands that
 * same key to the response decoder. No state is kept besides the presenter reference.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTag;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeamTag;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeVolunteerSignModel implements PracticeVolunteerSignContract.PracticeVolunteerSignModel {
    /**
     * Set once by the constructor. Every callback reports through it, so it must be non-null
     * before any request is made.
     */
    private PracticeVolunteerSignPresenter mPresenter;

    /**
     * Package-private. The presenter builds this model passing itself, so the two objects refer to
     * each other.
     */
    PracticeVolunteerSignModel(PracticeVolunteerSignPresenter presenter){
        mPresenter = presenter;
    }

    /**
     * Fetches the service-type options. Only a reply code of 200 passes the data on; any other
     * code or a transport error sends a failure message to the presenter.
     */
    @Override
    public void getTagList() {
        OkHttpUtils
                .get()
                .url("http://civilizedapi.example/vol/option")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeTag>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.getTagFailure("获取服务类型失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeTag jsonPracticeTag, int i) {
                        if (jsonPracticeTag.getCode() == 200) {
                            mPresenter.getTagSuccess(jsonPracticeTag.getData());
                        } else {
                            mPresenter.getTagFailure("暂无服务类型或获取失败！");
                        }
                    }
                });
    }

    /**
     * Loads the institution list for instId and maps the reply to either setList or setError.
     */
    @Override
    public void getInstList(String instId) {
        OkHttpUtils
                .get()
                .url("http://civilizedapi.example/street/simpleList")
                .addParams("instId", instId)
                .build()
                .execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.setError("机构获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonStreetListBean response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply can still carry no entries. Null or zero-size data is
                            // reported as an error, so setList only ever receives at least one
                            // entry.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData());
                            } else {
                                mPresenter.setError("暂无任何机构！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("机构获取失败，请重新尝试！");
                        }
                    }
                });
    }

    /**
     * Posts a public sign-up, sending the id as actId. Only code 200 counts as success. Every
     * failure passes null contracts, because this path never parses any.
     */
    @Override
    public void doSignForPublic(String name, String phone, String sex, String id) {
        OkHttpUtils
            .post()
            .url("http://civilizedapi.example/vol/mass")
            .addParams("name", name)
            .addParams("phone", phone)
            .addParams("sex", sex)
            .addParams("actId", id)
            .addParams("siteId", "56")
            .build()
            .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int i) {
                    mPresenter.signFailure(null, "提交失败，请重新尝试！");
                }

                @Override
                public void onResponse(BaseBean response, int id) {
                    if (response.getCode() == 200) {
                        mPresenter.signSuccess("报名成功！");
                    } else {
                        mPresenter.signFailure(null, "提交失败，请重新尝试！");
                    }
                }
            });
    }

    /**
     * Posts the full volunteer application as sixteen form fields plus siteId. The presenter
     * forwards the arguments in this same positional order, so any change to the parameter list
     * must be matched there.
     */
    @Override
    public void doSignForVolunteer(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress) {
        OkHttpUtils
            .post()
            .url("http://civilizedapi.example/vol/join")
            .addParams("siteId", "56")
            .addParams("sex", sex)
            .addParams("permanentAddress", permanentAddress)
            .addParams("politicalFace", politicalFace)
            .addParams("name", name)
            .addParams("phone", phone)
            .addParams("logo", logo)
            .addParams("tagIds", tagIds)
            .addParams("orgIds", orgIds)
            .addParams("orgName", orgName)
            .addParams("orgDes", orgDes)
            .addParams("orgInsId", orgInsId)
            .addParams("orgType", orgType)
            .addParams("orgCon", orgCon)
            .addParams("workAddress", workAddress)
            .addParams("age", age)
            .addParams("residentialAddress", residentialAddress)
            .build()
            .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int i) {
                    mPresenter.signFailure(null, "提交出错，请重新尝试！");
                }

                @Override
                public void onResponse(BaseStringBean response, int id) {
                    if (response.getCode() == 200) {
                        // On 200 the data string picks the success message: "0" gives the first
                        // text and any other value gives the second. Both outcomes go to
                        // signSuccess.
                        if (response.getData().equals("0")) {
                            mPresenter.signSuccess("恭喜你，已成功注册成为志愿者！");
                        } else {
                            mPresenter.signSuccess("志愿者申请提交成功，请等待审核！");
                        }
                    } else if (response.getCode() == 305 || response.getCode() == 306) {
                        Type type = new TypeToken<List<PracticeVolunteerSignFragment.ContractBean>>(){}.getType();
                        List<PracticeVolunteerSignFragment.ContractBean> contractBeanList = new Gson().fromJson(response.getData(), type);
                        mPresenter.signFailure(contractBeanList, response.getMessage());
                    } else {
                        mPresenter.signFailure(null, "提交失败，请重新尝试！");
                    }
                }
            });
    }

    /**
     * Requests an upload token over an encrypted body. isUpload is never sent. It is handed back
     * to the presenter in both outcomes, so the caller can tell which flow asked.
     */
    @Override
    public void getToken(final boolean isUpload) {
        // The pattern yields 17 digits: 4 for the year, five 2-digit fields and 3 for
        // milliseconds. The key below is therefore 2 + 17 + 5 = 24 characters, and it changes
        // every millisecond.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        final String timestamp = simpleDateFormat.format(new Date());
        // DESede key: prefix + timestamp + suffix
        String key = "XX"+timestamp+"XXXXX";
        // The query carries the same timestamp string that went into the key. Both come from a
        // single format call, so they always match.
        String url = "http://societyapi.example/api" + "?timestamp=" + timestamp;
        String content = "siteId=56&method=getUpToken&type=3";
        // The body is the DESede-encrypted parameter string rather than form params. The callback
        // is given the same key so it can decode the reply before parsing it.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call, such as one canceled through the context tag set above,
                        // is ignored. Only real failures reach getTokenError.
                        if (!call.isCanceled()){
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }

    /**
     * Fetches the team tag options with the same 200-or-failure pattern as getTagList, but reports
     * through the team-tag callbacks.
     */
    @Override
    public void getTeamTag() {
        OkHttpUtils
                .get()
                .url("http://civilizedapi.example/org/tags")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonPracticeTeamTag>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.getTeamTagError("获取服务类型失败！");
                    }

                    @Override
                    public void onResponse(JsonPracticeTeamTag jsonPracticeTag, int i) {
                        if (jsonPracticeTag.getCode() == 200) {
                            mPresenter.getTeamTagSuccess(jsonPracticeTag.getData());
                        } else {
                            mPresenter.getTeamTagError("暂无服务类型或获取失败！");
                        }
                    }
                });
    }
}
