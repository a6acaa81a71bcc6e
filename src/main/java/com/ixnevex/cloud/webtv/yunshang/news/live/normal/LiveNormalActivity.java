/*
 * Shows one ordinary live stream. The activity reads newsId and liveType from its intent, asks
 * LiveNormalPresenter for the item, and shows a loading mask until the presenter calls setData,
 * setError or setNetError. setData fills the title and summary, then sets up the QYVideoPlayer
 * with the first stream path and starts it; the share and reload listeners reuse newsId. Lifecycle
 * callbacks pause and resume the player unless the type is audio, report page views to two
 * analytics services, and release the player on destroy.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

public class LiveNormalActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {

    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.live_title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    /**
     * Stream address taken from the first static file path; it is an empty string when the item
     * has none.
     */
    private String url;
    private String newsId;
    private String liveType;
    /**
     * Item from the last setData call; it is null until then, which the share button checks.
     */
    private LiveNormalBean mBean;
    private LiveNormalPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏与应用标题栏融为一体
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // The translucent status bar is applied only above KitKat; the same check guards the
            // status-bar flags in the player's state listener.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_live_normal);
        // Views must be bound before initView and setListener use loadMask and shareBtn, or those
        // fields would still be null.
        ButterKnife.bind(this);
        // The presenter is created before getData is called below; newsId is null if the intent
        // lacks the extra, and it is passed on as is.
        mPresenter = new LiveNormalPresenter(this);
        newsId = getIntent().getStringExtra("newsId");
        liveType = getIntent().getStringExtra("liveType");
        //初始化View
        initView();
        //添加点击监听
        setListener();
        //获取新闻详情
        mPresenter.getData(newsId);
    }

    private void initView() {
        // Starts in the loading state; setData, setError or setNetError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
    }

    private void setListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing asks for external storage write permission with request code 1; if it is
                // denied, a tips dialog is shown instead.
                MPermissionUtils.requestPermissionsResult(LiveNormalActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // mBean is set only by setData, so tapping share before the item loads
                        // shows a wait toast.
                        if (mBean != null) {
                            new MShareBoard(LiveNormalActivity.this, newsId, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), "18106701", 1)
                                    .showPopupWindow();
                        } else {
                            Toasty.normal(LiveNormalActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(LiveNormalActivity.this);
                    }
                });
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button reads "加载中..." while the request runs; setData, setError and
                // setNetError set it back to "点击重试~~".
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(newsId);
            }
        });
    }

    @Override
    public void setData(LiveNormalBean bean) {
        // Restores the retry label in case this load came from a reload.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        if (StringUtils.isEmpty(mBean.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(mBean.getTitle());
        }
        if (StringUtils.isEmpty(mBean.getSummary())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        }
        //视频播放地址
        if (mBean.getStaticfilepaths() != null && mBean.getStaticfilepaths().size() > 0) {
            // Only the first static file's player path is played; with no paths, url is empty and
            // setUp receives an empty address.
            url = mBean.getStaticfilepaths().get(0).getPlayerpath();
        } else {
            url = "";
        }
        //添加缩略图
        ImageView thumbImageView = new ImageView(this);
        // The thumbnail is a new ImageView filled by Glide, with icon_live_no_img as both
        // placeholder and error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.icon_live_no_img)
                .placeholder(R.drawable.icon_live_no_img);
        Glide.with(this).load(mBean.getLogo()).apply(options).into(thumbImageView);
        // Each setData call, including one after a reload, sets the thumbnail, player settings,
        // address and listeners again.
        videoPlayer.setThumbImageView(thumbImageView);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        videoPlayer.setUp(url, true, "");
        //增加全屏监听
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(LiveNormalActivity.this, true, true);
            }
        });
        //设置全屏与竖屏的状态栏监听
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void state(boolean isLand) {
                // In landscape the system UI is made visible; otherwise the status bar is hidden.
                // Both apply only above KitKat.
                if (isLand) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                } else {
                    //设置状态栏隐藏
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }
                }
            }

            @Override
            public void closeRadio() {

            }
        });
        //返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button closes the activity directly, without the
                // fullscreen check in onBackPressed.
                finish();
            }
        });
        //自动开始播放
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void setNetError(String error) {
        // Network failures show the no-network page with the presenter's message; its retry button
        // triggers onReload.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
    }

    @Override
    public void setError(String error) {
        // Other load failures, such as a null bean, show the error page with the presenter's
        // message and the same retry path.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Audio live types skip the player's resume and pause. The comparison ignores case and
        // treats a null liveType as not audio.
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoResume();
        }
        // Baidu and Umeng page tracking both use the page name "电台直播"; the matching end calls are
        // in onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "电台直播");
        MobclickAgent.onPageStart("电台直播");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        if (!"audio".equalsIgnoreCase(liveType)) {
            videoPlayer.onVideoPause();
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "电台直播");
        MobclickAgent.onPageEnd("电台直播");
        MobclickAgent.onPause(this);
        // super.onPause runs last, after the player and analytics have been paused.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the activity's own teardown, so its resources are not kept
        // once the screen is gone.
        videoPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // If the player was in window fullscreen, back only leaves fullscreen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
