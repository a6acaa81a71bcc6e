/*
 * Requests one page of a volunteer's accepted orders with an asynchronous GET and reports the
 * result to the presenter. Each outcome carries more, which is true when the page is not "1", so
 * the view knows whether to replace its rows or add to them. A non-empty list goes to setList,
 * while an empty list, code 202, another code or a request failure all go to setError with fixed
 * texts.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myaccept;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeMyAcceptModel implements PracticeMyAcceptContract.PracticeMyAcceptModel {
    private PracticeMyAcceptPresenter mPresenter;

    PracticeMyAcceptModel(PracticeMyAcceptPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String volId, final String page) {
        OkHttpUtils
                .get()
                .url("http://civilizedapi.backend.example/order/volOrderList")
                .addParams("volId", volId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // For example, a failure while loading page "3" sends more=true, so the
                        // view keeps its rows and finishes load-more.
                        mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveList jsonPracticeLoveList, int i) {
                        if (jsonPracticeLoveList.getCode() == 200) {
                            // A 200 response with a null or empty list is treated like code 202
                            // and reported as empty.
                            if (jsonPracticeLoveList.getData() != null && jsonPracticeLoveList.getData().size() > 0) {
                                mPresenter.setList(jsonPracticeLoveList.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何内容！", !page.equals("1"));
                            }
                        } else if (jsonPracticeLoveList.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！", !page.equals("1"));
                        } else {
                            // Any other code, such as 500, gets the request-error text, which does
                            // not contain "暂无", so the view shows the error image.
                            mPresenter.setError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }
                });
    }
}
