/*
 * Sends the two HTTP GET requests for the suggestion screen and reports each outcome to the
 * presenter. Every callback path ends in exactly one presenter call, so the view always hears
 * back: getInfo always ends in setInfo, and getList always ends in setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationResident;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationSuggestion;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SuggestionListModel implements SuggestionListContract.SuggestionListModel{

    private SuggestionListPresenter mPresenter;

    public SuggestionListModel(SuggestionListPresenter presenter){
        this.mPresenter = presenter;
    }

    @Override
    public void getInfo(String phone) {
        OkHttpUtils
                .get()
                .url("http://api.activity.example/resident/info")
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<JsonClassificationResident>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parsing failure reports code 0, the same as a non-200
                        // response.
                        mPresenter.setInfo(null,0);
                    }

                    @Override
                    public void onResponse(JsonClassificationResident response, int id) {
                        // Only a 200 response with a profile whose id is non-zero is passed on.
                        // Missing data or an id of 0 becomes null with code 1, which the view
                        // treats as a profile that still needs completing.
                        if (response.getCode() == 200){
                            if (response.getData() != null){
                                if (response.getData().getId() == 0){
                                    mPresenter.setInfo(null,1);
                                } else {
                                    mPresenter.setInfo(response.getData(),1);
                                }
                            } else {
                                mPresenter.setInfo(null,1);
                            }
                        } else {
                            mPresenter.setInfo(null,0);
                        }
                    }
                });
    }

    @Override
    public void getList(int page) {
        OkHttpUtils
                .get()
                .url("http://api.activity.example/note/list")
                .addParams("siteId","56")
                .addParams("page",""+page)
                .build()
                .execute(new GenericsCallback<JsonClassificationSuggestion>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonClassificationSuggestion response, int id) {
                        // Only a 200 response with at least one note reaches setList. Empty data
                        // and code 202 both become the "暂无任何献言！" error; any other code gets the
                        // generic retry message.
                        if (response.getCode() == 200){
                            if (response.getData() != null && response.getData().size()>0){
                                mPresenter.setList(response.getData());
                            } else {
                                mPresenter.setError("暂无任何献言！");
                            }
                        } else if (response.getCode() == 202){
                            mPresenter.setError("暂无任何献言！");
                        } else {
                            mPresenter.setError("获取失败，请重新尝试！");
                        }
                    }
                });
    }

}
