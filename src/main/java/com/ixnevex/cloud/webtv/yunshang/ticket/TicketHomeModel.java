/*
 * Sends the three ticket requests of the ticket home screen and hands each outcome back to the
 * presenter it was built with. Each method builds a JSON body with the same siteId and version,
 * plus a name that selects the operation. It encrypts that body with the codeKey from
 * DESedeUtil.encodeMapUrl and posts it as bytes to the url from the same map. The same codeKey
 * goes to the response callback, which parses the reply into a typed JSON entity. Replies arrive
 * asynchronously, so results reach the presenter later through its success or error methods, never
 * as return values.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketHomeModel implements TicketHomeContract.TicketHomeModel {

    /**
     * This presenter is the only receiver of results. It is set once by the constructor and used
     * without a null check in every callback.
     */
    private TicketHomePresenter mPresenter;

    TicketHomeModel(TicketHomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String userName) {
        // The url and the codeKey both come from this one map, which keeps the encryption key and
        // the key given to the callback paired for this request.
        Map urlMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        // A failed put only prints the stack trace, and the request below is still sent with
        // whatever fields were added before it.
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "homePage");
            jsonObject.put("username", userName);
            // Only the home-page body carries tagName. The userInfo and grabTicket bodies leave it
            // out.
            jsonObject.put("tagName", ChannelConfig.SITE_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
            .postByte()
            .url((String) urlMap.get("url"))
            .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<JsonTicketHome>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {
                // Transport or parse failures are reported with a fixed retry message, not the
                // exception text.
                @Override
                public void onError(Call call, Exception e, int id) {
                    mPresenter.setError("获取失败，请稍后再试！");
                }

                @Override
                public void onResponse(JsonTicketHome jsonTicket, int id) {
                    // A reply that parses but carries any code other than 200 also goes to
                    // setError, so the view sees a single failure path for both cases.
                    if (jsonTicket.getCode() == 200) {
                        mPresenter.setData(jsonTicket.getData());
                    } else {
                        mPresenter.setError("获取出错，请稍后再试！");
                    }
                }
            });
    }

    @Override
    public void getUserInfo(String userName) {
        Map urlMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            // The same siteId and version with name userInfo. Results go to the setUser methods,
            // not setData/setError.
            jsonObject.put("name", "userInfo");
            jsonObject.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
            .postByte()
            .url((String) urlMap.get("url"))
            .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<JsonTicketUserInfo>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mPresenter.setUserError("获取失败，请稍后再试！");
                }

                @Override
                public void onResponse(JsonTicketUserInfo jsonTicketUserInfo, int id) {
                    // Only code 200 counts as success. Every other code becomes one fixed
                    // validation-failure message.
                    if (jsonTicketUserInfo.getCode() == 200) {
                        mPresenter.setUserSuccess(jsonTicketUserInfo.getData());
                    } else {
                        mPresenter.setUserError("用户信息验证出错，请稍后再试！");
                    }
                }
            });
    }

    /**
     * @param activityId 活动id
     * @param count      购买的数量
     */
    @Override
    public void takeTicket(String userName, int activityId, int count) {
        Map urlMap = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "grabTicket");
            jsonObject.put("username", userName);
            // activityId and count are sent as given, so a count of 0 from a cancelled dialog
            // would be passed through unchanged.
            jsonObject.put("activityId", activityId);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
            .postByte()
            .url((String) urlMap.get("url"))
            .content(DESedeUtil.encryptMode((String) urlMap.get("codeKey"), jsonObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(), (String) urlMap.get("codeKey")) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network or parse failure uses a fixed message, unlike the server-rejection
                    // branch below.
                    mPresenter.takeError("获取失败，请稍后再试！");
                }

                @Override
                public void onResponse(JsonTicket jsonTicket, int id) {
                    if (jsonTicket.getCode() == 200) {
                        mPresenter.takeSuccess(jsonTicket.getData());
                    } else {
                        // The server's own message is shown here. Appending an empty string turns
                        // a null message into the text null instead of passing null to the view.
                        mPresenter.takeError(jsonTicket.getMessage() + "");
                    }
                }
            });
    }

}
