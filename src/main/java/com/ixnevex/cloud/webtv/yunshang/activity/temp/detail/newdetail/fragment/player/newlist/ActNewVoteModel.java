/*
 * Sends a batch vote for an activity as one encrypted request and reports the outcome to the
 * presenter given at construction. The key is derived from a millisecond timestamp, the same
 * timestamp travels in the URL, and the key is also handed to the response callback. Success
 * reports either a fixed marker string or the server's data string. Refusals and failures report a
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.newlist;

import com.alibaba.fastjson.JSONArray;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 活动详情投票Model
 */

public class ActNewVoteModel implements ActNewVoteContract.ActNewVoteModel {

    /**
     * Receives every outcome: onVoteSuccess gets a string, onVoteError a message.
     */
    private ActNewVotePresenter mPresenter;

    ActNewVoteModel(ActNewVotePresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * data is joined in by its toString, so a JSONArray shows up as JSON text such as [{...}]
     * inside the otherwise form-style body.
     */
    @Override
    public void doVote(String actId, String userName, JSONArray data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String time = sdf.format(new Date());
        // encryption key is built around the request timestamp
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String startUrl = "http://actapi.example/vote/extraAddVote?timestamp=" + time;
        // siteId is the same for every call; only actId, userName and the vote array vary.
        String startContent = "actId=" + actId + "&userName=" + userName + "&siteId=56&playVote=" + data;
        OkHttpUtils
                .postByte()
                .url(startUrl)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, startContent))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), key) {
                    // There is no cancellation check here, so every failure, canceled calls
                    // included, reaches onVoteError with the no-network message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.onVoteError("无网络连接，请检查您的网络...");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        // Codes 200 and 224 both report the literal no_coin, while 223 passes the
                        // response's data string instead. 206, 207 and 215/216 map to fixed
                        // messages, and 208 or any other code uses the server's message.
                        switch (response.getCode()) {
                            case 200:
                                mPresenter.onVoteSuccess("no_coin");
                                break;
                            case 223:
                                mPresenter.onVoteSuccess(response.getData());
                                break;
                            case 206:
                                mPresenter.onVoteError("您已用完今日票数");
                                break;
                            case 207:
                                mPresenter.onVoteError("本次活动您的票数已用完");
                                break;
                            case 215:
                            case 216:
                                mPresenter.onVoteError("对同一选手只能投一票");
                                break;
                            case 224:
                                mPresenter.onVoteSuccess("no_coin");
                                break;
                            case 208:
                            default:
                                mPresenter.onVoteError(response.getMessage());
                                break;
                        }
                    }
                });
    }
}
