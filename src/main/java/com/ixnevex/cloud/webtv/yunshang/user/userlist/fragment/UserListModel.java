/*
 * Sends the four user-list requests: fans list, follow list, follow and unfollow. Each request
 * takes a millisecond timestamp and puts it both in the URL query and inside a per-request key. It
 * encrypts a query-string body with DESedeUtil under that key and posts it as bytes. The callback
 * gets the same key to decode the reply. Every outcome goes back to the presenter: list loads
 * report code 0 for a transport failure and code 1 for a non-200 server code, while follow and
 * unfollow have their own error callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userlist.fragment;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleList;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserListModel implements UserListContract.UserListModel {

    /**
     * The presenter is the only way results get back to the view.
     */
    private UserListPresenter mPresenter;

    public UserListModel(UserListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getFans() {
        // 17 digits: year, month, day, hour, minute, second and millisecond. The one value is
        // shared by the URL and the key, so the two always match within a request.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        String userName = (String) AppContext.getApp().getConValue("userName");
        // The method field is the only part that differs from getFollow; the user is the logged-in
        // name read from AppContext.
        String json = "siteId=56&method=fansList&username=" + userName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), key) {
                    // Any transport or decode failure is reported as code 0, which the presenter
                    // shows as the no-network state.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleList response, int id) {
                        // Only 200 counts as success; any other code is turned into a message by
                        // LoginUtils.getCircleMessage and sent as code 1.
                        if (response.getCode() == 200) {
                            //成功返回数据
                            mPresenter.setDatas(response.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void getFollow() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        String userName = (String) AppContext.getApp().getConValue("userName");
        // Same request as getFans except for the followList method.
        String json = "siteId=56&method=followList&username=" + userName;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleList response, int id) {
                        if (response.getCode() == 200) {
                            //成功返回数据
                            mPresenter.setDatas(response.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void doFollow(String dstUsername, final ImageView follow, final int position) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        String userName = (String) AppContext.getApp().getConValue("userName");
        // dstUsername is the user being followed, next to the logged-in username.
        String json = "siteId=56&method=follow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The reply is only a BaseBean because no data is read from it, only the
                        // code.
                        if (response.getCode() == 200) {
                            mPresenter.followSuccess("关注成功！", follow, position);
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void undoFollow(String dstUsername, final ImageView follow, final int position) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String key = "KEY_PREFIX" + time + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + time;
        String userName = (String) AppContext.getApp().getConValue("userName");
        String json = "siteId=56&method=unfollow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(key, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.unFollowError("网络异常，取关失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            // The button and the position are passed on unused by the fragment's
                            // unFollowSuccess, which reloads the list instead.
                            mPresenter.unFollowSuccess("取关成功！", follow, position);
                        } else {
                            mPresenter.unFollowError(LoginUtils.getCircleMessage(response.getCode()));
                        }
                    }
                });
    }
}
