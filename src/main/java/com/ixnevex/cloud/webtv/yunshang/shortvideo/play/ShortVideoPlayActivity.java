/*
 * Plays a vertical, one-item-per-page feed of short videos that the caller passes in through the
 * intent, together with the start position, the list type and the next page number.
 * ViewPagerLayoutManager reports when the first layout is done, when a page is selected and when a
 * page is released. Selecting a new page sends a detail request through the presenter, and its
 * setDetail or setError reply starts playback in that page's holder. The shared fields
 * curPosition, workId and viewHolder link each reply to the page on screen. Child clicks open
 * comments, sharing or liking, and the shoot button checks the stored activity state, permissions
 * and login before routing to recording.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment.ShortVideoCommentPopupWindow;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager.OnViewPagerListener;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.pagerlayoutmanager.ViewPagerLayoutManager;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.ListVideoView;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.OnItemChildClickListener;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.VideoAdapter;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player.VideoManager;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.umeng.socialize.UMShareAPI;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShortVideoPlayActivity extends BaseActivity implements OnViewPagerListener, ShortVideoPlayContract.ShortVideoPlayView {

    /**
     * Snaps one item per page and calls this activity back through OnViewPagerListener with
     * onInitComplete, onPageSelected and onPageRelease.
     */
    ViewPagerLayoutManager pagerLayoutManager;
    VideoAdapter videoAdapter;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list for the adapter; setDetail and setData change it in place and then pass it to
     * the adapter again.
     */
    private List<ShortVideoBean> mDataList;
    /**
     * Adapter index of the page on screen, starting from the intent's "position" (default 0); it
     * indexes mDataList, so it must stay in range.
     */
    private int curPosition;
    /**
     * Holder of the page last passed to playVideo; it is null when that position was not laid out,
     * and the like, share-count and comment-count updates write into it.
     */
    private VideoAdapter.VideoViewHolder viewHolder;
    private ShortVideoPlayPresenter mPresenter;
    /**
     * Id of the current item as a string; setDetail drops any reply whose id differs from it.
     */
    private String workId;
    private String activityId;
    private String shootActId;
    private String userName;
    /**
     * List kind from the intent (default 0): 0 turns load-more off, and any other value turns it
     * on and is passed to getData as its third argument.
     */
    private int type;
    /**
     * Next page to request on load-more, 2 when the intent has none; it goes up by one only after
     * a successful setData.
     */
    private int page;
    /**
     * True from initView until the first detail reply; while it is set, onPageSelected requests
     * detail even when the position has not changed.
     */
    private boolean isFirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_short_video_play);
        ButterKnife.bind(this);
        activityId = getIntent().getStringExtra("actId");
        // "actId" is the key of the list being paged (a tag id or a phone for some types); callers
        // whose key is not the activity id send the activity id as "id" for the shoot button.
        shootActId = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : activityId;
        curPosition = getIntent().getIntExtra("position",0);
        // Precondition: the intent carries a bundle under "list" that holds the list as a
        // Serializable under "bean"; otherwise getBundleExtra returns null and this line throws.
        mDataList = (List<ShortVideoBean>) getIntent().getBundleExtra("list").getSerializable("bean");
        type = getIntent().getIntExtra("type",0);
        page = getIntent().getIntExtra("page",2);
        mPresenter = new ShortVideoPlayPresenter(this);
        initView();
        setListener();

        // Without a stored login the detail request is sent with the literal "1" as the user
        // value; a successful like later replaces it with the logged-in name.
        if (Hawk.contains("login")){
            userName = (String) AppContext.getApp().getConValue("userName");
        }else{
            userName = "1";
        }
        // workId is set before the request so that setDetail accepts the matching reply.
        workId = "" + mDataList.get(curPosition).getId();
        mPresenter.getDetail(workId,userName);
    }

    private void initView() {
        isFirst = true;
        BusFactory.getBus().register(this);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Pull-to-refresh stays off; only the load-more footer is used, and only for a non-zero
        // type.
        refresh.setEnableRefresh(false);
        if (type == 0){
            refresh.setEnableLoadMore(false);
        }else {
            refresh.setEnableLoadMore(true);
        }

        pagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(this);

        videoAdapter = new VideoAdapter(this,recycleView);
        recycleView.setLayoutManager(pagerLayoutManager);
        recycleView.setAdapter(videoAdapter);
        videoAdapter.setData(mDataList);
        // Puts the starting item on the first page; onInitComplete then plays curPosition once
        // layout is complete.
        recycleView.scrollToPosition(curPosition);
    }

    private void setListener() {
        recycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当手指松开时，检测当前滑动状态，外面是否可滑动，以及当前item位置是否已停止滑动
                if (event.getActionMasked() == MotionEvent.ACTION_UP && recycleView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                        && pagerLayoutManager.findSnapPosition() == 0 && recycleView.getChildAt(0).getY() == 0 && recycleView.canScrollVertically(1)) {
                    recycleView.stopScroll();
                }
                // Returning false lets the RecyclerView handle the touch as usual; the listener
                // only adds the stopScroll in that one case.
                return false;
            }
        });

        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onClickListener(View view, Object object, int position) {
                // Only the share case uses the tapped bean; comment and like use curPosition and
                // workId, so they always act on the page that was last selected.
                final ShortVideoBean videoBean = (ShortVideoBean) object;
                switch (view.getId()) {
                    case R.id.comment:
                        // The comment icon and the comment count open the same popup, passing the
                        // current work id and the comment count held in the list.
                        new ShortVideoCommentPopupWindow(ShortVideoPlayActivity.this, workId,mDataList.get(curPosition).getCommentNumber()).showPopupWindow();
                        break;
                    case R.id.comment_num:
                        new ShortVideoCommentPopupWindow(ShortVideoPlayActivity.this, workId,mDataList.get(curPosition).getCommentNumber()).showPopupWindow();
                        break;
                    case R.id.forword_num: {
                        // Sharing needs write-storage permission; a successful share comes back as
                        // the shareSuccess event, which refreshes the share count.
                        MPermissionUtils.requestPermissionsResult(ShortVideoPlayActivity.this, 1,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        new MShareBoard(ShortVideoPlayActivity.this, ""+videoBean.getId(), videoBean.getTitle(), videoBean.getLogo(), "", 24, false).showPopupWindow();
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(ShortVideoPlayActivity.this);
                                    }
                                });
                        break;
                        }
                    case R.id.like_num: {
                        LoginUtils.checkLogin(ShortVideoPlayActivity.this, new LoginUtils.LoginCallBack() {
                            @Override
                            public void login(boolean success) {
                                if (success) {
                                    // The name is read again here because userName may still hold
                                    // the "1" fallback from onCreate.
                                    userName = (String) AppContext.getApp().getConValue("userName");
                                    mPresenter.doPraise(workId,userName);
                                } else {
                                    Toasty.normal(ShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                                    RouterManager.routerLogin(ShortVideoPlayActivity.this, 0);
                                }
                            }

                            @Override
                            public void error(String msg) {

                            }
                        });
                        break;
                        }
                    default:
                        break;
                }
            }

            @Override
            public void onClickListener(View view, Object object, int position,boolean state) {

            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for page `page` of the list keyed by activityId; setData or setDataError
                // then closes the footer's loading state.
                mPresenter.getData(activityId,page+"",type);
            }
        });
    }

    @OnClick({R.id.close_btn, R.id.shoot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.shoot_btn:
                // The stored activity state decides what the shoot button does; null is mapped to
                // "" because a switch on a null String throws NullPointerException.
                String shortVideoState = (String) AppContext.getApp().getConValue("short_video_state");
                switch (shortVideoState == null ? "" : shortVideoState) {
                    case "BEGINNING":
                        // Recording needs storage, camera and audio permissions, then a valid
                        // login, and only then routes to the shoot screen with shootActId.
                        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                                new MPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        LoginUtils.checkLogin(ShortVideoPlayActivity.this, new LoginUtils.LoginCallBack() {
                                            @Override
                                            public void login(boolean success) {
                                                if (success) {
                                                    // isMi8 picks the "short_video_shoot2" route instead
                                                    // of "short_video_shoot"; both receive the same id.
                                                    if (StringUtils.isMi8()){
                                                        Router.build("short_video_shoot2").with("id", shootActId).go(ShortVideoPlayActivity.this);
                                                    }else{
                                                        Router.build("short_video_shoot").with("id", shootActId).go(ShortVideoPlayActivity.this);
                                                    }
                                                } else {
                                                    Toasty.normal(ShortVideoPlayActivity.this, "尚未登录或登录已失效！").show();
                                                    RouterManager.routerLogin(ShortVideoPlayActivity.this, 0);
                                                }
                                            }

                                            @Override
                                            public void error(String msg) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied() {
                                        MPermissionUtils.showTipsDialog(ShortVideoPlayActivity.this);
                                    }
                                });
                        break;
                    case "END":
                        showToast("活动已结束！", 4);
                        break;
                    // Any state other than BEGINNING or END, including a missing one, is reported
                    // as not started.
                    default:
                        showToast("活动未开始！", 4);
                        break;
                }
                break;
        }
    }


    @Override
    public void onInitComplete() {
        // Starts the first page right after the first layout; a later call for the same page does
        // nothing while it is already playing.
        playVideo(curPosition);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Hides the tag on the page being left before the selection changes.
        if (viewHolder != null && viewHolder.videoTag != null){
            viewHolder.videoTag.setVisibility(View.GONE);
        }
        if (isFirst){
            curPosition = position;
            workId = "" + mDataList.get(position).getId();
            mPresenter.getDetail(workId,userName);
        }else {
            // For example, swiping from page 3 to page 4 sets curPosition to 4, sets workId to
            // item 4's id and requests its detail, while selecting page 3 again does nothing;
            // playback of the new page starts only when the reply arrives.
            if (position != curPosition){
                curPosition = position;
                workId = "" + mDataList.get(position).getId();
                mPresenter.getDetail(workId,userName);
            }
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // releaseVideo releases every player through VideoManager, not just the player at this
        // position.
        releaseVideo(position);
    }

    private void playVideo(int position) {
        // Returns null when this position is not laid out; nothing is played in that case.
        viewHolder = (VideoAdapter.VideoViewHolder) recycleView.findViewHolderForLayoutPosition(position);
        ShortVideoBean shortVideoBean = videoAdapter.getDataByPosition(position);
        // Set-up runs only for a player that is not already playing, so repeated calls from
        // onInitComplete, setDetail and setError do not restart the video.
        if (viewHolder != null && !viewHolder.videoView.isPlaying()) {
            //播放url
            viewHolder.videoView.setVideoPath(shortVideoBean.getVideoUrl());
            viewHolder.videoView.getMediaPlayer().setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // The cover image stays visible until the first video frame is rendered; on a
                    // rotation change, extra gives the rotation applied to the view.
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        viewHolder.sdvCover.setVisibility(View.INVISIBLE);
                    }else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED){
                        viewHolder.videoView.setRotation(extra);
                    }
                    return false;
                }
            });
            viewHolder.videoView.getMediaPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    showToast("视频出错，加载失败！", 4);
                    // Returning false leaves the player's own error handling to run after the
                    // toast.
                    return false;
                }
            });
            viewHolder.videoView.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
                @Override
                public void onProgress(float percent, long currentPosition) {
                    // percent is scaled to a 0–100 bar and truncated, so 0.375 shows as 37.
                    viewHolder.progressBar.setProgress((int) (percent * 100));
                }
            });

            // Looping makes the page replay without user action; prepareAsync loads the source off
            // the calling thread.
            viewHolder.videoView.setLooping(true);
            viewHolder.videoView.prepareAsync();
        }
    }

    private void releaseVideo(int index) {
        VideoManager.releaseAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player pause and resume follow the activity lifecycle through VideoManager, not through
        // the holder.
        VideoManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoManager.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoManager.releaseAll();
        // Pairs with the register call in initView; after this, EventBus no longer delivers
        // comment-count and share events to this activity.
        BusFactory.getBus().unregister(this);
    }


    @Override
    public void setDetail(ShortVideoBean shortVideoBean) {
        // Ignore a detail that belongs to an item other than the current one.
        if (!("" + shortVideoBean.getId()).equals(workId)) {
            return;
        }
        isFirst = false;
        // The list is rebuilt from a copy, so mDataList stays the same object for the adapter and
        // for load-more.
        List<ShortVideoBean> tempList = new ArrayList<>();
        tempList.clear();
        tempList.addAll(mDataList);
        tempList.set(curPosition,shortVideoBean);
        mDataList.clear();
        mDataList.addAll(tempList);
        videoAdapter.setData(mDataList);
        
        playVideo(curPosition);
    }

    @Override
    public void setError(String msg) {
        // A failed detail request still clears isFirst and plays the current page using the bean
        // already in the list.
        isFirst = false;
        showToast(msg,4);
        playVideo(curPosition);
    }

    @Override
    public void praiseSuccess() {
        if (viewHolder != null){
            viewHolder.likeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.short_video_play_like_on_icon), null, null, null);
            // The count shown is the list's thumbs count plus one, for example 12 becomes "13";
            // the list entry itself is not updated.
            viewHolder.likeNum.setText(""+(mDataList.get(curPosition).getThumbsCount()+1));
        }
    }

    @Override
    public void praiseError(String msg) {
        showToast(msg,4);
    }

    @Override
    public void setData(List<ShortVideoBean> dataList) {
        refresh.finishLoadMore();
        // Advances only on success, so after a reply for page 2 the next load-more asks for page
        // 3.
        page++;
        mDataList.addAll(dataList);
        videoAdapter.setData(mDataList);
    }

    @Override
    public void setDataError(String msg) {
        // page stays the same, so the next load-more retries the page that failed.
        refresh.finishLoadMore();
        showToast(msg,4);

    }

    @Override
    public void setFollowNum(String num) {
        if (viewHolder != null){
            // Shows the share count returned by getFollowNum on the current page's holder.
            viewHolder.ForwordNum.setText(num);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.refreshCommentNum event) {
        if (event != null && viewHolder != null) {
            // Delivered on the main thread; it writes the new comment count into the current
            // holder, if there is one.
            viewHolder.CommentNum.setText(event.getCommmentNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(Event.shareSuccess isSuccess) {
        if (isSuccess != null) {
            // Refreshes the current item's share count after a successful share; the result
            // arrives in setFollowNum.
            mPresenter.getFollowNum(""+mDataList.get(curPosition).getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so that share flows started from
        // MShareBoard can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
