/*
 * Requests a volunteer's points bill for one year and month and reports either the rows or a fixed
 * message to the presenter. An empty result is reported as an error, never as an empty list.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeScoreBill;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the points bill of a volunteer for one year and month (score/bill, beside
 * score/transfer).
 */
public class PracticeScoreBillModel implements PracticeScoreBillContract.PracticeScoreBillModel {

    /**
     * Receives all results and is set once in the package-private constructor.
     */
    private PracticeScoreBillPresenter mPresenter;

    PracticeScoreBillModel(PracticeScoreBillPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String volId, String year, String month) {
        // No page parameter is sent, so a month's bill arrives as a single list.
        OkHttpUtils.get()
                .url("http://civilizedapi.example/score/bill")
                .addParams("volId", volId)
                .addParams("year", year)
                .addParams("month", month)
                .build()
                .execute(new GenericsCallback<JsonPracticeScoreBill>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends here with the same text as an unexpected code.
                        mPresenter.setError("获取账单失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonPracticeScoreBill response, int id) {
                        // Rows are passed on only when the reply has code 200 and holds at least
                        // one row. For example, a 200 with an empty list skips this branch.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setList(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("暂无账单记录！");
                        } else {
                            // Any other code produces the same text as a failed request.
                            mPresenter.setError("获取账单失败，请重新尝试！");
                        }
                    }
                });
    }
}
