/*
 * Saves the user's real name, sex, ID number and address with a single encrypted request. It
 * builds a JSON body for the "saveUserInfo" action and encrypts it with the codeKey from
 * DESedeUtil.encodeMapUrl. The bytes are posted to that map's url, and the reply is decoded with
 * the same key. The outcome is reported to the presenter as a success text or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.improve;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketImproveInfoModel implements TicketImproveInfoContract.TicketImproveInfoModel {
  private TicketImproveInfoPresenter mPresenter;

  TicketImproveInfoModel(TicketImproveInfoPresenter presenter){
    this.mPresenter = presenter;
  }

  @Override
  public void commitInfo(String username, String name,String sex, String cardNumber, String address) {
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.example/api");

    // If a put throws, the exception is only printed, and the request still goes out with whatever
    // fields were added before it.
    JSONObject CurObject = new JSONObject();
    try {
      CurObject.put("siteId", 56);
      CurObject.put("version", 1);
      CurObject.put("name", "saveUserInfo");
      CurObject.put("username", username);
      CurObject.put("realname", name);
      CurObject.put("sex", sex);
      CurObject.put("idcard", cardNumber);
      CurObject.put("address", address);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    OkHttpUtils
            .postByte()
            .url(map.get("url"))
            .content(DESedeUtil.encryptMode(map.get("codeKey"), CurObject.toString()))
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .build()
            .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(),
                    map.get("codeKey")) {
              @Override
              public void onError(Call call, Exception error, int code) {
                // Transport failures always get this fixed text. Server rejections below forward
                // the server's message instead.
                mPresenter.commitError("获取失败，请稍后再试！");
              }

              @Override
              public void onResponse(BaseStringBean bean, int code) {
                // Only code 200 is success. The reply's own message is then replaced by a fixed
                // confirmation.
                if(bean.getCode()==200){
                  mPresenter.commitSuccess("提交成功！");
                }else{
                  // Adding "" makes a missing message arrive as the text "null", never as null.
                  mPresenter.commitError(bean.getMessage()+"");
                }
              }
            });
  }
}
