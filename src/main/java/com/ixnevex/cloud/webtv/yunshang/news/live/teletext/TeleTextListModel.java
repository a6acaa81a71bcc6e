/*
 * Fetches one page of teletext scenes over HTTP and hands the outcome to the list presenter.
 * getDatas works out a load-more flag from the cursor id and adds the optional type filter. Its
 * callback sends successful pages to setDatas and every failure to setError, passing the same flag
 * so the view can tell a first load from a paging request.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.List;

import okhttp3.Call;

/**
 * GET the scene list after sceneId; code 202 means no (more) scenes.
 */
public class TeleTextListModel implements TeleTextListContract.TeleTextListModel {
    /**
     * Every callback reports through this presenter, which is the one that created the model.
     */
    private TeleTextListPresenter mPresenter;

    public TeleTextListModel(TeleTextListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDatas(String sceneId, String type) {
        // The flag is final so the anonymous callback sees the value for this request. "0" gives
        // false; any other id, including null, gives true.
        final boolean isLoadMore = !"0".equals(sceneId);
        GetBuilder builder = OkHttpUtils.get().url("http://livenewsapi.tvportal.example/scene/list")
                .addParams("siteId", "56")
                .addParams("sceneId", sceneId);
        // A null or empty type leaves the filter parameter off the request entirely.
        if (type != null && type.length() > 0) {
            builder.addParams("type", type);
        }
        // Tagging with the context lets the calls be cancelled by tag; onError stays silent for a
        // cancelled call.
        builder.tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<TeleTextBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！", isLoadMore);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<TeleTextBean>> response, int id) {
                        // 202 takes the success path, so its null or empty data list becomes the
                        // presenter's empty state. Any other code, e.g. 500, reports error code 1.
                        if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setDatas(response.getData(), isLoadMore);
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！", isLoadMore);
                        }
                    }
                });
    }
}
