/*
 * Sends the ticket list and refund requests to the ticket service and reports the outcome to the
 * presenter. Each request builds a JSON body that names the action and encrypts it with the key
 * that DESedeUtil.encodeMapUrl returns next to the URL. The body is posted as bytes, and the reply
 * is decoded with the same key through DeCodeGenericsCallback. A response code of 200 counts as
 * success; any other code, and any transport error, becomes a message string for the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.mine;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketMine;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketMineModel implements TicketMineContract.TicketMineModel {
    private TicketMinePresenter mPresenter;

    TicketMineModel(TicketMinePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String username, final String lastTime) {
        // The map supplies both the request URL and codeKey; the same key must encrypt the body
        // and decode the reply.
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://ticket-api.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "myTicket");
            jsonObject.put("username", username);
            jsonObject.put("lastTime", lastTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(urlMap.get("url"))
                //加密内容
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketMine>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isLoadMore is derived from lastTime: empty means the first page, so a
                        // first-page failure becomes a full error screen, while a load-more
                        // failure only ends the footer.
                        mPresenter.setError("获取失败，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                    }

                    @Override
                    public void onResponse(JsonTicketMine json, int id) {
                        if (json.getCode() == 200) {
                            // A missing or empty data list goes to setError, never setList, so the
                            // view can read the last row without an empty check. Its message
                            // contains "暂无", which the view uses to pick the empty-content image.
                            if (json.getData() != null && json.getData().size() > 0) {
                                mPresenter.setList(json.getData(), StringUtils.isNotEmpty(lastTime));
                            } else {
                                mPresenter.setError("暂无任何票据内容！", StringUtils.isNotEmpty(lastTime));
                            }
                        }else {
                            mPresenter.setError("获取出错，请稍后再试！", StringUtils.isNotEmpty(lastTime));
                        }
                    }
                });
    }

    @Override
    public void refundTicket(String username, String orderNum, int ticketId) {
        Map<String, String> urlMap = DESedeUtil.encodeMapUrl("http://ticket-api.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "refundTicket");
            jsonObject.put("username", username);
            jsonObject.put("ticketId", ticketId);//选中的票据id
            jsonObject.put("orderNum", orderNum);//订单号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(urlMap.get("url"))
                //加密内容
                .content(DESedeUtil.encryptMode(urlMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), urlMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.refundError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean json, int id) {
                        if (json.getCode() == 200) {
                            mPresenter.refundSuccess("退票成功！");
                        }else {
                            // The server's message is passed on as text; concatenating with ""
                            // turns a null message into "null" instead of throwing.
                            mPresenter.refundError(""+json.getMessage());
                        }
                    }
                });
    }
}
