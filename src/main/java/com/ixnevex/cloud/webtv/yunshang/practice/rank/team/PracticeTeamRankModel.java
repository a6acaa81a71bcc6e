/*
 * Fetches one page of the team ranking and reports the result to the presenter. rankType selects
 * one of three endpoints, and a fixed siteId and the page are sent as query parameters. Whether
 * the result counts as a load-more is derived from the page string alone, and each response branch
 * ends in one call to setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeTeamRankModel implements PracticeTeamRankContract.PracticeTeamRankModel{

    private PracticeTeamRankPresenter mPresenter;

    PracticeTeamRankModel(PracticeTeamRankPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(final String page, int rankType) {
        String url = "";
        switch (rankType) {
            case 1:
                url = "http://api.example/org/listByActTime";
                break;
            case 2:
                url = "http://api.example/org/listByActNums";
                break;
            case 3:
                url = "http://api.example/org/listBySite";
                break;
        }
        OkHttpUtils
                .get()
                .url(url)
                .addParams("siteId", "56")
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeTeam>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures on pages other than "1" are flagged as load-more, so the view
                        // keeps its rows and only stops the footer.
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeTeam response, int id) {
                        // A 200 with a null or empty list and a 202 both give the empty-list
                        // message, which the view shows with its empty-content image. Any other
                        // code gives the generic failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何服务队！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
