/*
 * Sends the order-list and delete requests over HTTP and turns each response into exactly one
 * presenter callback. Whether a list result is a load-more is decided only by the page string,
 * which is true for anything but "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeLoveList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeMyOrderModel implements PracticeMyOrderContract.PracticeMyOrderModel {
    private PracticeMyOrderPresenter mPresenter;

    PracticeMyOrderModel(PracticeMyOrderPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getList(String userName, final String page) {
        // Sends a fixed siteId, the user name as phone, and the page as given.
        OkHttpUtils.get().url("http://api.example/order/userOrderList")
                .addParams("siteId", "56")
                .addParams("phone", userName)
                .addParams("page", page)
                .build()
                .execute(new GenericsCallback<JsonPracticeLoveList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Example: a failed request for page "3" calls setError with isLoadMore
                        // true, so the activity keeps its list and does not show the error mask.
                        mPresenter.setError("请求失败，请重新获取！", !page.equals("1"));
                    }

                    @Override
                    public void onResponse(JsonPracticeLoveList response, int id) {
                        // Code 200 with non-empty data goes to setList. Code 200 with null or
                        // empty data, and code 202, both report "暂无任何内容！", which the activity
                        // shows as the empty state. Any other code gets a generic error.
                        if (response.getCode() == 200) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mPresenter.setList(response.getData(), !page.equals("1"));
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
    public void delete(String id, final int pos) {
        // Only the order id is sent; pos travels with the callback so deleteSuccess can name the
        // row to remove.
        OkHttpUtils.post().url("http://api.example/order/delOrder")
                .addParams("orderId", id)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.deleteError("删除失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.deleteSuccess(pos);
                        } else {
                            // Network failures and non-200 codes give the same message.
                            mPresenter.deleteError("删除失败，请稍后再试！");
                        }
                    }
                });
    }
}
