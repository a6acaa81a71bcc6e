/*
 * Moves data between the upload screen's presenter and its remote HTTP endpoints for
 * volunteer-service orders. It fetches pages of orders waiting for upload, gets an upload token
 * and posts the service result. Every call is asynchronous through OkHttpUtils, and each callback
 * reports back only through the presenter given to the constructor. Server codes and failures are
 * turned into fixed user messages, so the presenter never sees raw responses.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeOrderUploadModel implements PracticeOrderUploadContract.PracticeOrderUploadModel {

    /**
     * Receives every result and error from the three requests, and is set once in the constructor.
     */
    private PracticeOrderUploadPresenter mPresenter;

    PracticeOrderUploadModel(PracticeOrderUploadPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String volId, final String page) {
        String url = "http://civilizedapi.example/order/waitUpSerList";
        OkHttpUtils.get().url(url)
                .addParams("volId", volId)
                .addParams("page", page)
                .build().execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A page other than "1" counts as load-more. So page "1" reports false, and page
                // "2" reports true, which lets the view keep rows it already has.
                mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
            }

            @Override
            public void onResponse(JsonPracticeLoveList response, int id) {
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // The raw List cast hands the response data to the presenter, whose
                        // setList takes List<PracticeLoveListBean>.
                        mPresenter.setList((List) response.getData(), !page.equals("1"));
                    } else {
                        mPresenter.setError("暂无任何内容！", !page.equals("1"));
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无任何内容！", !page.equals("1"));
                } else {
                    mPresenter.setError("请求出错，请重新获取！", !page.equals("1"));
                }
            }
        });
    }

    @Override
    public void getToken(final boolean isUpload) {
        // The 17-digit yyyyMMddHHmmssSSS value goes into both the request key and the URL query.
        // Both must come from this one variable, or they would not match.
        String timeStamp = (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(new Date());
        // request key: fixed prefix + timestamp + fixed suffix
        String privateKey = "XX" + timeStamp + "XXXXX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String content = "siteId=56&method=getUpToken&type=3";
        // The body is content encrypted with DESedeUtil and privateKey. DeCodeGenericsCallback
        // gets the same key to read the reply, so the key must not change between sending and
        // parsing.
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(privateKey, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUpToken>(new JsonGenericsSerializator(), privateKey) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call raises no token error, so the view gets no failure for
                        // a request that was dropped on purpose.
                        if (!call.isCanceled()) {
                            mPresenter.getTokenError(isUpload);
                        }
                    }

                    @Override
                    public void onResponse(JsonUpToken response, int id) {
                        if (response.getCode() == 200) {
                            // isUpload passes through to both the success and error paths
                            // unchanged. This lets the view tell which action asked for the token.
                            mPresenter.getTokenSuccess(response.getData(), isUpload);
                        } else {
                            mPresenter.getTokenError(isUpload);
                        }
                    }
                });
    }

    @Override
    public void upload(String volId, String orderId, String evaluateStr, String imgs, String group) {
        String url = "http://civilizedapi.example/order/serUpload";
        // Sends the five values as POST form parameters. imgs and group are passed through as the
        // caller built them.
        OkHttpUtils.post()
                .url(url)
                .addParams("volId", volId)
                .addParams("orderId", orderId)
                .addParams("imgs", imgs)
                .addParams("evaluateStr", evaluateStr)
                .addParams("group", group)
                .build().execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                mPresenter.uploadError("上传失败，请稍后再试！");
            }

            @Override
            public void onResponse(BaseBean response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.uploadSuccess("上传成功！");
                } else {
                    // A reply that arrives with a code other than 200 gets its own message, apart
                    // from the transport failure message above.
                    mPresenter.uploadError("上传出错，请稍后再试！");
                }
            }
        });
    }
}
