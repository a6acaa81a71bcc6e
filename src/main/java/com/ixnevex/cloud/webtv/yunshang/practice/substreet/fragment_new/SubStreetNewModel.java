/*
 * Sends the street list and search requests over HTTP and reports each outcome back to the
 * presenter. getList picks one of three endpoints by type and adds a fixed siteId plus instId,
 * type and page. It turns the response code into setList or setError, with isLoadMore true for any
 * page other than "1". doSearch queries by keyword and type and always reports with isLoadMore
 * false.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeSearch;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonStreetListBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SubStreetNewModel implements SubStreetNewContract.SubStreetNewModel{

    private SubStreetNewPresenter mPresenter;

    SubStreetNewModel(SubStreetNewPresenter mPresenter){
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList(String instId,String type,String page) {
        String url = "";
        // Empty type lists site streets and "0" lists places. Any other value uses the general
        // list endpoint with type normalised to "1" or "2"; for example, "3" is sent as "2".
        if (StringUtils.isEmpty(type)){
            url = "http://api.example/street/siteStreetList";
        } else {
            if (type.equals("0")){
                url = "http://api.example/street/placeList";
            } else {
                if (type.equals("1")){
                    type = "1";
                } else {
                    type = "2";
                }
                url = "http://api.example/street/list";
            }
        }
        OkHttpUtils.get()
                .url(url)
                .addParams("siteId","56")
                .addParams("instId",instId)
                .addParams("type",type)
                .addParams("page",page)
                .build().execute(new GenericsCallback<JsonStreetListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures use the generic failure message. Page "1" gives
                        // isLoadMore false; any other page gives true.
                        mPresenter.setError("获取详情失败，请重新尝试！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonStreetListBean response, int id) {
                        // 200 with rows gives setList. 200 with no rows and 202 both give the
                        // no-content message, which the fragment's setError recognises by "暂无".
                        // Any other code is a generic failure.
                        if (response.getCode() == 200) {
                            if (response.getData()!=null && response.getData().size()>0){
                                mPresenter.setList(response.getData(), !page.equals("1"));
                            } else {
                                mPresenter.setError("暂无任何内容！", !page.equals("1"));
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何内容！", !page.equals("1"));
                        } else {
                            mPresenter.setError("获取详情失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void doSearch(String keyword,String type) {
        OkHttpUtils.get()
                .url("http://api.example/street/search")
                .addParams("key",keyword)
                .addParams("siteId","56")
                .addParams("type",type)
                .build()
                .execute(new GenericsCallback<JsonPracticeSearch>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Search has no paging, so its errors always pass isLoadMore false.
                        mPresenter.setError("网络异常，搜索失败！", false);
                    }

                    @Override
                    public void onResponse(JsonPracticeSearch response, int id) {
                        if (response.getCode() == 200) {
                            // Results are read from getData().getInst(). Null data, a null list or
                            // an empty list all count as no results.
                            if (response.getData()!=null && response.getData().getInst()!=null && response.getData().getInst().size()>0){
                                mPresenter.setSearch(response.getData().getInst());
                            } else {
                                mPresenter.setError("暂无任何相关内容！", false);
                            }
                        } else {
                            mPresenter.setError("暂无任何相关内容！", false);
                        }
                    }
                });
    }
}
