/*
 * Fetches the vlog feed and the tag list from the school API and reports each result to the
 * presenter. Each call builds a JSON request and encrypts it with the codeKey that
 * DESedeUtil.encodeMapUrl returns. It posts the ciphertext to that map's url and decodes the reply
 * with the same key inside DeCodeGenericsCallback. Results reach the presenter asynchronously from
 * the callback, not from the calling method.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolTheme;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlog;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogModel implements SchoolVlogContract.SchoolVlogModel {

  /**
   * Every outcome goes here; the model never reaches the view directly.
   */
  private SchoolVlogPresenter mPresenter;

  public SchoolVlogModel(SchoolVlogPresenter mPresenter) {
    this.mPresenter = mPresenter;
  }

  /**
   * lastId 0 means the first page, and any other value marks a load-more. The flag is passed on as
   * isMore: lastId 0 gives false and lastId 37 gives true. boost is sent as lastBoost beside
   * lastId.
   */
  @Override public void getList(final int lastId, int boost) {
    // The map must supply both "url" and "codeKey"; one key both encrypts the request and decodes
    // the response.
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", 56);
      jsonObject.put("version", 1);
      jsonObject.put("name", "vlogHomePage");
      jsonObject.put("lastId", lastId);
      jsonObject.put("lastBoost", boost);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String content = DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString());
    OkHttpUtils.postByte()
        .url(map.get("url"))
        .content(content)
        .mediaType(MediaType.parse("application/json;charset=utf-8"))
        .build()
        .execute(new DeCodeGenericsCallback<JsonSchoolVlog>(new JsonGenericsSerializator(), map.get("codeKey")) {
          @Override public void onError(Call call, Exception e, int id) {
            // Transport or decode failures get a generic message but keep the same isMore flag a
            // success would have.
            mPresenter.setError("获取失败，请稍后再试！", lastId != 0);
          }

          @Override public void onResponse(JsonSchoolVlog response, int id) {
            if (response.getCode() == 200) {
              // A 200 reply with no items is reported as an error, so the presenter receives
              // either a non-empty list or an error, never an empty list.
              if (response.getData() != null && response.getData().size() > 0) {
                mPresenter.setList(response.getData(), lastId != 0);
              } else {
                mPresenter.setError("暂无任何内容！", lastId != 0);
              }
            } else {
              // For a non-200 code the server's own message is passed through unchanged.
              mPresenter.setError(response.getMessage(), lastId != 0);
            }
          }
        });
  }

  /**
   * lastId is fixed at 0, so the tag list is always requested from the start, with no paging.
   */
  @Override public void getTheme() {
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", 56);
      jsonObject.put("version", 1);
      jsonObject.put("name", "tagList");
      jsonObject.put("lastId", 0);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String content = DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString());
    OkHttpUtils.postByte()
        .url(map.get("url"))
        .content(content)
        .mediaType(MediaType.parse("application/json;charset=utf-8"))
        .build()
        .execute(new DeCodeGenericsCallback<JsonSchoolTheme>(new JsonGenericsSerializator(), map.get("codeKey")) {
          @Override public void onError(Call call, Exception e, int id) {
            // Every failure path, whether transport, non-200 or empty data, collapses to
            // setTheme(null), so the receiver must read null as "no tags" and gets no error text.
            mPresenter.setTheme(null);
          }

          @Override public void onResponse(JsonSchoolTheme response, int id) {
            if (response.getCode() == 200) {
              if (response.getData() != null && response.getData().size() > 0) {
                mPresenter.setTheme(response.getData());
              } else {
                mPresenter.setTheme(null);
              }
            } else {
              mPresenter.setTheme(null);
            }
          }
        });
  }
}
