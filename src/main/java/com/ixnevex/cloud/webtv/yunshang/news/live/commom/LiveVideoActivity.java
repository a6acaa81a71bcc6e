/*
 * Places the live and replay player fragment, built from the "id" extra, in the title layout. The
 * back key first leaves full-screen video before it leaves the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Route "live_video" (extra "id", the program id): hosts the TV live and replay player,
 * LiveVideoFragment. The views named here are the fragment's.
 */
public class LiveVideoActivity extends BaseActivity {
    QYVideoPlayer videoPlayer;
    TextView title;
    ImageView shareBtn;
    TextView scanNum;
    TextView summary;
    ListView menuListView;
    RecyclerView recyclerView;
    LinearLayout menuLayout;
    LoadingLayout contentMask;
    LoadingLayout loadMask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        // Checking by tag means a fragment restored after recreation is reused rather than joined
        // by a second player.
        if (getSupportFragmentManager().findFragmentByTag("live_video") == null) {
            LiveVideoFragment fragment = LiveVideoFragment.newInstance(getIntent().getStringExtra("id"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_layout, fragment, "live_video")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it has just left full-screen playback, and the key
        // press is then used up. So the first back press exits full screen and the second one
        // closes the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
