/*
 * Fetches activity player lists, searches players and casts single votes through asynchronous HTTP
 * calls, then hands each outcome to the presenter given at construction. Nothing is returned
 * directly. Results arrive only through the presenter's onSuccess, onSearchSuccess, onVoteSuccess
 * or onError callbacks. The first argument to onError tells which operation failed: 1 for list
 * loading, 2 for voting, 3 for search. The methods need no call order and share no state beyond
 * the presenter reference.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPlayerList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PlayerListModel implements PlayerListContract.PlayerListModel {

    /**
     * Receives every outcome of all four request methods, since none of them returns data to its
     * caller.
     */
    private final PlayerListContract.PlayerListPresenter mPersenter;

    public PlayerListModel(PlayerListContract.PlayerListPresenter playerListPresenter) {
        mPersenter = playerListPresenter;
    }

    /**
     * Loads one page of players. page is final because the anonymous callback hands it back to
     * onSuccess alongside the list.
     */
    @Override
    public void getPlayerLiset(String actId, final String page, String type) {
        // Tagging each request with the shared context lets the HTTP library cancel them together
        // by that tag; onError then skips such canceled calls.
        OkHttpUtils
                .get()
                .url("http://actapi.example/player/listByVote")
                .addParams("actId", actId)
                .addParams("page", page)
                .addParams("type", type)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call is dropped silently; any other failure, such as a lost
                        // connection, is reported with code 1 and a no-network message.
                        if (!call.isCanceled()) {
                            mPersenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        int code = response.getCode();
                        // Only code 200 counts as success; any other code becomes the generic
                        // error string from resources, even if data is present.
                        if (code == 200) {
                            // Raw List: whatever JsonPlayerList holds in data is passed on without
                            // a type check here.
                            List listPlayer = response.getData();
                            mPersenter.onSuccess(listPlayer, page);
                        } else {
                            mPersenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    /**
     * Same flow as the paged list but keyed by playerId; playerId is what gets passed to onSuccess
     * in the slot the paged call uses for page.
     */
    @Override
    public void getPlayerListByTime(String actId, final String playerId, String type) {
        OkHttpUtils
                .get()
                .url("http://actapi.example/player/list")
                .addParams("actId", actId)
                .addParams("playerId", playerId)
                .addParams("type", type)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPersenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        int code = response.getCode();
                        if (code == 200) {
                            List listPlayer = response.getData();
                            mPersenter.onSuccess(listPlayer, playerId);
                        } else {
                            mPersenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    /**
     * Casts one vote (number is always 1) with an encrypted body; every failure or refusal is
     * reported under code 2.
     */
    @Override
    public void vote(int actId, String userName, Integer playerId) {
        // A new formatter per call yields a 17-digit millisecond timestamp and avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        // encryption key is built around the request timestamp
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        // The same time value goes into the query string, so the URL and the key always carry
        // matching timestamps; formatting the time twice could split them.
        String startUrl = "http://actapi.example/vote/addVoteEncrypt?timestamp=" + time;
        // Form-style text, e.g. actId=5&userName=u&playerId=9&number=1, which is encrypted as a
        // whole before sending.
        String startContent = "actId=" + actId + "&userName=" + userName + "&playerId=" + playerId + "&number=" + 1;
        // The body is the encrypted bytes, and the same key is handed to DeCodeGenericsCallback
        // for the response.
        OkHttpUtils
                .postByte()
                .url(startUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, startContent))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPersenter.onError(2, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // 206 means today's votes are used up, 207 means the activity's votes are
                        // used up, and 215 or 216 both mean only one vote per player; 208 and any
                        // unknown code show the server's own message.
                        switch (response.getCode()) {
                            case 200:
                                mPersenter.onVoteSuccess();
                                break;
                            case 206:
                                mPersenter.onError(2, "您已用完今日票数");
                                break;
                            case 207:
                                mPersenter.onError(2, "本次活动您的票数已用完");
                                break;
                            case 215:
                            case 216:
                                mPersenter.onError(2, "对同一选手只能投一票");
                                break;
                            case 208:
                            default:
                                mPersenter.onError(2, response.getMessage());
                                break;
                        }
                    }
                });
    }

    /**
     * Searches players by text. Results go to onSearchSuccess, and failures use code 3 so search
     * errors stay separate from list and vote errors.
     */
    @Override
    public void searchData(String actId, String title) {
        OkHttpUtils
                .get()
                .url("http://actapi.example/player/search")
                .addParams("actId", actId)
                .addParams("text", title)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayerList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // As with the other requests, canceled calls stay silent and only real
                            // failures reach the presenter.
                            mPersenter.onError(3, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayerList response, int id) {
                        int code = response.getCode();
                        if (code == 200) {
                            List listPlayer = response.getData();
                            mPersenter.onSearchSuccess(listPlayer);
                        } else {
                            mPersenter.onError(3, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }
}
