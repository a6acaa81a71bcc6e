/*
 * Loads a vote campaign's detail, catalog and player list, and casts votes. Each of these is an
 * HTTP GET to the server URL read from the app's "HttpCodeUrl" config value, carrying a method
 * name and a fixed site id. The abstract callback classes at the end parse responses from JSON
 * with Gson. Anonymous subclasses created in each request turn the parsed result, or a failure,
 * into a call on the held view. The requests share no state besides the view; start only asks the
 * view to initialise. The detail and vote requests also send the stored user name.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {

    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView) {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {

        voteCampaignView.init();
    }

    @Override
    public void getDetailHttpInvoke(String acid) {
        // Config values are read on every call, so a changed server URL or user name is picked up
        // by the next request.
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String userName = (String) AppContext.getApp().getConValue("userName");

        // Parameter names are sent exactly as written, and their case differs between requests
        // (SiteID here, siteID in the catalog request).
        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(56))
                .addParams("ActivityID", acid)
                .addParams("UserName", userName)
                .build().execute(new VoteCampaignDetailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                voteCampaignView.detailError();
            }

            @Override
            public void onResponse(OffLineCampaignDetailBean response, int id) {
                // A null result, which Gson returns for an empty body, shows the empty state
                // instead of the detail.
                if (response == null) {
                    voteCampaignView.showEmpty();
                } else {

                    voteCampaignView.detailSuccess(response);
                }

            }
        });
    }

    @Override
    public void getCatalogHttpInvoke(String acid) {
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("siteID", String.valueOf(56))
                .addParams("ActivityID", acid)
                .build().execute(new VoteCampaignCatalogCallBack() {

            @Override
            public void onError(Call call, Exception e, int id) {
                voteCampaignView.catalogError();
            }

            @Override
            public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                //目录为空时同样回调catalogError
                if (response != null && response.size() > 0) {
                    voteCampaignView.showCatalog(response);
                } else {
                    voteCampaignView.catalogError();
                }
            }
        });
    }

    @Override
    public void getPlayerListHttpInvoke(String acid) {
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("method", "getActivityPlayerList")
                .addParams("siteID", String.valueOf(56))
                .addParams("activityId", acid)
                .build().execute(new VoteCampaignPlayerCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                voteCampaignView.playerListError();
            }

            @Override
            public void onResponse(List<VotePlayerBean> response, int id) {
                // Unlike the catalog, an empty player list is still shown; only a null result
                // counts as an error.
                if (response != null) {
                    voteCampaignView.showPlayerList(response);

                } else {
                    voteCampaignView.playerListError();
                }
            }
        });
    }

    @Override
    public void voteForPlayer(String acid, String playerName, String playerId) {
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("method", "voteActivityPlayer")
                .addParams("SiteID", String.valueOf(56))
                .addParams("ActivityID", acid)
                .addParams("PlayerID", playerId)
                .addParams("PlayerName", playerName)
                .addParams("UserName", userName)
                .build().execute(new VoteInfoCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The message falls back to a placeholder because an exception may carry no
                // message, and Log.i does not accept a null message.
                Log.i("@@@@投票出错信息：", e.getMessage() == null ? "空" : e.getMessage());
                voteCampaignView.voteError();
            }

            @Override
            public void onResponse(VoteInfoBean response, int id) {
                // The parsed vote result is passed on as is, including null for an empty body, so
                // the view must handle that case.
                voteCampaignView.showVoteInfo(response);
            }
        });
    }

    @Override
    public void scanActivity(String activityId) {
        String HttpCodeUrl = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(HttpCodeUrl)
                .addParams("method", "getActivityCatalog")
                .addParams("ActivityID", activityId)
                .addParams("siteId", String.valueOf(56))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * Each callback class parses the whole body with a new Gson into its bean type, so the
     * anonymous subclasses only supply onError and onResponse. These are inner classes, so each
     * instance keeps a reference to this presenter.
     */
    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {
        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read fully into a string; an OkHttp body can be consumed only once.
            String string = response.body().string();

            Gson gson = new Gson();

            return gson.fromJson(string, OffLineCampaignDetailBean.class);
        }
    }

    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>> {

        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();

            Gson gson = new Gson();
            // A TypeToken keeps the element type that a plain List class literal would lose to
            // erasure, so Gson builds VoteCampaignCatalogBean items rather than generic maps.
            Type type = new TypeToken<ArrayList<VoteCampaignCatalogBean>>() {
            }.getType();
            return gson.fromJson(string, type);
        }
    }

    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>> {
        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();

            Gson gson = new Gson();
            // The same TypeToken approach is used so that list items become VotePlayerBean
            // objects.
            Type type = new TypeToken<ArrayList<VotePlayerBean>>() {
            }.getType();
            return gson.fromJson(string, type);
        }
    }

    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean> {

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int id) throws Exception {

            String string = response.body().string();

            Gson gson = new Gson();

            return gson.fromJson(string, VoteInfoBean.class);
        }
    }
}
