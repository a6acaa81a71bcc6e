/*
 * Runs the two HTTP GET requests with OkHttpUtils and parses their JSON through GenericsCallback
 * into JsonShortVideoTheme or JsonShortVideoSearch. It reports each outcome to the presenter as
 * success or error. Results arrive asynchronously in the callbacks. Each hot-theme request ends in
 * exactly one presenter call, while search responses are checked against the requested type first.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.search;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoSearch;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShortVideoTheme;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ShortVideoSearchModel implements ShortVideoSearchContract.ShortVideoSearchModel {

    private ShortVideoSearchPresenter mPresenter;

    /**
     * Package-private; the presenter builds it and passes itself in.
     */
    ShortVideoSearchModel(ShortVideoSearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 热点话题
     */
    @Override
    public void getHotTheme(String actId) {
        OkHttpUtils.get()
                .url("http://video-api.example/tag/hot")
                .addParams("actId", actId)
                .build()
                .execute(new GenericsCallback<JsonShortVideoTheme>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception text is appended after the prefix, so the view's log shows
                        // the cause.
                        mPresenter.setHotError("sv_error:" + e.toString());
                    }

                    @Override
                    public void onResponse(JsonShortVideoTheme response, int id) {
                        // Success needs code 200 and a non-empty list; an empty list is reported
                        // as an error, so the hot section is hidden. For example, code 500 gives
                        // "sv_error:500".
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setHotTheme(response.getData());
                        } else {
                            mPresenter.setHotError("sv_error:" + response.getCode());
                        }
                    }
                });
    }

    /**
     * search 结果
     */
    @Override
    public void goSearch(String actId, String key, final String type) {
        // type is final because the anonymous callback reads it to filter the response.
        OkHttpUtils
                .get()
                .url("http://video-api.example/works/search")
                .addParams("actId", actId)
                .addParams("key", key)
                .addParams("type", type)
                .build()
                .execute(new GenericsCallback<JsonShortVideoSearch>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures show the same empty-content message as a
                        // search with no matches.
                        mPresenter.setSearchError("暂无任何相关内容！");
                    }

                    @Override
                    public void onResponse(JsonShortVideoSearch response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Each type has its own emptiness check. "tag" needs tags, "works"
                            // needs works, and "all" needs at least one of them. For example,
                            // "all" with 0 tags and 3 works passes, and the activity then shows
                            // only the works section.
                            switch (type) {
                                case "tag":
                                    if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                                        mPresenter.setSearch(response.getData());
                                    } else {
                                        mPresenter.setSearchError("暂无任何相关内容！");
                                    }
                                    break;
                                case "works":
                                    if (response.getData().getWorks() != null && response.getData().getWorks().size() > 0) {
                                        mPresenter.setSearch(response.getData());
                                    } else {
                                        mPresenter.setSearchError("暂无任何相关内容！");
                                    }
                                    break;
                                case "all":
                                    if ((response.getData().getWorks() != null && response.getData().getWorks().size() > 0) ||
                                            (response.getData().getTags() != null && response.getData().getTags().size() > 0)) {
                                        mPresenter.setSearch(response.getData());
                                    } else {
                                        mPresenter.setSearchError("暂无任何相关内容！");
                                    }
                                    break;
                            }
                        } else {
                            // A non-200 code or missing data is treated the same as no matches.
                            mPresenter.setSearchError("暂无任何相关内容！");
                        }
                    }
                });
    }
}
