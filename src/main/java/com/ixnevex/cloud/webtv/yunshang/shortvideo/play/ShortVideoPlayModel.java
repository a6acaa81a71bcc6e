/*
 * Fetches short-video details, lists, like results and share counts from a remote HTTP API and
 * passes each outcome to ShortVideoPlayPresenter. Every method sends a GET request through
 * OkHttpUtils and parses the JSON reply into a typed bean with GenericsCallback and
 * JsonGenericsSerializator. It then calls a presenter method for success or failure, except where
 * a reply is only logged. Network exceptions and unexpected codes both become a plain user-facing
 * message, so the presenter never sees exceptions or raw codes. The model keeps no state beyond
 * its presenter, so calls may come in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideo;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoPlayModel implements ShortVideoPlayContract.ShortVideoPlayModel {

    /**
     * This holds the concrete presenter rather than the contract interface, and every callback
     * below calls it directly.
     */
    private ShortVideoPlayPresenter mPresenter;

    ShortVideoPlayModel(ShortVideoPlayPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getDetail(String id, String userPhone) {
        OkHttpUtils
                .get()
                .url("http://api.shortvideo.example/works/detail")
                .addParams("workId", id)
                .addParams("phone", userPhone)
                .build()
                .execute(new GenericsCallback<JsonShortVideoDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.setError("详情数据获取失败！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoDetail response, int id) {
                        // A detail counts as loaded only when the code is 200 and data is present.
                        // A 200 with null data gets the same failure message as a network error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.setDetail(response.getData());
                        } else {
                            mPresenter.setError("详情数据获取失败！");
                        }
                    }
                });
    }

    @Override
    public void doPraise(String workId, String userPhone) {
        OkHttpUtils
                .get()
                .url("http://api.shortvideo.example/works/like")
                .addParams("workId", workId)
                .addParams("phone", userPhone)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.praiseError("点赞失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.praiseSuccess();
                        } else if (response.getCode() == 205) {
                            Log.d("praise", "已经点赞了！");
                        } else {
                            mPresenter.praiseError("点赞失败，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getData(String id, String page, int type) {
        String url = "";
        // type selects one of seven list endpoints. For example, type 2 requests the day ranking
        // and type 5 the user ranking.
        switch (type) {
            case 1:
                url = "http://api.shortvideo.example/works/listByTag";
                break;
            case 2:
                url = "http://api.shortvideo.example/works/dayRanking";
                break;
            case 3:
                url = "http://api.shortvideo.example/works/listByTime";
                break;
            case 4:
                url = "http://api.shortvideo.example/works/listByUser";
                break;
            case 5:
                url = "http://api.shortvideo.example/works/userRanking";
                break;
            case 6:
                url = "http://api.shortvideo.example/works/weekRanking";
                break;
            case 7:
                url = "http://api.shortvideo.example/works/ranking";
                break;
        }
        // The same id is sent as actId, tagId and phone, so whichever of these names the chosen
        // endpoint reads receives it.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("actId", id)
                .addParams("tagId", id)
                .addParams("phone", id)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonShortVideo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.setDataError("获取失败！");
                    }

                    @Override
                    public void onResponse(JsonShortVideo response, int id) {
                        // A 200 with a null or empty list gives the same no-more-content message
                        // as code 202. This is how the end of paging reaches the presenter. Any
                        // other code, and any network error, gives the different failure message.
                        if (response.getCode() == 200) {
                            if (response.getData() == null || response.getData().size() <= 0) { //返回数据为空,说明已没有更多数据
                                mPresenter.setDataError("暂无更多内容！");
                            } else {
                                mPresenter.setData(response.getData());
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setDataError("暂无更多内容！");
                        } else {
                            mPresenter.setDataError("获取失败！");
                        }
                    }
                });
    }

    @Override
    public void getFollowNum(String id) {
        OkHttpUtils
                .get()
                .url("http://api.shortvideo.example/works/share")
                .addParams("workId", id)
                .build()
                .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
                    // Failures and non-200 codes are only logged under the short_video_follow tag.
                    // setFollowNum is called only on code 200, with the reply's data string passed
                    // unchanged.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.d("short_video_follow", e.toString());
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setFollowNum(response.getData());
                        } else {
                            Log.d("short_video_follow", response.getCode() + "");
                        }
                    }
                });
    }
}
