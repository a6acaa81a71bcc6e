/*
 * Sends the sign-in, sign-out, volunteer-info, upload-token and image-record requests over HTTP
 * and turns each reply into one presenter callback. Every method returns at once, and the result
 * arrives later through the callback object. Success is judged by the code field inside the parsed
 * body being 200. Each instance is bound to the presenter passed in and keeps no other state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeOrderSignModel implements PracticeOrderSignContract.PracticeOrderSignModel {
  /**
   * Receives every result; it is never replaced after construction.
   */
  private PracticeOrderSignPresenter mPresenter;

  public PracticeOrderSignModel(PracticeOrderSignPresenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void signIn(String orderId, String volId, String addr) {
    String url = "http://practice-api.example/order/signIn";
    OkHttpUtils.post()
        .url(url)
        .addParams("orderId", orderId)
        .addParams("volId", volId)
        .addParams("addr", addr)
        .build()
        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            // Network failures always show a fixed retry-later message; the server's own text is
            // used only when a reply arrived with a non-200 code.
            mPresenter.signError("签到失败，请稍后再试！");
          }

          @Override
          public void onResponse(BaseStringBean response, int id) {
            if (response.getCode() == 200) {
              mPresenter.signInSuccess();
            } else {
              // Concatenating with an empty string turns a null server message into the text
              // "null" instead of passing null to the view.
              mPresenter.signError("" + response.getMessage());
            }
          }
        });
  }

  @Override
  public void signOut(String orderId, String volId, String addr) {
    String url = "http://practice-api.example/order/signOut";
    OkHttpUtils.post()
        .url(url)
        .addParams("orderId", orderId)
        .addParams("volId", volId)
        .addParams("addr", addr)
        .build()
        .execute(new GenericsCallback<BaseStringBean>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            mPresenter.signError("签退失败，请稍后再试！");
          }

          @Override
          public void onResponse(BaseStringBean response, int id) {
            if (response.getCode() == 200) {
              mPresenter.signOutSuccess();
            } else {
              mPresenter.signError("" + response.getMessage());
            }
          }
        });
  }

  @Override
  public void getVolInfo(String volId) {
    String url = "http://practice-api.example/vol/briefInfo";
    OkHttpUtils.get()
        .url(url)
        .addParams("volId", volId)
        .build()
        .execute(new GenericsCallback<JsonPracticeVolunteerDetail>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            mPresenter.setVolError("加入失败，请稍后再试！");
          }

          @Override
          public void onResponse(JsonPracticeVolunteerDetail response, int id) {
            // Only the data part of the reply reaches the presenter; any non-200 reply yields a
            // fixed message, not the server's.
            if (response.getCode() == 200) {
              mPresenter.setVolSuccess(response.getData());
            } else {
              mPresenter.setVolError("加入出错，请稍后再试！");
            }
          }
        });
  }

  @Override
  public void getToken(boolean isUpImg) {
    // The stamp is 17 digits, year through milliseconds, in the device's default time zone; it
    // goes into both the query string and the key, so both must be built from this one value.
    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    // the request body is encrypted with a key derived from the timestamp
    String key = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
    String url = "http://token-api.example/api?timestamp=" + timeStamp;
    // The fixed request parameters are encrypted as a whole with the per-request key and sent as
    // the raw body.
    String postData = DESedeUtil.encryptMode(key, "siteId=56&method=getUpToken&type=3");
    OkHttpUtils.postByte()
        .url(url)
        .tag(ContextUtilts.getInstance().getmContext())
        .content(postData)
        .mediaType(MediaType.parse("application/json;charset=utf-8"))
        .build()
        .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), key) {
          @Override
          public void onError(Call call, Exception e, int id) {
            // A cancelled call stays silent, so cancelling by tag shows no error on screen.
            if (!call.isCanceled()) {
              mPresenter.getTokenError(isUpImg);
            }
          }

          @Override
          public void onResponse(JsonUpToken response, int id) {
            if (response.getCode() == 200) {
              // isUpImg is passed through unchanged in both outcomes, so the view can resume the
              // right flow.
              mPresenter.getTokenSuccess(response.getData(), isUpImg);
            } else {
              mPresenter.getTokenError(isUpImg);
            }
          }
        });
  }

  @Override
  public void upLoadImage(String orderId, String volId, String imgs) {
    String url = "http://practice-api.example/order/upSignImage";
    OkHttpUtils.post()
        .url(url)
        .addParams("orderId", orderId)
        .addParams("volId", volId)
        .addParams("imgs", imgs)
        .build()
        .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
          @Override
          public void onError(Call call, Exception e, int id) {
            mPresenter.upLoadError("上传失败，请稍后再试！");
          }

          @Override
          public void onResponse(BaseBean response, int id) {
            if (response.getCode() == 200) {
              mPresenter.upLoadSuccess();
            } else {
              // As in the other requests, a non-200 reply shows a fixed text in place of the
              // server's message.
              mPresenter.upLoadError("上传出错，请稍后再试！");
            }
          }
        });
  }
}
