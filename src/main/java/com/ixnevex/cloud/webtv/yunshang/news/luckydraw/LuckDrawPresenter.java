/*
 * Loads the section list for a lucky-draw menu and reports it to the view. Each request sends the
 * site name, site id, menu id and menu type. The reply leads to exactly one view call, except for
 * a cancelled request, which reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSection;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * The sections of the lucky-draw menu (menuType "1" screen, "2" home tab); no sections still shows
 * the draw page.
 */
public class LuckDrawPresenter implements LuckDrawContract.LuckDrawPresenter {
    private LuckDrawContract.LuckDrawView mView;

    public LuckDrawPresenter(LuckDrawContract.LuckDrawView view) {
        this.mView = view;
    }

    @Override
    public void getSections(String menuId, String menuType) {
        // Requests are tagged with the application context from ContextUtilts, so cancelling that
        // tag cancels them together with any other requests sharing it.
        OkHttpUtils.get().url("http://conf.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("siteId", "56")
                .addParams("menuId", menuId)
                .addParams("menuType", menuType)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // A 200 reply with at least one section fills the pages. A 200 reply with
                        // none, or a 202, goes to setEmpty. Any other code is an error. So a 202
                        // that carries sections still goes to setEmpty.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.setDatas(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.setEmpty();
                        } else {
                            mView.setError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
