/*
 * Shows a volunteer's check-in QR code. On creation it reads the volunteer id, an isHome flag and
 * an optional title from the intent, sets up the views, then asks the presenter for the volunteer
 * detail. The detail callback fills in name, avatar and a QR bitmap; the error callback turns the
 * loading layout into an error or empty state, and its reload button repeats the same request.
 * When isHome is set, a scan button asks for camera permission and then opens the scan screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PracticeQRCodeActivity extends BaseActivity implements PracticeQRCodeContract.PracticeQRCodeView {
    private String volId;
    /**
     * Overwritten from the intent in onCreate, where a missing extra gives true, so the scan
     * button shows unless the caller passes false.
     */
    private boolean isHome = false;
    private String titleName;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.qr_img)
    ImageView qrImg;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.to_scan)
    ImageButton toScan;
    @BindView(R.id.title)
    TextView title;

    private PracticeQRCodePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_qr_code);
        ButterKnife.bind(this);

        // Light status bar icons need API 23; on older versions the default status bar is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        volId = getIntent().getStringExtra("volId");
        isHome = getIntent().getBooleanExtra("isHome", true);
        titleName = getIntent().getStringExtra("title");
        mPresenter = new PracticeQRCodePresenter(this);
        initView();
        setListener();
        // Runs after initView and setListener so the loading state and reload handler are in place
        // before any reply arrives.
        mPresenter.getDetail(volId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        if (StringUtils.isEmpty(titleName)) {
            title.setText("打卡签到");
        } else {
            title.setText(titleName);
        }
        if (isHome) {
            toScan.setVisibility(View.VISIBLE);
        } else {
            toScan.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text while the retry runs; setDetail and setError
                // both set it back to the retry text.
                loadMask.setReloadButtonText("加载中..."); 
                mPresenter.getDetail(volId);
            }
        });
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        name.setText(bean.getName());
        Glide.with(this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        // The QR image is a square of 200 dp converted to pixels for this screen's density.
        int gridWidth = StringUtils.dip2px(this,  200);
        if (StringUtils.isNotEmpty(bean.getQrcode())) {
            // The code content is trimmed before encoding; when it is empty no bitmap is made and
            // the image view keeps whatever it showed before.
            Bitmap bitmap = CodeUtils.createImage(bean.getQrcode().trim(), gridWidth, gridWidth, null);
            qrImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // With no network the network-error image and text win, whatever the message says.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" is treated as an empty result rather than a failure and
            // gets the empty-content image; either way the message text is shown.
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.to_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.to_scan:
                // The scan screen opens only once camera permission is granted; on denial nothing
                // further happens here.
                AndPermission.with(this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                RouterManager.router("practice_scan", PracticeQRCodeActivity.this);
                            }
                        })
                        .start();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same page key so the action log can pair the start and
        // end of a visit.
        ActionLogUtils.getInstance().onResume(PracticeQRCodeActivity.this, "practiceQRCode");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(PracticeQRCodeActivity.this, "practiceQRCode");
    }
}
