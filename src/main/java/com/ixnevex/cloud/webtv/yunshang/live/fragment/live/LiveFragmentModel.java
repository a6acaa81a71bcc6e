/*
 * Requests one tab's programs and reports at most one result per reply to the presenter: setData
 * when items exist, otherwise setError with a type. A cancelled call reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonProgramList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads the program list of one live tab from the media list of the live server (the host and
 * path news.live.commom.LiveNormalModel lists programs from), the tab index sent as "type".
 */
public class LiveFragmentModel implements LiveFragmentContract.LiveFragmentModel {

    /**
     * Every outcome of getData goes to this presenter.
     */
    private LiveFragmentPresenter mPresenter;

    /**
     * Package-private, so the model is built only by code in this package.
     */
    LiveFragmentModel(LiveFragmentPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String index) {
        OkHttpUtils
                .get()
                .url("http://livenews.example/media/list")
                .addParams("siteId", "56")
                .addParams("type", index)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonProgramList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing; any other failure is type 0.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonProgramList response, int id) {
                        // A 200 reply with items goes to setData, and a 200 reply with null or
                        // empty data is type 1. A 202 reply is also type 1, and any other code,
                        // e.g. 500, is type 2.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setData(response.getData());
                            } else {
                                mPresenter.setError(1, "暂无节目！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(1, "暂无节目！");
                        } else {
                            mPresenter.setError(2, "解析异常，加载失败！");
                        }
                    }
                });
    }
}
