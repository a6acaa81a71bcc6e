/*
 * Sends the screen's two network requests, fetching an upload token and posting a report, and
 * reports each result to the presenter. Both build a JSON body with fixed siteId and version
 * fields and a name that selects the operation. The body is encrypted with the codeKey from
 * DESedeUtil.encodeMapUrl and POSTed to the url from the same map, and the reply is decoded with
 * that key. Results arrive asynchronously through callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.publish;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolReportPublishModel implements SchoolReportPublishContract.SchoolReportPublishModel {

	private SchoolReportPublishPresenter mPresenter;

	public SchoolReportPublishModel(SchoolReportPublishPresenter mPresenter) {
		this.mPresenter = mPresenter;
	}

	private void doRequest(String tag, String username, String content, String image) {
		// The URL and the key come from one map, and the key must be the same for encrypting the
		// request and decoding the reply.
		Map<String, String> requestMap = DESedeUtil.encodeMapUrl("http://api.campus-desk.example/api");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("siteId", 56);
			jsonObject.put("version", 1);
			jsonObject.put("name", tag);
			jsonObject.put("username", username);
			jsonObject.put("content", content);
			jsonObject.put("image", image);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils
				.postByte()
				.url(requestMap.get("url"))
				.content(DESedeUtil.encryptMode(requestMap.get("codeKey"), jsonObject.toString()))
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.build()
				.execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), requestMap.get("codeKey")) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Every failure, a cancelled call included, is reported as a failed post
						// so the view dismisses its loading dialog.
						mPresenter.postResult(false, "投稿失败！");
					}

					@Override
					public void onResponse(BaseStringBean response, int id) {
						// Only code 200 counts as success; otherwise the server's own message
						// reaches the user's toast.
						if (response.getCode() == 200) {
							mPresenter.postResult(true, "投稿成功！");
						}else {
							mPresenter.postResult(false, response.getMessage());
						}

					}
				});
	}

	@Override
	public void doPost(String username, String content, String image) {
		doRequest("postManuscript", username, content, image);
	}


	@Override
	public void getToken(boolean isPost) {
		Map<String, String> requestMap = DESedeUtil.encodeMapUrl("http://api.campus-desk.example/api");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("siteId", 56);
			jsonObject.put("version", 1);
			jsonObject.put("name", "getToken");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OkHttpUtils
				.postByte()
				.url(requestMap.get("url"))
				.content(DESedeUtil.encryptMode(requestMap.get("codeKey"), jsonObject.toString()))
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.build()
				.execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), requestMap.get("codeKey")) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// A cancelled call reports nothing, unlike a cancelled post.
						if (!call.isCanceled()) {
							mPresenter.getTokenError(isPost);
						}
					}

					@Override
					public void onResponse(JsonUpToken response, int id) {
						if (response.getCode() == 200) {
							mPresenter.getTokenSuccess(response.getData(), isPost);
						}else {
							mPresenter.getTokenError(isPost);
						}
					}
				});
	}
}
