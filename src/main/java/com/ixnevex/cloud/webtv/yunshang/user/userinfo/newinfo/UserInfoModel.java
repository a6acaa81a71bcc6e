/*
 * Performs the three user-info requests (fetch profile, upload avatar, update details) through
 * OkHttpUtils and reports each outcome to the presenter. Every method returns at once. A success
 * or error callback on mPresenter fires later, carrying either the fetched TicketUserInfo or a
 * fixed user-facing message. Fetch and update send an encrypted body and decode the reply with the
 * same key through DeCodeGenericsCallback. Avatar upload posts plain form parameters.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import android.net.Uri;

import com.ixnevex.cloud.webtv.yunshang.base.BaseStringBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonString;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonTicketUserInfo;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel implements UserInfoContract.UserInfoModel {

    private UserInfoPresenter mPresenter;

    UserInfoModel(UserInfoPresenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void getUserInfo(String username) {
        //获取用户信息
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://ticketapi.service.example/api");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", 1);
            jsonObject.put("name", "userInfo");
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postByte()
                .url(map.get("url"))
                .content(DESedeUtil.encryptMode(map.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonTicketUserInfo>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.setUserError("获取失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonTicketUserInfo response, int id) {
                        // Only code 200 counts as success. Any other code in an otherwise
                        // completed reply goes to setUserError with a fixed message.
                        if (response.getCode() == 200) {
                            mPresenter.setUserSuccess(response.getData());
                        } else {
                            mPresenter.setUserError("用户信息验证出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void upLoadHead(String logo, String username) {
        OkHttpUtils
                .post()
                .url("http://conf.service.example/App_Config/user/uploadHead")
                .addParams("username", username)
                .addParams("logo", logo)
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also lands in onError; it is skipped here so that
                        // cancelling shows no upload-failure message.
                        if (!call.isCanceled()) {
                            mPresenter.headError("头像上传失败,请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.headSuccess("头像上传成功！");
                        } else {
                            mPresenter.headError("头像上传出错,请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void updateInfo(String accoundId, String realName, String sex, String idCard, String address, String email, String nickname) {
        // The pattern yields 17 digits, so codeKey is "Z5", those 17 digits and "XXXXX", which is
        // 24 characters. The same digits are sent as the timestamp query parameter, and the reply
        // is decoded with this key.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        String codeKey = "Z5" + time + "XXXXX";

        String url = "http://conf.service.example/App_Config/user/updateUserDetail" + "?timestamp=" + time;
        // The body is form-style text. realName, address, email and nickname pass through
        // Uri.encode, so a space becomes %20 and an & becomes %26 instead of starting a new field.
        // accoundId, sex and idCard are appended as given.
        String json = "siteId=" + 56 +
                "&realName=" + Uri.encode(realName) +
                "&userName=" + accoundId +
                "&sex=" + sex +
                "&idCard=" + idCard +
                "&address=" + Uri.encode(address) +
                "&email=" + Uri.encode(email) +
                "&nickname=" + Uri.encode(nickname);

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(codeKey, json))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseStringBean>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mPresenter.updateError("更新失败，请稍后再试！");
                    }

                    @Override
                    public void onResponse(BaseStringBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.updateSuccess("信息更新成功！");
                        } else {
                            // Appending "" turns a null message into the text "null", so the view
                            // never receives null.
                            mPresenter.updateError(response.getMessage() + "");
                        }
                    }
                });
    }
}
