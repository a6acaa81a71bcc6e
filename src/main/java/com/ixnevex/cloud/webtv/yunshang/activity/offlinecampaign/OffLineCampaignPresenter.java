/*
 * Fetches an offline campaign's detail, comment list and photo albums from one configured HTTP
 * endpoint, posts new comments, and hands each outcome to the view it was built with. Each request
 * method reads the base URL from the app config on every call, picks the server operation with a
 * method parameter, and sends a fixed site id. Three nested callback classes turn the response
 * body into beans with Gson before onResponse runs, so the anonymous handlers only choose between
 * the view's success, empty and error callbacks. The view reference is the only state, shared by
 * requests that run asynchronously and may finish in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CampaignCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.OffLineCampaignDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OffLineCampaignPresenter implements OffLineCampaignContract.OffLineCampaignPresenter {

    /**
     * Set once in the constructor and never replaced; every request reports to this same view.
     */
    private OffLineCampaignContract.OffLineCampaignView offLineCampaignView;

    /**
     * 构造函数
     */
    public OffLineCampaignPresenter(OffLineCampaignContract.OffLineCampaignView offLineCampaignView) {
        this.offLineCampaignView = offLineCampaignView;
    }

    @Override
    public void start() {
        // Only asks the view to initialise itself and sends no request of its own.
        offLineCampaignView.init();
    }

    @Override
    public void detailHttpInvoke(String activityId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // Unlike the other requests, the detail request also carries the stored user name.
        String userName = (String) AppContext.getApp().getConValue("userName");
        OkHttpUtils.get().url(url)
                .addParams("method", "getActivityDetails")
                .addParams("SiteID", String.valueOf(56))
                .addParams("ActivityID", activityId)
                .addParams("UserName", userName)
                .build().execute(new OffLineCampaignDetailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The log gets a fixed placeholder when the exception has no message, so showLog
                // never receives null.
                offLineCampaignView.showLog(e.getMessage() == null ? "空" : e.getMessage());
                offLineCampaignView.showError();
            }

            @Override
            public void onResponse(OffLineCampaignDetailBean response, int id) {
                // Gson returns null for an empty body, so that case becomes the empty state. Any
                // parsed object counts as success, even one with no fields set.
                if (response == null) {
                    offLineCampaignView.showEmpty();
                } else {
                    offLineCampaignView.showSuccess(response);
                }

            }
        });
    }

    @Override
    public void commentHttpInvoke(String activityId, String page, String commentObjId, String type) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(url)
                .addParams("method", "getCommentList")
                .addParams("SiteID", String.valueOf(56))
                .addParams("activityID", activityId)
                .addParams("page", page)
                .addParams("commentObjID", commentObjId)
                .addParams("type", type)
                .build().execute(new OffLineCampaignCommentCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                offLineCampaignView.showCommentError();
            }

            @Override
            public void onResponse(List<CampaignCommentBean> response, int id) {
                // Null and empty lists both go to showCommentError, so no comments and a failed
                // request reach the view the same way.
                if (response != null && response.size() > 0) {
                    offLineCampaignView.showCommentSuccess(response);
                } else {
                    offLineCampaignView.showCommentError();
                }

            }
        });
    }

    @Override
    public void albumsHttpInvoke(String activityId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(url)
                .addParams("method", "getActivityAlbums")
                .addParams("SiteID", String.valueOf(56))
                .addParams("ActivityID", activityId)
                .build().execute(new OffLineCampaignAlbumsCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                offLineCampaignView.showAlbumsError();
            }

            @Override
            public void onResponse(List<OffLineCampaignAlbumsBean> response, int id) {
                // As with comments, only a non-empty list reaches showAlbums; null or empty goes
                // to showAlbumsError.
                if (response != null && response.size() > 0) {
                    offLineCampaignView.showAlbums(response);
                } else {
                    offLineCampaignView.showAlbumsError();
                }

            }
        });
    }

    @Override
    public void sendComment(String userName, String comment, String activityId, String type) {

        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        // The stored head icon is sent as the logo parameter. commentObjID is set to activityId,
        // so the comment object is the campaign id itself.
        String headIcon = (String) AppContext.getApp().getConValue("headicon");
        OkHttpUtils.post().url(url)
                .addParams("method", "saveActivityComment")
                .addParams("userName", userName)
                .addParams("SiteID", String.valueOf(56))
                .addParams("comment", comment)
                .addParams("activityID", activityId)
                .addParams("type", type)
                .addParams("commentObjID", activityId)
                .addParams("logo",headIcon)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                offLineCampaignView.sendCommentError();
            }

            @Override
            public void onResponse(String response, int id) {
                // Success is judged by whether the raw reply text contains SUCCESS anywhere,
                // without parsing it. Any other reply goes to sendCommentError.
                if (response.contains("SUCCESS")) {
                    offLineCampaignView.sendCommentSuccess();
                } else {
                    offLineCampaignView.sendCommentError();
                }

            }
        });
    }

    @Override
    public void scanActivity(String activityId) {
        String url = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get().url(url)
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
     * Reads the whole body as a string, logs it, and maps it to one detail bean. If Gson throws on
     * a malformed body, the library reports it through onError instead of onResponse.
     */
    public abstract class OffLineCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean> {
        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int id) throws Exception {
            // string() consumes the body, so it can be read only this once.
            String result = response.body().string();
            Log.i("@@@@@线下活动详情", result);
            Gson gson = new Gson();
            return gson.fromJson(result, OffLineCampaignDetailBean.class);
        }
    }

    public abstract class OffLineCampaignCommentCallback extends Callback<List<CampaignCommentBean>> {
        @Override
        public List<CampaignCommentBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            // The anonymous TypeToken subclass keeps the generic element type at run time, so Gson
            // builds CampaignCommentBean items rather than plain maps. The reply must be a JSON
            // array.
            Type type = new TypeToken<ArrayList<CampaignCommentBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(result, type);
        }
    }

    public abstract class OffLineCampaignAlbumsCallBack extends Callback<List<OffLineCampaignAlbumsBean>> {
        @Override
        public List<OffLineCampaignAlbumsBean> parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            // Same TypeToken pattern for album beans. A JSON object in place of an array makes
            // fromJson throw, which ends in onError.
            Type type = new TypeToken<ArrayList<OffLineCampaignAlbumsBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(result, type);
        }
    }
}
