/*
 * Shows a vertical list of short videos in which one item at a time is selected, unmasked and
 * played. onCreate seeds the list with the video passed in the intent and wraps a CommonAdapter in
 * a HeaderAndFooterWrapper with one header and one footer. It then attaches a
 * RecyclerViewScrollUtil in centre mode and asks the presenter for more videos, which arrive
 * through setVideoList. When the scroll helper reports a new selection, that item is unmasked and
 * played, and a one-second Timer starts that reveals the next hint near the end of the video.
 * Completing a video selects the following item.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SmallVideoListActivity extends BaseActivity implements SmallVideoListContract.SmallVideoListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.next)
    TextView next;
    private List<CatchSmallBean.NewsDetail> mDataList;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private CommonAdapter commonAdapter;
    private SmallVideoListPresenter mPresenter;
    private GlobalNewsBean newsBean;
    private RecyclerViewScrollUtil scrollUtil;
    protected Timer processTimer;
    protected ProgressTimerTask mProgressTimerTask;
    private boolean firstPlayStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar is only requested on releases newer than KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_smallvideo_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        mPresenter = new SmallVideoListPresenter(this);
        // The activity relies on a serializable GlobalNewsBean extra under "bean"; its news id is
        // read right after initView and setListener.
        newsBean = (GlobalNewsBean) getIntent().getSerializableExtra("bean");
        initView();
        setListener();
        // Runs last because setVideoList notifies the wrapper that initView creates.
        mPresenter.getVideoList(newsBean.getNewsId());
    }

    private void initView() {


        mDataList = new ArrayList<>();
        if (newsBean != null) {
            // The opening video becomes the first list item; its news and catalog ids must be
            // numeric strings, or parseInt throws NumberFormatException.
            CatchSmallBean.NewsDetail newsDetail = new CatchSmallBean.NewsDetail(Integer.parseInt(newsBean.getNewsId()), newsBean.getCover(), Integer.parseInt(newsBean.getCatalogId()), newsBean.getTitle(), newsBean.getUrl(), newsBean.getScanNum());
            mDataList.add(newsDetail);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<CatchSmallBean.NewsDetail>(this, R.layout.item_home_small_video_list, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, CatchSmallBean.NewsDetail bean, int position) {
                TextView title = viewHolder.getView(R.id.title);
                title.setText(bean.getTitle());
                View mask = viewHolder.getView(R.id.mask);
                TextView comment = viewHolder.getView(R.id.comment);
                // A positive click count is shown as a number; otherwise a fixed label is shown.
                comment.setText(bean.getClickCount() > 0 ? "" + bean.getClickCount() : "评论");
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("detail_smallvideo").with("newsId", "" + bean.getId()).go(SmallVideoListActivity.this);
                    }
                });
                TextView share = viewHolder.getView(R.id.share);
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share board opens only after external storage write permission is
                        // granted under request code 1; a denial shows the tips dialog instead.
                        MPermissionUtils.requestPermissionsResult(SmallVideoListActivity.this,
                                1,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        MShareBoard mShareBoard = new MShareBoard(SmallVideoListActivity.this, "" + bean.getId(), bean.getTitle(), bean.getCover(), "", 4, true);
                                        mShareBoard.showPopupWindow();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(SmallVideoListActivity.this);
                                    }
                                });

                    }
                });
                TextView type = viewHolder.getView(R.id.type);
                // index is passed to the section router call: 1 to 5 for the five known section
                // ids, and 0 for any other id, which gets the default tag.
                int index = 0;
                switch (bean.getSectionId()) {
                    case 1000006:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_laugh), null, null, null);
                        type.setText("搞笑");
                        index = 1;
                        break;
                    case 1000007:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_cute), null, null, null);
                        type.setText("萌物");
                        index = 2;
                        break;
                    case 1000008:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_sport), null, null, null);
                        type.setText("运动");
                        index = 3;
                        break;
                    case 1000009:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_entertainment), null, null, null);
                        type.setText("娱乐");
                        index = 4;
                        break;
                    case 1000010:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_live), null, null, null);
                        type.setText("现场");
                        index = 5;
                        break;
                    default:
                        type.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(SmallVideoListActivity.this, R.drawable.small_video_tag_home), null, null, null);
                        type.setText("精选");
                        break;
                }
                QYVideoPlayer2 videoPlayer = viewHolder.getView(R.id.video_player);
                // Each bind creates a new thumbnail view, which Glide fills with the default cover
                // as both placeholder and error image.
                ImageView cover = new ImageView(SmallVideoListActivity.this);
                cover.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(SmallVideoListActivity.this).load(bean.getCover()).apply(new RequestOptions().placeholder(R.drawable.cover_video_default).error(R.drawable.cover_video_default)).into(cover);
                videoPlayer.setThumbImageView(cover);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.setRotateViewAuto(false);
                videoPlayer.setLockLand(true);
                // A null URL is replaced by an empty string before setUp.
                videoPlayer.setUp(bean.getUrl() != null ? bean.getUrl() : "", true, " ");
                // Copied into a variable that is never reassigned, because index is reassigned in
                // the switch and the anonymous listener below needs an effectively final value.
                int tag = index;
                videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(SmallVideoListActivity.this, true, true);
                    }
                });
                videoPlayer.setVideoListListener(new QYVideoPlayer2.VideoListListener() {
                    @Override
                    public void completion() {
                        // On completion, the next hint is hidden and the following position is
                        // selected, unless position equals size-2 or size-1; e.g. with 5 videos,
                        // completion at positions 3 and 4 does not advance.
                        next.setVisibility(View.GONE);
                        if (position != mDataList.size() - 2 && position != mDataList.size() - 1) {
                            scrollUtil.checkPosition(position + 1);
                        }
                    }

                    @Override
                    public void afterStart() {
                        // The count request goes out on every playback start of this item, with
                        // its id.
                        mPresenter.count(""+bean.getId());
                    }
                });
                // The first bind of position 1 selects and plays it; later rebinds do not. The
                // call is delayed by 300 ms because checkPosition ignores calls made before any
                // item is laid out.
                if (position == 1) {
                    mask.setVisibility(View.GONE);
                    if (!firstPlayStarted) {
                        firstPlayStarted = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollUtil.checkPosition(1);
                                videoPlayer.startPlayLogic();

                            }
                        }, 300);
                    }

                } else {
                    // Items other than position 1 stay masked until the scroll listener selects
                    // them.
                    mask.setVisibility(View.VISIBLE);
                }
                mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the mask selects this item; checkPosition ignores the tap if
                        // this position was the last one requested.
                        scrollUtil.checkPosition(position);
                    }
                });
                type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the section list with the captured section index, then releases
                        // this item's player.
                        Router.build("smallvideo").with("index", tag).go(SmallVideoListActivity.this);
                        videoPlayer.release();
                    }
                });
            }
        };

        // Header and footer inflate the same layout and sit at the first and last adapter
        // positions, which RecyclerViewScrollUtil never selects.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        View header = LayoutInflater.from(this).inflate(R.layout.item_video_list_index_view, null);
        View footer = LayoutInflater.from(this).inflate(R.layout.item_video_list_index_view, null);
        if (header != null) {
            headerAndFooterWrapper.addHeaderView(header);
        }
        if (footer != null) {
            headerAndFooterWrapper.addFootView(footer);
        }
        recycleView.setAdapter(headerAndFooterWrapper);
        // Created after the layout manager and adapter are set, since the helper casts the layout
        // manager in its constructor and reads the adapter's item count when scrolling.
        scrollUtil = new RecyclerViewScrollUtil(recycleView);
        scrollUtil.setType(RecyclerViewScrollUtil.TYPE_CENTER);

    }

    private void setListener() {
        // The next hint starts hidden; only ProgressTimerTask shows it and only completion hides
        // it again.
        next.setVisibility(View.GONE);
        scrollUtil.setListener(new RecyclerViewScrollUtil.ScrollListener() {
            @Override
            public void change(int position) {

                // The header or footer position plays the neighbouring first or last video and
                // masks the one next to it.
                if (position == 0 || position == headerAndFooterWrapper.getItemCount() - 1) {
                    if (position == 0) {
                        ViewHolder viewHolder1 = (ViewHolder) recycleView.findViewHolderForAdapterPosition(1);

                        ViewHolder viewHolder2 = (ViewHolder) recycleView.findViewHolderForAdapterPosition(2);
                        if (viewHolder1 != null) {
                            QYVideoPlayer2 videoPlayer = viewHolder1.getView(R.id.video_player);
                            startProgressTimer(videoPlayer);
                            viewHolder1.getView(R.id.mask).setVisibility(View.GONE);
                            videoPlayer.startPlayLogic();
                        }
                        if (viewHolder2 != null) {
                            viewHolder2.getView(R.id.mask).setVisibility(View.VISIBLE);
                        }
                    } else {
                        ViewHolder viewHolder1 = (ViewHolder) recycleView.findViewHolderForAdapterPosition(headerAndFooterWrapper.getItemCount() - 2);
                        ViewHolder viewHolder2 = (ViewHolder) recycleView.findViewHolderForAdapterPosition(headerAndFooterWrapper.getItemCount() - 3);
                        if (viewHolder1 != null) {
                            QYVideoPlayer2 videoPlayer = viewHolder1.getView(R.id.video_player);
                            startProgressTimer(videoPlayer);
                            viewHolder1.getView(R.id.mask).setVisibility(View.GONE);
                            videoPlayer.startPlayLogic();
                        }
                        if (viewHolder2 != null) {
                            viewHolder2.getView(R.id.mask).setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Walks every position between the header and footer; only holders currently
                    // bound are touched, and each is masked unless it is the selected one.
                    for (int i = 1; i < headerAndFooterWrapper.getItemCount() - 1; i++)
                    {
                        ViewHolder viewHolder = (ViewHolder) recycleView.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            View mask = viewHolder.getView(R.id.mask);
                            QYVideoPlayer2 videoPlayer = viewHolder.getView(R.id.video_player);
                            if (i == position) {
                                mask.setVisibility(View.GONE);
                                videoPlayer.startPlayLogic();
                                // Each selection restarts the progress timer on the newly playing
                                // player, which cancels the previous timer.
                                startProgressTimer(videoPlayer);
                            } else {
                                mask.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void stopSrcoll(int position) {
                // Each time the helper finishes a scroll, dialogs of the player at that position
                // are dismissed.
                ViewHolder viewHolder = (ViewHolder) recycleView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    QYVideoPlayer2 videoPlayer = viewHolder.getView(R.id.video_player);
                    videoPlayer.dismissDialog();
                }
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Tapping an item selects its position through the scroll helper, like a mask tap.
                scrollUtil.checkPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setVideoList(List<CatchSmallBean.NewsDetail> list) {
        // A null list adds nothing, but the wrapper is still refreshed.
        if (list != null) {
            mDataList.addAll(list);
        }
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg) {
        // Every error shows the same fixed toast, whatever msg holds, and refreshes the list.
        Toasty.normal(this, "暂无更多视频").show();
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback pause and resume follow the activity lifecycle through GSYVideoManager.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players and stops the timer so its task no longer posts to this activity.
        GSYVideoManager.releaseAllVideos();
        cancelProgressTimer();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a full-screen player if one is showing, without closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void startProgressTimer(QYVideoPlayer2 videoPlayer) {
        // Only one progress timer exists at a time; starting a new one cancels the old one.
        cancelProgressTimer();
        processTimer = new Timer();
        mProgressTimerTask = new ProgressTimerTask(videoPlayer);
        // First run after one second, then every second.
        processTimer.schedule(mProgressTimerTask, 1000, 1000);
    }

    /**
     * 取消定时任务
     */
    protected void cancelProgressTimer() {
        // Both the timer and its task are cancelled and cleared, so repeated calls do nothing.
        if (processTimer != null) {
            processTimer.cancel();
            processTimer = null;
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    private class ProgressTimerTask extends TimerTask {
        com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2 videoPlayer;

        public ProgressTimerTask(QYVideoPlayer2 videoPlayer) {
            this.videoPlayer = videoPlayer;
        }

        @Override
        public void run() {
            // Timer runs on its own thread, so the view change is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A duration of 0 is skipped; otherwise the hint shows once the whole seconds
                    // left are 3 or fewer, e.g. duration 60000 and position 56500 give 3500/1000 =
                    // 3.
                    if (videoPlayer.getDuration() != 0) {
                        if ((videoPlayer.getDuration() - videoPlayer.getCurrentPositionWhenPlaying()) / 1000 <= 3) {
                            if (next != null) {
                                next.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            });

        }
    }


}
