/*
 * Fetches the news list, the top-article count and the advert list for one catalog with
 * asynchronous HTTP GET requests, and hands each outcome to the presenter given to the
 * constructor. Each callback turns the response code and data size into either a data call or a
 * numbered error, so the presenter alone decides how each case is shown. The news and header
 * requests are tagged with the shared context from ContextUtilts, and their error callbacks stay
 * silent when the call was cancelled. Apart from the presenter reference, no state is kept between
 * requests.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment;

import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonHomeAdv;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragmentModel implements InformationFragmentContract.InformationFragmentModel{


    /**
     * Receives every result from every callback, so it must be set before any request is sent.
     */
    private InformationFragmentPresenter mPresenter;

    public InformationFragmentModel(InformationFragmentPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * cursor also marks the page: "0" or "1" is a first load and anything else is a load-more.
     * This split picks both the error code and the isMore flag.
     */
    @Override
    public void getDatas(String catalogId, final String cursor) {
        // The cursor is sent unchanged as the ID parameter, so one value drives both the server
        // page and the first-load or load-more split in the callbacks below.
        OkHttpUtils.get()
                .url("http://config-host.example/App_Config/app/homeNews")
                .addParams("siteId", "56")
                .addParams("InnerCode", catalogId)
                .addParams("ID", cursor)
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A cancelled call reports nothing, so a request that was dropped does not
                        // move the view into an error state.
                        if (!call.isCanceled()) {
                            // On first load, type 0 makes the presenter show the network error
                            // page. On load-more, type 1 only shows a message, so items already on
                            // screen stay in place.
                            if ("0".equals(cursor) || "1".equals(cursor)) {
                                mPresenter.setError(0, "网络异常，加载失败！");
                            } else {
                                mPresenter.setError(1, "网络异常，加载失败！");
                            }
                        }

                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Code 200 with at least one item delivers the items. Code 200 with a null
                        // or empty list counts as empty, and so does code 202. Any other code
                        // counts as a parse error. First load uses types 2 and 3, while load-more
                        // uses types 4 and 5. For example, cursor "3" with code 202 gives type 4,
                        // which the presenter only logs.
                        if ("0".equals(cursor) || "1".equals(cursor)) {
                            if (response.getCode() == 200) {
                                if (null != response.getData() && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), false);
                                } else {
                                    mPresenter.setError(2, "暂无内容！");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(2, "暂无内容！");
                            } else {
                                mPresenter.setError(3, "解析出错，加载失败！");
                            }
                        } else {
                            if (response.getCode() == 200) {
                                if (null != response.getData() && response.getData().size() > 0) {
                                    mPresenter.setDatas(response.getData(), true);
                                } else {
                                    mPresenter.setError(4, "no more");
                                }
                            } else if (response.getCode() == 202) {
                                mPresenter.setError(4, "no more");
                            } else {
                                mPresenter.setError(5, "解析出错，加载失败！");
                            }
                        }
                    }
                });
    }

    @Override
    public void getHeaderNum(String innerCode) {
        // The endpoint comes from the app config under the key HttpCodeUrl rather than from a
        // fixed URL. The cast expects the stored value to be a String.
        String HttpCode = (String) AppContext.getApp().getConValue("HttpCodeUrl");
        OkHttpUtils.get()
                .url(HttpCode)
                .addParams("method", "queryTopArticle")
                .addParams("siteId", "56")
                .addParams("catalogID", innerCode)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.d("error_headnum", String.valueOf(e.getMessage()));
                            mPresenter.setHeaderError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // optString gives "" when returnMeg is absent, and Integer.valueOf("")
                            // throws NumberFormatException. A missing or non-numeric field
                            // therefore ends in setHeaderError, just like malformed JSON. For
                            // example, {"returnMeg":"7"} gives 7.
                            int newsNum = Integer.valueOf(object.optString("returnMeg"));
                            mPresenter.setHeaderNum(newsNum);

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            mPresenter.setHeaderError();
                        }
                    }
                });
    }

    @Override
    public void getAdvData(String catalogId) {
        // Unlike the two requests above, this one carries no tag, and its onError has no
        // cancellation check, so every failure reaches setAdvError.
        OkHttpUtils.get()
                .url("http://config-host.example/App_Config/adv/getListAdv")
                .addParams("siteId", "56")
                .addParams("catalogId", catalogId)
                .build()
                .execute(new GenericsCallback<JsonHomeAdv>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setAdvError("网络异常，广告获取失败！");
                    }

                    @Override
                    public void onResponse(JsonHomeAdv response, int id) {
                        // Only code 200 with at least one item delivers adverts. A null or empty
                        // list and any other code each pass their own error text to the presenter.
                        if (response.getCode() == 200) {
                            if (null != response.getData() && response.getData().size() > 0) {
                                mPresenter.setAdvData(response.getData());
                            } else {
                                mPresenter.setAdvError("无广告！");
                            }
                        } else {
                            mPresenter.setAdvError("广告数据解析失败！");
                        }

                    }
                });
    }
}
