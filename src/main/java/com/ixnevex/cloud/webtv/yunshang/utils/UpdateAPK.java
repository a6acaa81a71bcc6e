/*
 * Checks the server for a newer app version and offers it in a dialog. checkUpdate compares the
 * server's versionCode with the installed one. A newer version goes first to the listener's
 * getData and then to versionSuccess, which shows the dialog. Choosing update starts the download
 * service by class name, guarded by the global MyConfig.isLoading flag so a second tap does not
 * start another download. Status texts reach the listener's onState only for a manual check.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.VersionBean;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.UpdateDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Version check: asks the server for the newest version; when it is newer than this build, it is
 * handed to the listener and offered in the update dialog, whose "update" starts the download
 * service. A manual check also reports "up to date" and failures.
 */
public class UpdateAPK {

    private static final String VERSION_SERVICE = "com.ixnevex.cloud.webtv.yunshang.user.service.VersionService";

    private final Activity mActivity;
    /**
     * True for a user-started check. It controls only the status texts, not the update offer.
     */
    private final boolean manual;
    private OnStateListener mListener;

    public interface OnStateListener {
        void onState(String msg);

        void getData(VersionBean.DataBean data);
    }

    public UpdateAPK(Activity activity, boolean manual) {
        this.mActivity = activity;
        this.manual = manual;
    }

    public UpdateAPK setListener(OnStateListener listener) {
        this.mListener = listener;
        return this;
    }

    public void checkUpdate() {
        OkHttpUtils.get()
                .url("https://conf.platform.example/App_Config/version/getNewVersion")
                .addParams("siteId", "56")
                .addParams("type", "android")
                .tag(ContextUtilts.getInstance().getmContext())
                .build()
                .execute(new GenericsCallback<VersionBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is reported like any other status, so it is shown only
                        // for a manual check.
                        state("版本信息获取失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(VersionBean response, int id) {
                        // A non-200 reply, a missing version, and an equal or older code all
                        // report "up to date".
                        if (response.getCode() == 200 && response.getData() != null
                                && response.getData().getVersionCode() > localVersionCode()) {
                            // getData is called for every newer version, whether or not the check
                            // is manual.
                            if (mListener != null) {
                                mListener.getData(response.getData());
                            }
                            versionSuccess(response.getData());
                        } else {
                            state("当前已是最新版本！");
                        }
                    }
                });
    }

    /**
     * Offers this newer version in the update dialog.
     */
    public void versionSuccess(final VersionBean.DataBean data) {
        // A finishing activity cannot host the dialog, so the offer is dropped.
        if (mActivity.isFinishing()) {
            return;
        }
        new UpdateDialog.Builder(mActivity)
                .setTitle("发现新版本", R.color.global_black_lv1)
                .setVersionCode("V" + data.getVersionName(), R.color.global_gray_lv2)
                .setMessage(data.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is global, so a download started from any instance blocks this
                        // one. Nothing in this class resets it.
                        if (MyConfig.isLoading) {
                            state("新版本正在下载中...");
                            return;
                        }
                        MyConfig.isLoading = true;
                        // Named, not referenced: the service's class pulls in the home screen.
                        Intent intent = new Intent().setClassName(mActivity, VERSION_SERVICE);
                        // The service receives the download address and the version name in these
                        // extras.
                        intent.putExtra("loadUrl", data.getUrl());
                        intent.putExtra("versionName", data.getVersionName());
                        mActivity.startService(intent);
                        state("开始下载新版本...");
                    }
                })
                .show();
    }

    private void state(String msg) {
        // Both a manual check and a listener are needed; otherwise the message is dropped.
        if (manual && mListener != null) {
            mListener.onState(msg);
        }
    }

    private int localVersionCode() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives 0, so any positive server code counts as newer.
            return 0;
        }
    }
}
