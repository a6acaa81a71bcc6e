/*
 * Loads one player's details and casts a single vote for a player over HTTP, and reports every
 * outcome to the presenter given at construction. Each request is tagged with the shared
 * application context. Cancelled calls report nothing. Errors carry a request code, 1 for loading
 * details and 2 for voting, so the presenter can tell which action failed. The vote body is
 * encrypted with a key derived from a per-request timestamp, and the reply is decoded with that
 * same key.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPlayer;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PlayerDetailModel implements PlayerDetailContract.PlayerDetailModel {

    /**
     * Receives every result from both requests; it is set once in the constructor and never
     * reassigned.
     */
    private final PlayerDetailContract.PlayerDetailPresenter mPresenter;

    PlayerDetailModel(PlayerDetailContract.PlayerDetailPresenter lMvpPlayerPresenter) {
        mPresenter = lMvpPlayerPresenter;
    }

    @Override
    public void getPlayerDetail(String playerId) {
        // Concatenating with "" turns a null id into the text "null", so the log call always gets
        // a non-null message.
        Log.i("@@@", playerId + "");
        OkHttpUtils
                .get()
                .url("http://api.vote.example/player/details")
                .addParams("playerId", playerId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonPlayer>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped silently; any other failure reaches the
                        // presenter as code 1 with a no-network message.
                        if (!call.isCanceled()) {
                            mPresenter.onError(1, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(JsonPlayer response, int id) {
                        // Only code 200 passes the data on; any other code shows the generic error
                        // string from resources, never the server's message.
                        if (response.getCode() == 200) {
                            mPresenter.onSuccess(response.getData());
                        } else {
                            mPresenter.onError(1, ContextUtilts.getInstance().getmContext().getString(R.string.error_str));
                        }
                    }
                });
    }

    @Override
    public void vote(Integer actId, String userName, Integer playerId) {
        // The pattern runs from year to milliseconds and gives 17 digits, formatted in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentTime = sdf.format(new Date());
        // The DESede key is built around the request timestamp, which is also sent to the server
        String keyStr = "XX" + currentTime + "YYYYY";
        // Reuses currentTime instead of formatting a new Date, so the query value and keyStr hold
        // the identical timestamp.
        String url = "http://api.vote.example/vote/addVoteEncrypt" + "?timestamp=" + currentTime;
        // The body is a plain string such as actId=3&userName=abc&playerId=7&number=1, encrypted
        // with keyStr and posted as raw bytes; number is fixed at 1, so each call casts one vote.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(keyStr, "actId=" + actId + "&"
                        + "userName=" + userName + "&" + "playerId=" + playerId + "&"
                        + "number=" + 1))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), keyStr) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As with loading details, cancellation is silent, but here a failure is
                        // reported under code 2.
                        if (!call.isCanceled()) {
                            mPresenter.onError(2, "无网络连接，请检查您的网络...");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Each server code maps to a fixed message: 207 means this event's votes
                        // are used up, 206 means today's votes are used up, and 215 and 216 both
                        // mean only one vote per player. Any other non-200 code shows the server's
                        // own message.
                        switch (response.getCode()) {
                            case 200:
                                mPresenter.onVoteSuccess();
                                break;
                            case 207:
                                mPresenter.onError(2, "本次活动您的票数已用完");
                                break;
                            case 206:
                                mPresenter.onError(2, "您已用完今日票数");
                                break;
                            case 215:
                            case 216:
                                mPresenter.onError(2, "对同一选手只能投一票");
                                break;
                            default:
                                mPresenter.onError(2, response.getMessage());
                                break;
                        }

                    }
                });
    }
}
