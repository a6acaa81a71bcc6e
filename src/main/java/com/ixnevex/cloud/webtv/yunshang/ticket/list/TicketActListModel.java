/*
 * Builds the encrypted JSON requests for the activity list and for ticket grabbing. It posts them
 * as raw bytes and turns each response or failure into one presenter callback. Both requests get
 * their url and codeKey from DESedeUtil.encodeMapUrl. The same codeKey encrypts the body and is
 * given to DeCodeGenericsCallback to decode the reply.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketList;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActListModel implements TicketActListContract.TicketActListModel {
    private TicketActListPresenter mPresenter;

    TicketActListModel(TicketActListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String username, String lastTime) {
        // Returns the url and codeKey used by both this request and its callback.
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "activityList");
            jsonObject.put("username", username);
            // An empty lastTime asks the server for the first page; otherwise it is the cursor the
            // activity saved from the previous page.
            jsonObject.put("lastTime", lastTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketList>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isLoadMore comes from lastTime: "" gives false and a saved cursor gives
                        // true. The activity depends on this flag to choose between finishRefresh
                        // and finishLoadMore.
                        mPresenter.setError("获取失败，请稍后再试！", StringUtils.isNotEmpty(lastTime));

                    }

                    @Override
                    public void onResponse(JsonTicketList response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 reply with a null or empty list is reported as an error whose
                            // text contains "暂无". The activity matches that text to show its
                            // empty-content image. This is also why setList never gets an empty
                            // list.
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), StringUtils.isNotEmpty(lastTime));
                            } else {
                                mPresenter.setError("暂无任何活动！", StringUtils.isNotEmpty(lastTime));
                            }
                        } else {
                            // Any code other than 200 is reported as a generic failure and
                            // discards the server's message.
                            mPresenter.setError("获取出错，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                        }
                    }
                });
    }

    @Override
    public void takeTicket(String username, int activityId, int count) {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "grabTicket");
            jsonObject.put("username", username);
            jsonObject.put("activityId", activityId);
            // count is the ticketNum chosen in the activity's dialog.
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure has no server message, so a fixed text is shown to
                        // the user.
                        mPresenter.takeError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTicket response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.takeSuccess(response.getData());
                        } else {
                            // Concatenating with "" makes a String even when getMessage() returns
                            // null; in that case the text is "null".
                            mPresenter.takeError("" + response.getMessage());
                        }
                    }
                });
    }
}
