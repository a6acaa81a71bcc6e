/*
 * Runs the two network requests of the ticket detail screen: loading an activity's details and
 * claiming tickets for it. Each request builds a JSON body, encrypts it with the codeKey from
 * DESedeUtil.encodeMapUrl, and posts the bytes to the url from the same map. The callback decodes
 * the reply with the same key and reports the outcome to the presenter. A reply with any code
 * other than 200, or a transport failure, becomes an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicket;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketActDetail;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketActDetailModel implements TicketActDetailContract.TicketActDetailModel {
  /**
   * Every result of both requests goes back through this reference. The model never touches the
   * view.
   */
  private TicketActDetailPresenter mPresenter;
  
  TicketActDetailModel(TicketActDetailPresenter presenter){
    this.mPresenter = presenter;
  }
  
  @Override
  public void getDetail(int id, String username) {
    // The returned map must hold both "url" and "codeKey". The request body and the reply decoding
    // use the same codeKey, so they have to come from one call.
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");
    
    // Both requests share these fields. Only the "name" value and the arguments differ, so "name"
    // is what tells the endpoint which action to perform.
    JSONObject CurObject = new JSONObject();
    try {
      CurObject.put("siteId", 56);
      CurObject.put("version", 1);
      CurObject.put("name", "activityInfo");
      CurObject.put("username", username);
      CurObject.put("activityId", id);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // The encrypted JSON string is sent as the raw byte body. The JSON media type only labels it.
    OkHttpUtils
            .postByte()
            .url(map.get("url"))
            .content(DESedeUtil.encryptMode(map.get("codeKey"), CurObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<JsonTicketActDetail>(new JsonGenericsSerializator(),
                    map.get("codeKey")) {
              @Override
              public void onError(Call call, Exception error, int code) {
                mPresenter.setError("获取失败，请稍后再试！");
              }

              @Override
              public void onResponse(JsonTicketActDetail bean, int code) {
                // Only code 200 counts as success. Any other code shows a fixed message here, so
                // the server's own message is dropped for detail loads.
                if(bean.getCode()==200){
                  mPresenter.setDetail(bean.getData());
                }else{
                  mPresenter.setError("获取出错，请稍后再试！");
                }
              }
            });
  }
  
  @Override
  public void takeTicket(String username, int id, int num) {
    // Same endpoint and key handling as getDetail. Only the action name and the extra "count"
    // field differ.
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");

    JSONObject CurObject = new JSONObject();
    try {
      CurObject.put("siteId", 56);
      CurObject.put("version", 1);
      CurObject.put("name", "grabTicket");
      CurObject.put("username", username);
      CurObject.put("activityId", id);
      CurObject.put("count", num);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    OkHttpUtils
            .postByte()
            .url(map.get("url"))
            .content(DESedeUtil.encryptMode(map.get("codeKey"), CurObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<JsonTicket>(new JsonGenericsSerializator(),
                    map.get("codeKey")) {
              @Override
              public void onError(Call call, Exception error, int code) {
                // Network failures get a fixed message, while server rejections below pass on the
                // server's text.
                mPresenter.takeError("获取失败，请稍后再试！");
              }

              @Override
              public void onResponse(JsonTicket bean, int code) {
                if(bean.getCode()==200){
                  mPresenter.takeSuccess(bean.getData());
                }else{
                  // Concatenating with "" turns a missing server message into the text "null"
                  // rather than passing null to the view.
                  mPresenter.takeError(bean.getMessage()+"");
                }
              }
            });
  }
}
