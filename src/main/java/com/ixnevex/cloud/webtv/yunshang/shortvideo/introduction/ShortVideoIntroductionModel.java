/*
 * Fetches an activity's introduction by its id over HTTP, parses the JSON into a typed response,
 * and reports either the data or a Chinese error message back to the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.introduction;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoIntroduction;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoIntroductionModel implements ShortVideoIntroductionContract.ShortVideoIntroductionModel{

    private ShortVideoIntroductionPresenter mPresenter;

    ShortVideoIntroductionModel(ShortVideoIntroductionPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void getDetail(String activityId) {
       // The activity id goes in as actId and the site id is fixed; both are query parameters of a
       // GET request.
       OkHttpUtils.get().url("http://api.shortvideo.example/act/detail").addParams("actId", activityId).addParams("siteId","56").build().execute(new GenericsCallback<JsonShortVideoIntroduction>(new JsonGenericsSerializator()) {
           @Override
           public void onError(Call call, Exception e, int id) {
            mPresenter.setError("网络异常，请重新获取！");
           }
           @Override
           public void onResponse(JsonShortVideoIntroduction response, int id) {
            // Code 200 with data succeeds. Code 200 without data and code 202 both give the
            // no-content message. Any other code gives the request-failed message.
            if(response.getCode() == 200) {
                if (response.getData() != null) {
                    mPresenter.setDetail(response.getData());
                } else {
                    mPresenter.setError("暂无任何内容，请稍后再试！");
                }
            }else if(response.getCode() == 202){
                mPresenter.setError("暂无任何内容，请稍后再试！");
            }else {
                mPresenter.setError("请求失败，请重新获取！");
            }
           }
       });
    }
}
