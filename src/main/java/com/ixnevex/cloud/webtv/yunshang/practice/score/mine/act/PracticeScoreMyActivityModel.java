/*
 * Loads one page of activities from one of two endpoints through a shared helper. The two calls
 * differ only in URL and in the key that identifies the user. The helper turns each reply into one
 * presenter callback and derives the load-more flag from the page on every path.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeAct;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Fetches the projects of a volunteer (vol/actList, by volId) or the public sign-ups of a user
 * (vol/massActList, by phone). Both answer a list of PracticeAcitivityBean.
 */
public class PracticeScoreMyActivityModel implements PracticeScoreMyActivityContract.PracticeScoreMyActivityModel {

    /**
     * Receives all results and is set once in the package-private constructor.
     */
    private PracticeScoreMyActivityPresenter mPresenter;

    PracticeScoreMyActivityModel(PracticeScoreMyActivityPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(String volId, String page) {
        load("http://api.example/vol/actList", "volId", volId, page);
    }

    @Override
    public void getPublicList(String userName, String page) {
        load("http://api.example/vol/massActList", "phone", userName, page);
    }

    /**
     * key and value form the one identifying parameter, sent beside the fixed siteId and the page.
     * For example, getPublicList(name, "2") sends phone=name and page=2, and its callbacks get
     * true.
     */
    private void load(String url, String key, String value, final String page) {
        OkHttpUtils.get()
                .url(url)
                .addParams("siteId", "56")
                .addParams(key, value)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeAct>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request reports the same text as an unexpected code, with the
                        // flag taken from the page.
                        mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeAct response, int id) {
                        // A reply counts as a list only when it has code 200 and at least one
                        // item. A 200 with null or empty data falls to the next branch, so the
                        // view never receives an empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setList(response.getData(), !page.equals("1"));
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError("暂无任何活动！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }
}
