/*
 * Tracks whether a user is logged in and records a new login. Locally, a user counts as logged in
 * when the config data holds a non-empty userName. checkLogin also needs a stored Hawk token and
 * asks the server to decode it, answering through LoginCallBack. setloginSuccess writes the user
 * into Hawk and the config data, then announces the login on the event bus. The get*Message
 * methods turn each API family's numeric reply codes into user texts, because the same code means
 * different things in different families.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonToken;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Login state: the server check of the stored token, saving a login, and the texts of the
 * servers' reply codes.
 */
public class LoginUtils {

    /**
     * Each checkLogin call invokes exactly one of these two methods.
     */
    public interface LoginCallBack {
        void login(boolean isLogin);

        void error(String msg);
    }

    /**
     * Asks the server whether the stored token is still valid; without a token the answer is
     * "not logged in" at once.
     */
    public static void checkLogin(Context context, final LoginCallBack callBack) {
        // Both the stored token and the local userName are needed. If either is missing, the
        // answer is false, given synchronously before any request is made.
        if (!Hawk.contains("token") || !isLogin()) {
            callBack.login(false);
            return;
        }
        String token = Hawk.get("token");
        OkHttpUtils.post()
                .url("https://conf.platform.example/App_Config/user/decodeUserInfo")
                .addParams("token", token)
                .tag(context)
                .build()
                .execute(new GenericsCallback<JsonToken>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure reports an error rather than false, so the
                        // caller can tell "not logged in" apart from "could not check".
                        callBack.error("登录接口出现异常状况");
                    }

                    @Override
                    public void onResponse(JsonToken response, int id) {
                        // Only code 200 with a decoded user counts as logged in. Any other code,
                        // or 200 without data, reports not logged in.
                        callBack.login(response.getCode() == 200 && response.getData() != null);
                    }
                });
    }

    /**
     * This method is package-private, and RouterManager uses it to gate screens. The config value
     * is cast to String, and isEmpty treats null, blank and "null" as logged out.
     */
    static boolean isLogin() {
        return StringUtils.isNotEmpty((String) AppContext.getApp().getConValue("userName"));
    }

    /**
     * Stores the logged-in user, fills confData with it and tells the app.
     */
    public static void setloginSuccess(UserInfoBean bean, String loginType) {
        // The whole bean is kept under "login", and the config entries below are the copies the
        // rest of the app reads.
        Hawk.put("login", bean);
        AppContext app = AppContext.getApp();
        if (StringUtils.isEmpty(bean.getNickName())) {
            // Without a nickname, the masked username stands in: 13812345678 shows as 138****5678.
            app.getConfData().put("nickName", StringUtils.encodePhoneNum(bean.getUsername()));
        } else {
            app.getConfData().put("nickName", bean.getNickName());
        }
        app.getConfData().put("userName", bean.getUsername());
        app.getConfData().put("headicon", bean.getLogo());
        app.getConfData().put("code", bean.getCode());
        app.getConfData().put("inviteCode", bean.getInviteCode());
        // An empty or missing sex is stored as "C".
        app.getConfData().put("sex", StringUtils.isEmpty(bean.getSex()) ? "C" : bean.getSex());
        app.getConfData().put("email", bean.getEmail());
        app.getConfData().put("phoneNum", bean.getTelphone());
        // The token is copied only if it was saved before this call. Saving it afterwards leaves
        // loginToken unset.
        if (Hawk.contains("token")) {
            app.getConfData().put("loginToken", Hawk.get("token"));
        }
        // The event is posted after the config data is filled, so subscribers read the new user.
        BusFactory.getBus().post(new Event.LoginMessage(true));
        // loginType is passed through unchanged as the name of the logged event.
        ActionLogUtils.getInstance().onEvent(loginType);
    }

    /**
     * Login and register replies.
     */
    public static String getMessage(int code) {
        // Codes 201 to 205 are the login and register errors. Any other code gives the generic
        // text with the number, so 500 gives "操作失败(500)！".
        switch (code) {
            case 201:
                return "用户名或密码错误！";
            case 202:
                return "用户不存在！";
            case 203:
                return "用户已存在！";
            case 204:
                return "验证码错误或已过期！";
            case 205:
                return "请求过于频繁，请稍后再试！";
            default:
                return "操作失败(" + code + ")！";
        }
    }

    /**
     * Circle (posts, follows) replies.
     */
    public static String getCircleMessage(int code) {
        // These are the same numbers as getMessage with circle meanings; for example, 203 here is
        // a sensitive-word rejection.
        switch (code) {
            case 201:
                return "参数错误！";
            case 202:
                return "暂无数据！";
            case 203:
                return "内容包含敏感词汇！";
            case 204:
                return "您已被禁言！";
            case 205:
                return "操作过于频繁，请稍后再试！";
            default:
                return "操作失败(" + code + ")！";
        }
    }

    /**
     * Score (coins, messages) replies.
     */
    public static String getScoreMessage(int code) {
        // Only 201 to 203 are named here, so 204 and above fall through to the generic text.
        switch (code) {
            case 201:
                return "参数错误！";
            case 202:
                return "暂无数据！";
            case 203:
                return "积分不足！";
            default:
                return "操作失败(" + code + ")！";
        }
    }

    /**
     * Volunteer practice replies.
     */
    public static String getPracticeMessage(int code) {
        // Here 203 means the user is not a volunteer.
        switch (code) {
            case 201:
                return "参数错误！";
            case 202:
                return "暂无数据！";
            case 203:
                return "您还不是志愿者！";
            default:
                return "操作失败(" + code + ")！";
        }
    }
}
