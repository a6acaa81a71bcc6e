/*
 * Makes the two registration network calls: requesting a verification code and submitting the
 * sign-up. Each runs on a new thread with a blocking OkHttp call. Both encrypt a form-style
 * parameter string with DESedeUtil under MyConfig.codeKey, post it, and hand the raw response
 * bytes to a Handler. The Handler decrypts the bytes and reports to RegisterPresenter. Message
 * codes come in pairs: 1 and 2 are code-request success and failure, and 3 and 4 are register
 * success and failure.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterModel implements RegisterContract.RegisterModel {

	/**
	 * Created without a Looper argument, so it uses the Looper of the thread that builds the
	 * model. Presenter callbacks run there, not on the worker threads.
	 */
	private final Handler handler = new MyHandler(this);
	private RegisterPresenter mPresenter;

	public RegisterModel(RegisterPresenter presenter) {
		mPresenter = presenter;
	}

	/**
	 * Static, holding the model through a WeakReference, so queued messages do not keep the model
	 * alive.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<RegisterModel> mModel;

		public MyHandler(RegisterModel model) {
			mModel = new WeakReference<RegisterModel>(model);
		}

		@Override
		public void handleMessage(Message msg) {
			final RegisterModel model = mModel.get();
			String result;
			JSONObject obj;
			Bundle bundle;
			UserBean userBean;
			byte[] res;
			switch (msg.what) {
				case 1:
					bundle = msg.getData();
					res = bundle.getByteArray("re");
					// The body is decrypted before parsing. A code of 200 means success; any other
					// code becomes a message through LoginUtils.getMessage.
					result = DESedeUtil.decryptMode(MyConfig.codeKey, res);
					try {
						obj = new JSONObject(result);
						int code = obj.getInt("code");
						if (code == 200) {
							model.mPresenter.codeSuccess("验证码已发送，请耐心等待...");
						} else {
							// The first argument tells failures apart: 1 means the server answered
							// with a non-200 code, 0 means the request itself failed.
							model.mPresenter.codeError(1, LoginUtils.getMessage(code));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					model.mPresenter.codeError(0, "验证码获取失败！");
					break;
				case 3:
					bundle = msg.getData();
					res = bundle.getByteArray("re");
					result = DESedeUtil.decryptMode(MyConfig.codeKey, res);

					Gson gson = new Gson();
					// Gson maps the decrypted JSON to JsonUser. Only a code of 200 passes its data
					// on as the UserBean.
					JsonUser jsonUser = gson.fromJson(result, JsonUser.class);
					if (jsonUser.getCode() == 200) {
						userBean = jsonUser.getData();
						model.mPresenter.registerSuccess(userBean);
					} else {
						model.mPresenter.registerError(1, LoginUtils.getMessage(jsonUser.getCode()));
					}
					break;
				case 4:
					model.mPresenter.registerError(0, "注册失败！");
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void getCode(final String telNum) {
		new Thread() {
			@Override
			public void run() {
				String url = DESedeUtil.encodeUrl("http://conf.example/App_Config/user/newGetCaptcha");
				OkHttpClient client = new OkHttpClient();
				// Values are joined as given, for example siteId=56&type=1&telphone= followed by
				// the number as typed.
				String params = "siteId=56&type=1" + "&telphone=" + telNum;
				// The media type says JSON, but the body is the encrypted parameter string.
				RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DESedeUtil.encryptMode(MyConfig.codeKey, params));
				Request request = new Request.Builder()
						.url(url)
						.post(body)
						.build();
				try {
					Response response = client.newCall(request).execute();
					// The body is read before the status check. A non-2xx status becomes an
					// IOException, so it is reported through message 2 like a network error.
					byte[] res = response.body().bytes();
					if (!response.isSuccessful()) {
						throw new IOException("Unexpected code " + response);
					} else {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putByteArray("re", res);
						msg.setData(bundle);
						msg.what = 1;
						handler.sendMessage(msg);
					}
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}.start();
	}

	@Override
	public void goRegister(final String username, final String pwd, final String nickName, final String code, final String invitecode) {
		new Thread() {
			@Override
			public void run() {
				String url = DESedeUtil.encodeUrl("http://conf.example/App_Config/user/newMobileRegister");
				OkHttpClient client = new OkHttpClient();
				// Uses the same layout as the code request. captcha carries the SMS code and code
				// carries the invite code.
				String params = "siteId=56&password=" + pwd + "&username=" + username + "&nickname=" + nickName + "&captcha=" + code + "&code=" + invitecode;
				RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), DESedeUtil.encryptMode(MyConfig.codeKey, params));
				Request request = new Request.Builder()
						.url(url)
						.post(body)
						.build();
				try {
					Response response = client.newCall(request).execute();
					byte[] res = response.body().bytes();
					if (!response.isSuccessful()) {
						throw new IOException("Unexpected code " + response);
					} else {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						bundle.putByteArray("re", res);
						msg.setData(bundle);
						msg.what = 3;
						handler.sendMessage(msg);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Any transport or status failure ends up here as message 4, which reports a
					// failed registration.
					handler.sendEmptyMessage(4);
				}
			}
		}.start();
	}
}
