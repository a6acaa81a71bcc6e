/*
 * Draws a square QR code into an ImageView and offers sharing actions for an activity: an SMS
 * invite, a platform share through ShareUtils, and copying the user's code. The QR content comes
 * either from the "advUrl" config value or from the caller. Share link and message text are built
 * from the "userName" config value and the app name. onDestroy sets a flag that makes the SMS and
 * share paths stop.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GrayCodeUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import es.dmoral.toasty.Toasty;

public class UserShareUtil {
    private Activity activity;
    /**
     * Once set by onDestroy this flag is never cleared, so an instance cannot be reused after its
     * activity is torn down.
     */
    private boolean isDestroy = false;

    public UserShareUtil(Activity activity, int dp, ImageView qrView) {
        this.activity = activity;
        // dp is converted to pixels and used for both width and height, so the code is always
        // square.
        int dpw = StringUtils.dip2px(activity, dp);
        // If the config has no "advUrl", no bitmap is created and qrView keeps whatever it showed
        // before.
        String content = (String) AppContext.getApp().getConValue("advUrl");
        if (StringUtils.isNotEmpty(content)) {
            Bitmap bit = CodeUtils.createImage(content.trim(), dpw, dpw, null);
            if (qrView != null) {
                qrView.setImageBitmap(bit);
            }
        }
    }

    public UserShareUtil(Activity activity, int dp, String qrContent, ImageView qrView) {
        this.activity = activity;
        int dpw = StringUtils.dip2px(activity, dp);
        // qrContent is trimmed and encoded as the QR content. If it is empty, nothing is drawn.
        if (StringUtils.isNotEmpty(qrContent)) {
            Bitmap bit = CodeUtils.createImage(qrContent.trim(), dpw, dpw, null);
            if (qrView != null) {
                qrView.setImageBitmap(bit);
            }
        }
    }

    public UserShareUtil(Activity activity, int dp, String qrContent, ImageView qrView, boolean isColored) {
        this.activity = activity;
        int dpw = StringUtils.dip2px(activity, dp);
        if (StringUtils.isNotEmpty(qrContent)) {
            // isColored picks GrayCodeUtil instead of CodeUtils to draw the code; both get the
            // same trimmed content and size.
            Bitmap bit = isColored ? GrayCodeUtil.createImage(qrContent.trim(), dpw, dpw, null) : CodeUtils.createImage(qrContent.trim(), dpw, dpw, null);
            if (qrView != null) {
                qrView.setImageBitmap(bit);
            }
        }
    }

    public void sendSMS() {
        // Checked only before the link request starts; the callback itself does not look at the
        // flag.
        if (this.isDestroy) {
            return;
        }
        final String userName = (String) AppContext.getApp().getConValue("userName");
        ShareUtils.getInstance().getShareUrl(userName, 21, new ShareUtils.ShareCallBack() {
            @Override // com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils.ShareCallBack
            public void getUrlCallBack(boolean success, String url) {
                // On failure a short toast is shown and no SMS screen opens.
                if (!success) {
                    Toasty.normal(UserShareUtil.this.activity, "当前分享链接异常！", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty "smsto:" address lets the user choose the recipient; the text with
                    // the share link is placed in the "sms_body" extra.
                    Uri uri = Uri.parse("smsto:");
                    Intent localIntent = new Intent("android.intent.action.VIEW", uri);
                    localIntent.putExtra("sms_body", "身边人，身边事，本地人自己的手机APP!\n立刻点击下载，来\"" + UserShareUtil.this.activity.getString(R.string.app_name) + "\"找我\n" + url);
                    localIntent.setType("vnd.android-dir/mms-sms");
                    UserShareUtil.this.activity.startActivityForResult(localIntent, 1002);
                }
            }
        });
    }

    public void share(final String platformType) {
        // The share goes ahead only after the storage write permission is granted; denial shows
        // the tips dialog instead.
        MPermissionUtils.requestPermissionsResult(this.activity, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
            @Override // com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils.OnPermissionListener
            public void onPermissionGranted() {
                // The permission result can arrive after onDestroy, so the flag is checked again
                // inside the callback.
                if (UserShareUtil.this.isDestroy) {
                    return;
                }
                String userName = (String) AppContext.getApp().getConValue("userName");
                ShareUtils.getInstance().goSingleShare(platformType, userName, 21, "立刻点击下载，来\"" + UserShareUtil.this.activity.getString(R.string.app_name) + "\"找我", "身边人，身边事，本地人自己的手机APP!", null, UserShareUtil.this.activity);
            }

            @Override // com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils.OnPermissionListener
            public void onPermissionDenied() {
                if (!UserShareUtil.this.isDestroy) {
                    MPermissionUtils.showTipsDialog(UserShareUtil.this.activity);
                }
            }
        });
    }

    public void clipBoard() {
        String code = (String) AppContext.getApp().getConValue("code");
        // The code from the "code" config value is copied under the label "share_code_copy" and a
        // toast confirms it; isDestroy is not consulted here.
        ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService("clipboard");
        ClipData textdData = ClipData.newPlainText("share_code_copy", code);
        clipboardManager.setPrimaryClip(textdData);
        Toast.makeText(this.activity, "复制成功！", Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        this.isDestroy = true;
    }
}
