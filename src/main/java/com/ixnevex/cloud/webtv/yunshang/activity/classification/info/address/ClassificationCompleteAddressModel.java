/*
 * Fetches street and community lists over HTTP and converts each response into AddressBean lists
 * for the shared address pop-up, so the same view code can show either kind. Each request ends in
 * exactly one presenter call: setList with a non-empty list, or setError with a message. The
 * street call takes no arguments. The community call is scoped to a street id and a page number.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info.address;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationCommunity;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonClassificationStreet;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClassificationCompleteAddressModel implements ClassificationCompleteAddressContract.ClassificationCompleteAddressModel {

    private ClassificationCompleteAddressPresenter mPresenter;

    public ClassificationCompleteAddressModel(ClassificationCompleteAddressPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getList() {
        // Streets come from a single request carrying only the fixed siteId, with no page
        // parameter.
        OkHttpUtils.get().url("http://actapi.classification.example/street/list")
                .addParams("siteId", "56")
                .build()
                .execute(new GenericsCallback<JsonClassificationStreet>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Request failures get the same retry message as unexpected response
                        // codes.
                        mPresenter.setError("获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonClassificationStreet response, int id) {
                        if (response.getCode() == 200) {
                            // A 200 response with null or empty data is treated like code 202,
                            // meaning "no streets". This way setList never receives an empty list.
                            if (response.getData() != null && response.getData().size() > 0) {
                                List<ClassificationCompleteAddressPopWindow.AddressBean> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    // Each street entry is wrapped in its own AddressBean through
                                    // setStreetBean, in the server's order. Three streets give a
                                    // list of three beans.
                                    ClassificationCompleteAddressPopWindow.AddressBean bean = new ClassificationCompleteAddressPopWindow.AddressBean();
                                    bean.setStreetBean(response.getData().get(i));
                                    list.add(bean);
                                }
                                mPresenter.setList(list);
                            } else {
                                mPresenter.setError("暂无任何街道信息！");
                            }
                        } else if (response.getCode() == 202) {
                            mPresenter.setError("暂无任何街道信息！");
                        } else {
                            mPresenter.setError("获取失败，请重新尝试！");
                        }
                    }
                });
    }

    @Override
    public void getList(int streetId, int page) {
        // Both ids are sent as decimal strings, so streetId 7 and page 1 become "7" and "1". The
        // page value is passed through as given, so the caller decides where numbering starts.
        OkHttpUtils.get().url("http://actapi.classification.example/street/communityList")
                .addParams("siteId", "56")
                .addParams("streetId", streetId + "")
                .addParams("page", page + "")
                .build()
                .execute(new GenericsCallback<JsonClassificationCommunity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError("获取失败，请重新尝试！");
                    }

                    @Override
                    public void onResponse(JsonClassificationCommunity response, int id) {
                        if (response.getCode() == 200) {
                            // The rules match the street list: only a non-empty 200 response
                            // reaches setList. Empty data and code 202 both report that there are
                            // no communities.
                            if (response.getData() != null && response.getData().size() > 0) {
                                List<ClassificationCompleteAddressPopWindow.AddressBean> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    ClassificationCompleteAddressPopWindow.AddressBean bean = new ClassificationCompleteAddressPopWindow.AddressBean();
                                    // Filled with setCommunityBean rather than setStreetBean, so
                                    // each bean carries community data only.
                                    bean.setCommunityBean(response.getData().get(i));
                                    list.add(bean);
                                }
                                mPresenter.setList(list);
                            } else {
                                mPresenter.setError("暂无任何社区信息！");
                            }
                        } else if (response.getCode() == 202) {
                            // Code 202 means no communities for this street and page. Every other
                            // code falls through to the retry message.
                            mPresenter.setError("暂无任何社区信息！");
                        } else {
                            mPresenter.setError("获取失败，请重新尝试！");
                        }
                    }
                });
    }

}
