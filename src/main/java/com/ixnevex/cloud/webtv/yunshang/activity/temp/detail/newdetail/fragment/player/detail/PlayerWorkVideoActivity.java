/*
 * A full-screen activity that plays one work video from the url and cover passed as intent extras,
 * built on the player library's detail-activity base class. onCreate reads both extras before
 * calling initVideoBuilderMode, because the option builder below reads those fields. Rotation and
 * the full-screen button are turned off, and the player is released when the activity is
 * destroyed.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerWorkVideoActivity  extends GSYBaseActivityDetail {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    private String url;
    private String cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_player_work_video);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Binding has to come after setContentView so that video_player exists; until then
        // videoPlayer is null.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // With no extras the activity closes before any player setup. The player is already bound,
        // so onDestroy can still release it.
        if(extras == null){
            finish();
            return;
        }
        // getString returns null for a missing key; neither value is checked further.
        url = extras.getString("url");
        cover = extras.getString("cover");
        initVideoBuilderMode();
        // Keeps the player from following device rotation, in line with
        // getDetailOrientationRotateAuto returning false.
        orientationUtils.setRotateWithSystem(false);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Each call builds a new thumbnail view. Glide fills it asynchronously, and FIT_XY
        // stretches the cover to the view's bounds.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(PlayerWorkVideoActivity.this)
                .load(cover)
                .into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setRotateWithSystem(false)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true);
    }

    /**
     * Left empty, so full-screen clicks do nothing; onCreate also hides the button.
     */
    @Override
    public void clickForFullScreen() {

    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }
}
