/*
 * Fetches one page of ranked short videos over HTTP and reports the result to the presenter. The
 * type code picks the endpoint: 2 is daily, 6 is weekly and 7 is overall. actId and page go as
 * query parameters, and the JSON body is parsed into JsonShortVideo. Each result is passed on as
 * setData or setError, with isLoadMore true for any page other than "1".
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoRankModel implements ShortVideoRankContract.ShortVideoRankModel {
    private ShortVideoRankPresenter mPresenter;

    ShortVideoRankModel(ShortVideoRankPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getDataList(int type, String actId ,final String page) {
        String url = "";
        switch (type){
            case 2:
                url = "http://mvapi.videoapp.example/works/dayRanking";
                break;
            case 6:
                url = "http://mvapi.videoapp.example/works/weekRanking";
                break;
            case 7:
                url = "http://mvapi.videoapp.example/works/ranking";
                break;
        }
        // The call runs asynchronously, so getDataList returns before either callback fires.
        OkHttpUtils.get()
                .url(url)
                .addParams("actId", actId)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonShortVideo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // For example, a failure on page "3" gives isLoadMore true, so the
                        // fragment only stops its footer and keeps the current list.
                        mPresenter.setError("网络异常，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        // Code 200 with a non-empty list becomes setData. Code 200 with a null or
                        // empty list, or code 202, becomes the no-content error. Any other code
                        // becomes the generic request error.
                        if(response.getCode() ==200){
                            if(response.getData()!=null&&response.getData().size()>0){
                                mPresenter.setData(response.getData(), !page.equals("1"));
                            }else{
                                mPresenter.setError("暂无任何内容！", !page.equals("1"));
                            }
                        }else if(response.getCode() == 202){
                            mPresenter.setError("暂无任何内容！", !page.equals("1"));
                        }else{
                            mPresenter.setError("请求出错，请重新获取！", !page.equals("1"));
                        }
                    }
                });
    }
}
