/*
 * Records user-behaviour events as ActionLogBean records in a list persisted by Hawk under
 * ACTION_KEY. getAction fills the shared fields (time, user, device, network, versions). The
 * onEvent overloads, doShare and onPause add their own fields and pass the record to saveData,
 * which appends it to the stored list. onResume must run before onPause for the same scene,
 * because onPause checks the scene and start time onResume left. getActionData returns what has
 * built up, and clearData removes it.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.action;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActionLogBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActionLogUtils {

    public static String deviceId;
    /**
     * netWork is checked against ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. Its default of 0
     * equals TYPE_MOBILE, so until it is assigned each record reports 4G. Any other type leaves
     * the network state unset.
     */
    public static int netWork;


    /**
     * The single shared instance means sTime and mNowScene track one open scene for all callers.
     */
    private static ActionLogUtils actionLogUtils = new ActionLogUtils();
    private String mNowScene, mActName;
    public static String ACTION_KEY = "ACTION_KEY";

    private long sTime;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private ActionLogUtils() {

    }

    public static ActionLogUtils getInstance() {
        return actionLogUtils;
    }

    public void onEvent(String actID) {
        ActionLogBean bean = getAction();
        bean.setAction(actID);
        saveData(bean);
    }

    public void onEvent(String actID, int shopID) {
        ActionLogBean bean = getAction();
        bean.setAction(actID);
        bean.setShopId(shopID);
        saveData(bean);
    }

    public void onEvent(String actID, int adsId, int bitId) {
        ActionLogBean bean = getAction();
        bean.setAction(actID);
        bean.setAdvertiseSpaceId(adsId);
        bean.setAdvertisePutId(bitId);
        saveData(bean);
    }

    public void onEvent(String actID, String nowScene, String toScene) {
        ActionLogBean bean = getAction();
        bean.setAction(actID);
        bean.setNowScene(nowScene);
        bean.setToScene(toScene);
        saveData(bean);
    }

    public void doShare(String title, String type, String id) {
        ActionLogBean bean = getAction();
        bean.setAction(ActionConstant.SHARE);
        bean.setTitle(title);
        bean.setProId(id);
        bean.setType(type);
        saveData(bean);
    }

    public void onResume(Activity context, String nowScene) {
        sTime = System.currentTimeMillis();
        mNowScene = nowScene;
    }

    public void onPause(Activity context, String nowScene) {
        long endTime = System.currentTimeMillis();
        // only visits longer than 1 second and shorter than 2 minutes are recorded
        if (nowScene.equals(mNowScene) && (endTime - sTime) > 1000 && (endTime - sTime) < (60 * 2 * 1000)) {
            ActionLogBean bean = getAction();
            bean.setNowScene(nowScene);
            bean.setAction(ActionConstant.VISITPAGE);
            bean.setDuration((int) (endTime - sTime));
            saveData(bean);
        }
    }

    /**
     * The whole stored list is read, appended to and written back, so each call rewrites every
     * entry kept since the last clearData.
     */
    public void saveData(ActionLogBean b) {
        List<ActionLogBean> list = null;
        if (Hawk.contains(ACTION_KEY)) {
            list = Hawk.get(ACTION_KEY);
        } else {
            list = new ArrayList<>();
        }
        list.add(b);
        Hawk.put(ACTION_KEY, list);
    }

    public void clearData() {
        if (Hawk.contains(ACTION_KEY)) {
            Hawk.delete(ACTION_KEY);
        }
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so callers must check for
     * null.
     */
    public List<ActionLogBean> getActionData() {
        if (Hawk.contains(ACTION_KEY)) {
            return Hawk.get(ACTION_KEY);
        } else {
            return null;
        }
    }

    private ActionLogBean getAction() {
        ActionLogBean bean = new ActionLogBean();
        bean.setStartTime(simpleDateFormat.format(new Date()));
        // siteId is fixed at 56 and appVersion at 5.8.6 for every record, and phoneBrand joins
        // brand and model with one space.
        bean.setSiteId(56);
        bean.setUserName((String) AppContext.getApp().getConValue("userName"));
        bean.setSystemVersion(getSystemVersion());
        bean.setPhoneBrand(getDeviceBrand() + " " + getSystemModel());
        bean.setPhoneType("Android");
        bean.setDeviceId(deviceId);
        if (netWork == ConnectivityManager.TYPE_WIFI) {
            bean.setNetWorkState("WIFI");
        } else if (netWork == ConnectivityManager.TYPE_MOBILE) {
            bean.setNetWorkState("4G");
        }
        bean.setAppVersion("5.8.6");
        return bean;
    }

    /**
     * 获取手机系统版本号
     *
     * @return 系统版本号
     */
    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public String getDeviceBrand() {
        return android.os.Build.BRAND;
    }


}
