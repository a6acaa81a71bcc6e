/*
 * Reuses the recommended-news detail screen and overrides its layout, the extra the id is read
 * from and the share type, then adds a player once the detail is shown. The lifecycle hooks tie
 * the shared GSYVideoManager playback to this activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.detail;

import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;

/**
 * 微视频详情 (extra "newsId"): a small video is a recommended news item whose url is the video, so
 * this is the recommended-news detail (comments, sending, coin) with the video player on top.
 */
public class SmallVideoDetailActivity extends CatchNewsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smallvideo_detail;
    }

    @Override
    protected String getNewsId() {
        return getIntent().getStringExtra("newsId");
    }

    @Override
    protected int shareType() {
        return 4;
    }

    @Override
    protected void showDetail(CatchSmallBean.NewsDetail detail) {
        // super runs first, so the inherited detail view is filled before the player is set up
        // with the same detail's url and title. A null url is passed as an empty string.
        super.showDetail(detail);
        QYVideoPlayer2 videoPlayer = findViewById(R.id.video_player);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setUp(detail.getUrl() != null ? detail.getUrl() : "", true, detail.getTitle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // All videos are released before super.onDestroy, so playback stops while the activity is
        // still alive.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
