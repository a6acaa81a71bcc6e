/*
 * Fetches one batch of a section's news with an HTTP GET and reports the result to the presenter.
 * The cursor goes out as the ID parameter, and the reply's code and data decide whether the
 * presenter gets setData or a setError message.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.news;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SchoolReporterNewsModel implements SchoolReporterNewsContract.SchoolReporterNewsModel {
    private SchoolReporterNewsPresenter mPresenter;

    public SchoolReporterNewsModel(SchoolReporterNewsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getData(String sectionId, final String page) {
        // Sections from 1000000 page by number, so their first page is "1"; the rest start at "0".
        final boolean isLoadMore = !page.equals(Integer.parseInt(sectionId) >= 1000000 ? "1" : "0");
        // For example, section "1000003" with page "1" gives a false flag above, so the view
        // replaces its rows; page "4" gives true, so the view appends.
        OkHttpUtils.get().url("http://config.example/App_Config/app/homeNews").addParams("siteId", "56")
                .addParams("InnerCode", sectionId).addParams("ID", page).addParams("tagName", ChannelConfig.SITE_NAME).tag(ContextUtilts.getInstance().getmContext()).build().execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Request failures are reported with a retry message and the same load-more flag.
                mPresenter.setError("获取出错，请稍后再试！", isLoadMore);
            }


            @Override
            public void onResponse(JsonNotGather response, int id) {
                // Code 200 with at least one item is the only success; a null or empty list and
                // code 202 both report 暂无内容, which the view shows as an empty state.
                if (response.getCode() == 200) {
                    if (response.getData()!= null && response.getData().size() > 0) {
                        mPresenter.setData(response.getData(), isLoadMore);
                    } else {
                        mPresenter.setError("暂无内容", isLoadMore);
                    }
                } else if (response.getCode() == 202) {
                    mPresenter.setError("暂无内容", isLoadMore);
                } else {
                    mPresenter.setError("获取失败，请稍后再试！", isLoadMore);
                }
            }

        });
    }
}
