/*
 * Requests one page of live rooms over HTTP GET and passes the result to the presenter. The query
 * carries the site parameters and the paging cursor, and liveId decides whether the result counts
 * as load-more ("0" means the first page). The response body is parsed as JSON in
 * parseNetworkResponse, which returns the room list only when the code is 200 and null otherwise.
 * onResponse reports null as an error, and cancelled calls report nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLives;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListModel implements LivesListContract.LiveListModel {
    private final LivesListContract.LiveListPresenter presenter;

    LiveListModel(LivesListContract.LiveListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getLiveList(final String liveId, String liveType) {
        OkHttpUtils.get().url("http://config.example/App_Config/live/liveList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .addParams("liveId", liveId)
                .addParams("liveType", liveType)
                .tag(ContextUtilts.getInstance().getmContext())
                .build().execute(new LivesCalback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled request reports nothing, so the view keeps its current state.
                if (call.isCanceled()) {
                    return;
                }
                // The load-more flag is derived from the cursor: liveId "0" gives false (first
                // page) and any other id gives true.
                presenter.error("获取数据失败", !liveId.equals("0"));
            }

            @Override
            public void onResponse(List<LiveRoomBean> response, int id) {
                // A null list here means parsing found a response code other than 200.
                if (response == null) {
                    presenter.error("获取数据失败", !liveId.equals("0"));
                } else {
                    presenter.success(response, !liveId.equals("0"));
                }
            }
        });
    }


    abstract class LivesCalback extends Callback<List<LiveRoomBean>> {

        @Override
        public List<LiveRoomBean> parseNetworkResponse(Response response, int id) throws Exception {
            Gson gson = new Gson();
            // The response body is read once as a string and mapped onto JsonLives.
            JsonLives mLives = gson.fromJson(response.body().string(), JsonLives.class);
            if (mLives.getCode() == 200) {
                return mLives.getData();
            } else {
                return null;
            }
        }
    }

}
