/*
 * Fetches the home news list for one InnerCode over HTTP and reports the result to the presenter
 * that created this model. The request runs asynchronously. Its callback always ends in exactly
 * one presenter call: setData with a non-empty list, or setError with a message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class PracticeHomeNewsModel implements PracticeHomeNewsContract.PracticeHomeNewsModel {

    /**
     * Receives every result of getData; it is set once, by the package-private constructor the
     * presenter calls.
     */
    private PracticeHomeNewsPresenter mPresenter;

    PracticeHomeNewsModel(PracticeHomeNewsPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String InnerCode) {
        // Only InnerCode changes between calls, while siteId, ID and tagName are fixed values. The
        // tag ties the request to the context from ContextUtilts, which OkHttpUtils can use to
        // cancel requests by that tag.
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/app/homeNews")
                .addParams("siteId", "56")
                .addParams("InnerCode", InnerCode)
                .addParams("ID", "0")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取出错，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Code 200 with a null or empty list and code 202 both end in the same "no
                        // content" message, and any other code gives a generic failure. For
                        // example, code 200 with size 0 calls setError, never setData with an
                        // empty list.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // The raw List cast skips the generic type check when the
                                // deserialized data is handed to setData(List<NewsBean>).
                                mPresenter.setData((List) response.getData());
                            } else {
                                mPresenter.setError("暂无内容");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无内容");
                        } else {
                            mPresenter.setError("获取失败，请稍后再试！");
                        }
                    }
                });
    }
}
