/*
 * Fetches three kinds of program data (sections, mediums and hot news) from a config server with
 * HTTP GET requests and reports each outcome to the presenter passed to the constructor. Each get
 * method only starts an asynchronous request and returns, so results arrive later through the
 * callbacks. Successful, non-empty data goes to setSection, setMedium or setNews. Every other
 * outcome goes to setError with a type code, or to newsError for hot news. Errors from cancelled
 * calls are dropped.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSection;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class ProgramModel implements ProgramContract.ProgramModel {

    /**
     * Set once by the constructor; every callback reports here, so it must be non-null before any
     * request completes.
     */
    private ProgramPresenter mPresenter;

    public ProgramModel(ProgramPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getSection(String menuId, String menuType) {
        // The site parameters are fixed and only menuId and menuType vary; the request is tagged
        // with the shared app context so it can be cancelled through that tag.
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .addParams("menuId", menuId)
                .addParams("menuType", menuType)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A cancelled call reports nothing, so cancelling a pending request never
                        // shows a network error in the view.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection json, int i) {
                        // Status mapping: code 200 with a non-empty list goes to setSection. Code
                        // 200 with a null or empty list, and code 202, both give error type 2
                        // (empty). Any other code, for example 500, gives type 1 (parse error).
                        if (json.getCode() == 200) {
                            if (json.getData() != null && json.getData().size() > 0) {
                                mPresenter.setSection(json.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (json.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getMedium(String sections, String type) {
        // Uses the same status mapping as getSection, but successful data goes to setMedium; the
        // sections string is sent under the query parameter name setions.
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/news/subSection")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", type)
                .addParams("setions", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // As in getSection, errors from cancelled calls are ignored.
                        if (!call.isCanceled()) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion json, int i) {
                        if (json.getCode() == 200) {
                            if (json.getData() != null && json.getData().size() > 0) {
                                mPresenter.setMedium(json.getData());
                            } else {
                                mPresenter.setError(2, "暂无任何内容！");
                            }
                        } else if (json.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }

    @Override
    public void getHotNews(String catalogId) {
        // Any failure here collapses into newsError with no type or message: a network error, a
        // null or empty list, or any code other than 200, including 202.
        OkHttpUtils.get()
                .url("http://conf.appserver.example/App_Config/news/showNews")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(56))
                .addParams("catalogID", catalogId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (!call.isCanceled()) {
                            mPresenter.newsError();
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather json, int i) {
                        if (json.getCode() == 200) {
                            if (json.getData() != null && json.getData().size() > 0) {
                                mPresenter.setNews(json.getData());
                            } else {
                                mPresenter.newsError();
                            }
                        } else {
                            mPresenter.newsError();
                        }
                    }
                });
    }
}
