/*
 * Makes the two GET requests for the study screen and reports every outcome to the presenter.
 * getSectionList sends the section id and returns the sub-section list, while getData sends the
 * comma-joined sub-section ids and returns the topic news. Both treat code 200 with data as
 * success and code 200 with no data, or 202, as empty. Any other code, or a failed call, is an
 * error, and each case sends its own message.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonSpecialDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeStudyModel implements PracticeStudyContract.PracticeStudyModel{
    /**
     * Set once in the constructor, and every response and failure goes back through it.
     */
    private PracticeStudyPresenter mPresenter;

    PracticeStudyModel(PracticeStudyPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }
    @Override
    public void getSectionList(String sectionId) {
        OkHttpUtils.get().url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A canceled call reports nothing, so the screen keeps its current state
                        // instead of showing an error.
                        if (!call.isCanceled()) {
                            mPresenter.setError("获取失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200) {
                            // A null or empty list counts as no content even with code 200, so
                            // setSection always receives at least one entry.
                            if (response.getData()==null || response.getData().size() <= 0){
                                mPresenter.setError("暂无任何内容！");
                            }else {
                                mPresenter.setSection(response.getData());
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            // Any other code sends a generic message without the empty marker, so
                            // the view shows the error image.
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void getData(String sections) {
        // The ids travel as one parameter, for example "11,12,13" as built by setSection.
        OkHttpUtils.get().url("http://conf.example/App_Config/app/topicNews")
                .addParams("siteId", "56")
                .addParams("tagName", ChannelConfig.SITE_NAME)
                .addParams("sections", sections)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonSpecialDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mPresenter.setError("获取失败，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSpecialDetail response, int id) {
                        if (response.getCode() == 200) {
                            if (response.getData()==null || response.getData().size() <= 0){
                                mPresenter.setError("暂无任何内容！");
                            }else {
                                // Only the first item's section is checked, and if it is blank the
                                // whole response is treated as empty.
                                if (StringUtils.isNotEmpty(response.getData().get(0).getSection())){
                                    mPresenter.setData(response.getData());
                                }else {
                                    mPresenter.setError("暂无任何内容！");
                                }
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！");
                        } else {
                            mPresenter.setError("获取出错，请稍后再试！");
                        }
                    }
                });
    }
}
