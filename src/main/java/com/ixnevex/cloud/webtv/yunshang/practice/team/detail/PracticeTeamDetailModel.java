/*
 * Performs the three team requests over HTTP — fetching the detail, joining and leaving — and
 * reports each outcome back to the presenter. Every request sends the same orgId and volId
 * parameters; replies are parsed into JSON beans and their code field picks the callback: 200 is
 * success, anything else is an error, with 202 on the detail request treated as "no content".
 * Network or parse failures go through onError with a fixed message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeamDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeTeamDetailModel implements PracticeTeamDetailContract.PracticeTeamDetailModel {

    /**
     * Every callback reports through this presenter; the model keeps no other state.
     */
    private PracticeTeamDetailPresenter mPresenter;

    PracticeTeamDetailModel(PracticeTeamDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String orgId, String volId) {
        // The detail is fetched with GET; join and exit use POST.
        OkHttpUtils.get()
                .url("http://api.example/org/details")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeamDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取详情失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeTeamDetail bean, int id) {
                        // Code 202 is sent on as a message containing "暂无", which the activity's
                        // setError shows with the empty-content image instead of the failure
                        // image.
                        if (bean.getCode() == 200) {
                            mPresenter.setDetail(bean.getData());
                        } else if (bean.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void joinTeam(String orgId, String volId) {
        OkHttpUtils.post()
                .url("http://api.example/vol/joinOrg")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport or parse failures give a fixed message; server-side refusals
                        // are handled in onResponse instead.
                        mPresenter.joinError("申请出错，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.joinSuccess("申请成功，等待审核！");
                        } else {
                            // Non-200 codes are turned into user text by
                            // LoginUtils.getPracticeMessage, so the shown reason depends on the
                            // server's code.
                            mPresenter.joinError(LoginUtils.getPracticeMessage(baseBean.getCode()));
                        }
                    }
                });
    }

    @Override
    public void exitTeam(String orgId, String volId) {
        OkHttpUtils.post()
                .url("http://api.example/vol/exitOrg")
                .addParams("orgId", orgId)
                .addParams("volId", volId)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Like joinTeam, a transport failure gives a fixed message and a non-200
                        // reply is mapped to text from its code.
                        mPresenter.exitError("退出出错，请重新尝试！");
                    }

                    @Override
                    public void onResponse(BaseBean baseBean, int id) {
                        if (baseBean.getCode() == 200) {
                            mPresenter.exitSuccess("您已成功退出该服务队！");
                        } else {
                            mPresenter.exitError(LoginUtils.getPracticeMessage(baseBean.getCode()));
                        }
                    }
                });
    }
}
