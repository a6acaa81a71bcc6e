/*
 * Sends the two network requests for the add-suggestion screen and reports their results to the
 * presenter. add posts the suggestion fields as form parameters and turns the reply code into a
 * success or error message. getUpToken sends a request body encrypted with a timestamp-based key
 * to fetch the image upload token, decodes the reply with the same key, and returns the caller's
 * upLoad flag unchanged. Both callbacks run asynchronously.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class SuggestionAddModel implements SuggestionAddContract.SuggestionAddModel {

    private SuggestionAddPresenter mPresenter;

    public SuggestionAddModel(SuggestionAddPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void add(int actId, String title, String content, int userId, String imgList) {
        // imgList is an empty string when there are no images, and otherwise the comma-joined URLs
        // built by the activity.
        OkHttpUtils.post()
                .url("http://actapi.sitehost.example/note/add")
                .addParams("actId", actId + "")
                .addParams("siteId", "56")
                .addParams("title", title)
                .addParams("text", content)
                .addParams("residentId", userId + "")
                .addParams("imgList", imgList)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network and parsing failures both end here with a fixed message; the
                        // exception is not passed on.
                        mPresenter.addError("献言失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonString mString, int i) {
                        // Code 200 and code 326 both count as success and both close the screen;
                        // only the toast text differs. Any other code goes to addError.
                        if (mString.getCode() == 200) {

                            mPresenter.addSuccess("献言成功！");

                        } else if (mString.getCode() == 326) {
                            mPresenter.addSuccess("献言成功，等待审核！");
                        } else {
                            mPresenter.addError("献言出错，请稍后再试！");
                        }
                    }

                });

    }

    @Override
    public void getUpToken(final boolean upLoad) {
        // 签名密钥
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // The same timestamp goes into both the key and the URL, so both must come from this
        // single format call.
        String timestamp = df.format(new Date());
        // This key both encrypts the request body and decodes the reply in DeCodeGenericsCallback,
        // so the two must use the same value.
        String mKey = "XX" + timestamp + "XXXXX";

        // 基本参数
        String BASE_DECODE_PARAM = "siteId=56&method=getUpToken&type=3";

        String url = "http://societyapi.sitehost.example/api?timestamp=" + timestamp;
        // The body is the encrypted query string rather than JSON, even though the media type is
        // declared as JSON.
        OkHttpUtils.postByte().url(url)
                .content(DESedeUtil.encryptMode(mKey, BASE_DECODE_PARAM))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), mKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.getTokenError(upLoad);
                    }

                    @Override
                    public void onResponse(JsonUpToken mToken, int i) {
                        // A non-200 reply is reported like a network failure, so the view handles
                        // both the same way.
                        if (mToken.getCode() == 200) {
                            mPresenter.getTokenSuccess(mToken.getData(), upLoad);

                        } else {
                            mPresenter.getTokenError(upLoad);
                        }
                    }
                });
    }
}
