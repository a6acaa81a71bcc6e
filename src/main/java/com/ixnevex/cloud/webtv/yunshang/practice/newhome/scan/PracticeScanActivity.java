/*
 * Scans a QR code with the camera and signs the current user in or out of an activity using the
 * decoded text. init swaps a capture fragment carrying analyzeCallback into the layout. A
 * successful decode stores the user name and code, then asks the presenter to sign in. The answer
 * comes back as signSuccess, which closes the screen, or as signError, which stays open for
 * another scan. It can also come back as isSignOut, which asks the user whether to resend the same
 * stored values as a sign-out.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.OtherDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PracticeScanActivity extends NewBaseActivity implements PracticeScanContract.PracticeScanView {


    @BindView(R.id.light_btn)
    ToggleButton lightBtn;

    private PracticeScanPresenter mPresenter;

    /**
     * Kept from the last successful decode so the sign-out button in isSignOut can resend them;
     * both are null until a scan succeeds.
     */
    private String username;
    private String code;

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The loading indicator shown here is closed by signSuccess or signError.
            showLoading();
            // The value stored under "userName" is what the model sends as the phone parameter.
            username = (String) AppContext.getApp().getConValue("userName");
            code = result;
            mPresenter.doSign(username, code, "signIn");
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a toast and does not start a request.
            showToast("解析二维码失败！");
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_scan;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.fullScreen(true).init();
    }

    @Override
    protected void init() {
        // Created before the fragment is attached, because analyzeCallback calls mPresenter as
        // soon as a code is decoded.
        mPresenter = new PracticeScanPresenter(this);
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.practice_scan_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }


    @Override
    protected void setListener() {
        lightBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle's checked state maps directly onto the camera light, on when checked
                // and off when not.
                if (isChecked) {
                    CodeUtils.isLightEnable(true);
                } else {
                    CodeUtils.isLightEnable(false);
                }
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        // Cancel closes the scanner without sending any sign request.
        finish();
    }

    @Override
    public void signSuccess(String msg) {
        dismissLoading();
        showToast(msg);
        // The screen closes after a successful sign-in or sign-out, so one visit produces at most
        // one success.
        finish();
    }

    @Override
    public void signError(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void isSignOut() {
        // The dialog cannot be dismissed by the back key or an outside tap, so the user must
        // choose. Negative closes the screen, and positive resends the stored username and code
        // with signType "signOut".
        new OtherDialog.Builder(this).setContentView(R.layout.dialog_edu_course_teacher).setCancelable(false).setCanceledOnTouchOutside(false).setText(R.id.title, "已签到，是否签退？如果提前签退将会影响您的服务时长！")
                .setOnClickListener(R.id.negative_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.doSign(username, code, "signOut");
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report this page to ActionLogUtils under the same key,
        // "practiceScan".
        ActionLogUtils.getInstance().onResume(this,"practiceScan");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceScan");
    }
}
