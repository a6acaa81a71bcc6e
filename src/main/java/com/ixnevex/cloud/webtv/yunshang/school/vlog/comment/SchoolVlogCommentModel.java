/*
 * Loads a vlog's comments page by page and posts new comments to the school API, reporting each
 * outcome to the comment presenter. Both calls encrypt a JSON body with the codeKey from
 * DESedeUtil.encodeMapUrl and post it to that map's url. The reply is decoded with the same key.
 * Listing outcomes go to setCommentList or setError with a more flag, and sending outcomes go to
 * sendSuccess or sendError.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.comment;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolCommentSend;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSchoolVlogComment;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolVlogCommentModel implements SchoolVlogCommentContract.SchoolVlogCommentModel {

  private SchoolVlogCommentPresenter mPresenter;

  public SchoolVlogCommentModel(SchoolVlogCommentPresenter mPresenter) {
    this.mPresenter = mPresenter;
  }

  /**
   * lastId selects the page: 0 asks for the first page, and any other value is reported as more.
   * For example, lastId 0 with a non-empty reply leads to setCommentList(list, false).
   */
  @Override public void getCommentList(final int vlogId, final int lastId) {
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", 56);
      jsonObject.put("version", 1);
      jsonObject.put("name", "commentList");
      jsonObject.put("lastId", lastId);
      // vlogId ties the request to one vlog, and every page of the same list must be requested
      // with the same id.
      jsonObject.put("vlogId", vlogId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String content = DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString());
    OkHttpUtils.postByte()
        .url(map.get("url"))
        .content(content)
        .mediaType(MediaType.parse("application/json;charset=utf-8"))
        .build()
        .execute(
            new DeCodeGenericsCallback<JsonSchoolVlogComment>(new JsonGenericsSerializator(), map.get("codeKey")) {
              @Override public void onError(Call call, Exception e, int id) {
                // Unlike the vlog feed, both transport failures and non-200 codes get fixed
                // messages here, and the server's message is never shown.
                mPresenter.setError("获取失败，请稍后再试！", lastId != 0);
              }

              @Override public void onResponse(JsonSchoolVlogComment response, int id) {
                if (response.getCode() == 200) {
                  if (response.getData() != null && response.getData().size() > 0) {
                    mPresenter.setCommentList(response.getData(), lastId != 0);
                  } else {
                    // An empty page is reported as an error, so a load-more that reaches the end
                    // arrives as setError with more true, not as an empty list.
                    mPresenter.setError("暂无任何内容！", lastId != 0);
                  }
                } else {
                  mPresenter.setError("获取出错，请稍后再试！", lastId != 0);
                }
              }
            });
  }

  /**
   * username and commentContext go into the body exactly as given; no blank or length check is
   * made here.
   */
  @Override public void sendComment(String username, String commentContext, int vlogId) {
    Map<String, String> map = DESedeUtil.encodeMapUrl("http://school-api.example/api");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("siteId", 56);
      jsonObject.put("version", 1);
      jsonObject.put("name", "makeComment");
      jsonObject.put("username", username);
      jsonObject.put("content", commentContext);
      jsonObject.put("vlogId", vlogId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String content = DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString());
    OkHttpUtils.postByte()
        .url(map.get("url"))
        .content(content)
        .mediaType(MediaType.parse("application/json;charset=utf-8"))
        .build()
        .execute(
            new DeCodeGenericsCallback<JsonSchoolCommentSend>(new JsonGenericsSerializator(), map.get("codeKey")) {
              @Override public void onError(Call call, Exception e, int id) {
                mPresenter.sendError("评论失败！");
              }

              @Override public void onResponse(JsonSchoolCommentSend response, int id) {
                if (response.getCode() == 200) {
                  // A 200 reply is expected to carry a data object, whose needVerify flag is
                  // passed to the presenter unchanged.
                  mPresenter.sendSuccess(response.getData().isNeedVerify());
                } else {
                  // Non-200 codes and transport failures produce the same message, so the
                  // presenter cannot tell them apart.
                  mPresenter.sendError("评论失败！");
                }
              }
            });
  }
}
