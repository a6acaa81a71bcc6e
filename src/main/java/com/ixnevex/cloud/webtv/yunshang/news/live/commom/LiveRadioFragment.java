/*
 * Plays a live radio program and lets the listener move through its daily schedule. Loading waits
 * until the fragment's view exists and it is visible; then it binds listeners and asks the
 * presenter for program detail. setDetail fills the screen and starts the live HLS stream through
 * a RadioPlayerService instance, while a one-second Timer feeds the seek bar and clock through a
 * weak-reference Handler. When the program has a schedule, a ten-second Timer moves the live
 * marker forward and refreshes the RadioMenuPop. The previous/next buttons post a RadioEvent;
 * getMessage then replays the live stream or requests a recorded path, which getPathSuccess plays.
 * mWeekNum, mMenuNum, mPlayerFailed and mBean are shared by listeners, both timers and the
 * handler.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.service.RadioPlayerService;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.weavey.loading.lib.LoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播广播页面
 */
public class LiveRadioFragment extends BaseFragment implements LiveNormalContract.LiveNormalView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.cover_icon)
    ImageView coverIcon;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.play_status)
    ImageView playStatus;
    @BindView(R.id.previous_btn)
    ImageView previousBtn;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.progress)
    AppCompatSeekBar seekBar;
    @BindView(R.id.total_time)
    TextView totalTime;

    /**
     * Schedule-check timer, created in setDetail only when the program has a schedule; cancelled
     * in onDestroy or when the day rolls over.
     */
    private Timer timer;
    //菜单
    private RadioMenuPop radioMenuPop;
    private TimerTask timerTask;
    /**
     * Service intent started before every initMediaPlayer call so that playback runs under a
     * started service.
     */
    private Intent intent;
    /**
     * Created with new rather than bound; every playback call goes through this instance, and its
     * MediaPlayer stays null until initMediaPlayer runs.
     */
    private RadioPlayerService mService;
    /**
     * Per-second progress ticker. Every start or prepare path creates a new one, because a
     * cancelled Timer cannot be scheduled again; pause, completion and path switches cancel it.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Set once the view is inflated and bound; lazyLoad needs it so it never touches unbound
     * views.
     */
    private boolean mIsPrepared;
    /**
     * Guards loadData so listeners, bus registration and the detail request happen once per
     * fragment instance.
     */
    private boolean mIsInited;
    //当前时间对象
    private Calendar mCalendar;
    //今天是当月的哪一天
    private int curDay;
    private ProgramDetailBean mBean;
    //弹出菜单用
    private int mWeekNum;
    /**
     * Index of the selected item within day mWeekNum; the menu, the arrow buttons and the
     * handler's case 1 all read and move it.
     */
    private int mMenuNum;
    /**
     * Duration in milliseconds taken in onPrepared; used as the divisor when the seek bar position
     * is computed.
     */
    private int playtime;   //播放时长
    /**
     * Seek target in milliseconds, computed while the user drags and applied only on release.
     */
    private int mProgress;
    private ObjectAnimator mCircleAnimator;
    /**
     * Last rotation angle written by the animator, so a rebuilt animator continues from where the
     * cover stopped.
     */
    private float mValueAvatar = 0f;
    //弹出框
    private LoadingDialog.Builder builder;
    /**
     * False for the live stream and true for recorded items; onStopTrackingTouch seeks only when
     * it is true.
     */
    private boolean seekable;
    //播放出错后播放器已重置、播放完后已停止，需要重新加载
    private boolean mPlayerFailed;

    /**
     * Timer threads cannot touch views, so their tasks post messages here and the UI work happens
     * in handleMessage.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * Set by newInstance; used for the detail, click, reload and share requests.
     */
    private String programId;

    private LiveNormalPresenter mPresenter;
    /**
     * Cached root view, so a repeated onCreateView returns the same bound hierarchy instead of
     * inflating again.
     */
    private View view;

    public static LiveRadioFragment newInstance(String id) {
        LiveRadioFragment fragment = new LiveRadioFragment();
        fragment.setProgramId(id);
        return fragment;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void lazyLoad() {
        // Both onCreateView and setUserVisibleHint call this because either may come first;
        // loading runs only when the view is ready, the fragment is visible and it has not loaded
        // yet.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Flag set before the work so a second call during setup cannot start another load.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible may trigger the first load; becoming hidden pauses playback and
        // progress updates, but only once views are bound.
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            if (mIsPrepared) {
                if (mService != null && mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
                    mService.pause();
                    // The running animator is discarded and rebuilt from mValueAvatar, so the next
                    // start continues from the current angle instead of snapping back.
                    mCircleAnimator.cancel();
                    initAvatarAnimation(mValueAvatar);
                    playStatus.setImageResource(R.drawable.live_radio_playing);
                }
                // Stops progress updates while paused; every resume path builds a fresh Timer.
                if (mTimer != null) {
                    mTimer.cancel();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same pause sequence as hiding the fragment: pause audio, freeze the cover at its angle,
        // show the play icon and stop the ticker.
        if (mService != null && mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
            mService.pause();
            mCircleAnimator.cancel();
            initAvatarAnimation(mValueAvatar);
            playStatus.setImageResource(R.drawable.live_radio_playing);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and creates the presenter; lazyLoad then loads if
        // the fragment is already visible.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_live_radio, null);
            ButterKnife.bind(this, view);
            mPresenter = new LiveNormalPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    private void initView() {
        // Shows the loading mask until setDetail or an error callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        mService = new RadioPlayerService();
        intent = new Intent(getActivity(), RadioPlayerService.class);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("切换中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        // Must run before reset, which cancels mCircleAnimator and would otherwise find it null.
        initAvatarAnimation(mValueAvatar);
        reset();
        // The detail result arrives in setDetail, which starts playback; failures go to
        // setNetError, setError or setEmpty.
        mPresenter.getDetail(programId);
        mPresenter.click(programId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the mask re-requests detail; a success runs setDetail again.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(programId);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Sharing needs the loaded detail for name, cover and description, so
                        // before setDetail it only shows a toast.
                        if (mBean != null) {
                            new MShareBoard(getActivity(), programId, mBean.getProgram().getName(), mBean.getProgram().getCoverImg(), mBean.getProgram().getDetail(), "18106701", 13).showPopupWindow();
                        } else {
                            showToast("请等待信息加载...", 4);
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });

            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // radioMenuPop is created only in setDetail when the program has a schedule, which
                // is also the only case where the menu is visible.
                radioMenuPop.showPopupWindow();
            }
        });
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the switching dialog cancels pending OkHttp requests tagged with the app
                // context, so a recorded-path request is abandoned.
                OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A null mBean or a bad day index throws inside the try and is only logged.
                    if (mBean.getProgramDay() == null || mBean.getProgramDay().get(mWeekNum).getProgram() == null) {
                        showToast("暂无节目！", 4);
                        return;
                    }
                    goNext(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mBean.getProgramDay() == null || mBean.getProgramDay().get(mWeekNum).getProgram() == null) {
                        showToast("暂无节目！", 4);
                        return;
                    }
                    // Status 0 marks the live item; nothing later in the schedule can be played
                    // yet, so next stops here.
                    if (mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum).getStatus() == 0) {
                        showToast("当前已经是最新内容了！", 4);
                    } else {
                        goNext(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //播放/暂停
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play icon is showing, so playback is paused or never started; comparing
                // constant states tells the two drawables apart.
                if (playStatus.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(getContext(), R.drawable.live_radio_playing).getConstantState())) {
                    // A null player means nothing was ever initialised, a failed one was reset and
                    // one that ran to its end was stopped, so the full firstPlay path runs instead
                    // of resuming.
                    if (mService.getMediaPlayer() != null && !mPlayerFailed) {
                        mService.start();
                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    int currentPosition = mService.getCurrentPosition();
                                    Message msg = new Message();
                                    msg.what = 3;
                                    msg.obj = currentPosition;
                                    mHandler.sendMessage(msg);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // First tick at once, then every 1000 ms, each posting message 3 with the
                        // current position.
                        mTimer.schedule(mTimerTask, 0, 1000);
                        mCircleAnimator.start();
                        playStatus.setImageResource(R.drawable.live_radio_stop);
                    } else {
                        firstPlay();
                    }
                } else {
                    if (mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
                        mService.pause();
                        mCircleAnimator.cancel();
                        initAvatarAnimation(mValueAvatar);
                        playStatus.setImageResource(R.drawable.live_radio_playing);
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
        });
        backBtn.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        // Maps the seek bar position to milliseconds. For example, max 100,
                        // progress 25 and duration 3,600,000 give 900,000.
                        mProgress = progress * mService.getDuration() / seekBar.getMax();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Live playback keeps seekable false, so dragging the bar changes nothing there.
                if (seekable) {
                    mService.seekTo(mProgress);
                }
            }
        });
        mService.setErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Any pending switch dialog is closed. The player is reset and mPlayerFailed set,
                // so the next play tap runs firstPlay; returning true marks the error as handled,
                // so MediaPlayer does not also call the completion listener.
                if (builder != null) {
                    builder.dismiss();
                }
                mp.reset();
                mPlayerFailed = true;
                reset();
                showToast("加载出错！", 4);
                return true;
            }
        });
        mService.setPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A successful prepare clears the failure flag, so the play button may resume this
                // player later.
                mPlayerFailed = false;
                mp.start();
                try {
                    // The duration is stored for the seek bar maths and shown as total time.
                    playtime = mp.getDuration();
                    totalTime.setText(secToTime(playtime));
                } catch (Exception e) {
                    time.setText("xx:xx:xx");
                }
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int currentPosition = mService.getCurrentPosition();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = currentPosition;
                            mHandler.sendMessage(msg);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);
                // Rotation starts only once audio is actually ready, not when play is first
                // tapped.
                mCircleAnimator.start();
            }
        });
        mService.setCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished item leaves a stopped player, so mPlayerFailed forces a full reload;
                // goNext(true) then moves to the following schedule item.
                mService.stop();
                mPlayerFailed = true;
                if (mTimer != null) {
                    mTimer.cancel();
                }
                reset();
                mCircleAnimator.end();
                goNext(true);
            }
        });
        mService.setSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                try {
                    // Updates the elapsed time right away instead of waiting for the next tick.
                    playTime.setText(secToTime(mediaPlayer.getCurrentPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 详情返回设置界面
     *
     * @param bean 直播详情
     */
    @Override
    public void setDetail(ProgramDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        // Records today's day of month; the schedule timer compares it with the current day to
        // detect rollover.
        mCalendar = Calendar.getInstance();
        curDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        title.setText("正在播放：" + mBean.getProgram().getName());
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);
        if (StringUtils.isNotEmpty(mBean.getProgram().getCoverIcon())) {
            coverIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBean.getProgram().getCoverIcon()).apply(new RequestOptions().optionalTransform(new GlideCircleTransform())).into(coverIcon);
        } else {
            coverIcon.setVisibility(View.GONE);
        }
        Glide.with(this).load(mBean.getProgram().getCoverImg()).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(4))
                .placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_error_large_default)).into(imageCover);
        txtTitle.setText(mBean.getProgram().getName());
        personNum.setText(StringUtils.transformNum("" + mBean.getProgram().getHits()) + "人听过");
        time.setText("");
        // The menu, the schedule scan and the schedule timer apply only when isNotice is non-zero.
        if (mBean.getProgram().getIsNotice() != 0) {
            menu.setVisibility(View.VISIBLE);
            // Keeps the last day whose isLive is 1. The inner loop runs for every day, so mMenuNum
            // ends at the last status-0 item found in any day.
            for (int i = 0; mBean.getProgramDay() != null && i < mBean.getProgramDay().size(); i++) {
                if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                    mWeekNum = i;
                }
                for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                    //正在直播
                    if (mBean.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                        mMenuNum = j;
                    }
                }
            }
            // The menu opens on the day and item just found.
            radioMenuPop = new RadioMenuPop(getActivity(), mBean, mWeekNum, mMenuNum);
            radioMenuPop.setPopupWindowFullScreen(true);
            // A missing day list or an index outside it falls back to the program name.
            try {
                title.setText("正在播放：" + mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum).getName());
            } catch (Exception e) {
                title.setText("正在播放：" + mBean.getProgram().getName());
            }
        } else {
            menu.setVisibility(View.GONE);
            title.setText("正在播放：" + mBean.getProgram().getName());
        }
        // Starts the live stream; it runs for every program, with or without a schedule.
        firstPlay();
        // The schedule timer exists only when the menu is shown and has days; onDestroy cancels it.
        if (mBean.getProgram().getIsNotice() != 0 && mBean.getProgramDay() != null && mBean.getProgramDay().size() > 0) {
            //定时检查节目单，到下一个节目的开始时间后更新节目状态
            timer = new Timer();
            // Runs on the Timer thread and edits mBean statuses there; menu changes are handed to
            // mHandler as messages 0 and 1.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    int nowDay = 0;
                    // Recomputed on every tick from the statuses, which this task itself moves
                    // forward.
                    for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                        if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                            nowDay = i;
                        }
                    }
                    int nowMenu = 0;
                    for (int i = 0; i < mBean.getProgramDay().get(nowDay).getProgram().size(); i++) {
                        //正在直播
                        if (mBean.getProgramDay().get(nowDay).getProgram().get(i).getStatus() == 0) {
                            nowMenu = i;
                        }
                    }
                    // On the last item of the day there is nothing to step to, so the only action
                    // left is the reload after the date changes.
                    if (nowMenu == mBean.getProgramDay().get(nowDay).getProgram().size() - 1) {
                        //当天最后一个节目：日期变化后停止播放并重新请求详情
                        if (curDay < Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                            // Reloads only if the user is on the live item or nothing is playing,
                            // so a recorded item being heard is not cut off.
                            if ((mWeekNum == nowDay && nowMenu == mMenuNum) || mService.getMediaPlayer() == null || !mService.getMediaPlayer().isPlaying()) {
                                if (mTimer != null) {
                                    mTimer.cancel();
                                }
                                // This timer cancels itself; the fresh detail reaches setDetail,
                                // which starts a new one.
                                timer.cancel();
                                if (mService.getMediaPlayer() != null) {
                                    mService.getMediaPlayer().stop();
                                }
                                mPresenter.getDetail(programId);
                            }
                        }
                    } else {
                        try {
                            // Reads the start time of the item after the live one. For example,
                            // with nowMenu 2, once item 3's start is reached, item 3 gets status
                            // 0, items 0 to 2 get 1 and later items get 2.
                            String startTime = mBean.getProgramDay().get(nowDay).getProgram().get(nowMenu + 1).getStartTime();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long time = simpleDateFormat.parse(startTime).getTime();
                            if (currentTime >= time) {
                                for (int i = 0; i < mBean.getProgramDay().get(nowDay).getProgram().size(); i++) {
                                    if (i == (nowMenu + 1)) {
                                        mBean.getProgramDay().get(nowDay).getProgram().get(i).setStatus(0);
                                    } else if (i < (nowMenu + 1)) {
                                        mBean.getProgramDay().get(nowDay).getProgram().get(i).setStatus(1);
                                    } else {
                                        mBean.getProgramDay().get(nowDay).getProgram().get(i).setStatus(2);
                                    }
                                }
                                // Message 0 refreshes the menu data. Message 1 is sent only when
                                // the user was on the live item, so the selection follows the live
                                // stream forward.
                                mHandler.sendEmptyMessage(0);
                                if (mWeekNum == nowDay && nowMenu == mMenuNum) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            timer.schedule(timerTask, 0, 10000);//立即开始执行，之后每10秒执行一次
        }
    }

    private void firstPlay() {
        // State 1 plays at once; any other state first asks for confirmation in a dialog.
        int netWorkState = NetUtil.getNetWorkState(getContext());
        if (netWorkState == 1) {
            playStatus.setImageResource(R.drawable.live_radio_stop);
            // Live playback is not seekable; getMessage turns seeking back on for recorded items.
            seekable = false;
            getActivity().startService(intent);
            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
        } else {
            new CommonDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示", R.color.global_base)
                    .setMessage("当前处于非wifi状态下，继续播放将消耗您的流量")
                    .setPositiveButton("继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playStatus.setImageResource(R.drawable.live_radio_stop);
                            getActivity().startService(intent);
                            seekable = false;
                            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
                        }
                    }, R.color.global_base)
                    .setNegativeButton("停止播放", new View.OnClickListener() {
                        // Declining leaves the play icon unchanged, so a later tap asks again.
                        @Override
                        public void onClick(View v) {
                        }
                    }, R.color.global_black_lv2).show();
        }
    }

    /**
     * Moves only within the current day. It shows the switching dialog and posts a RadioEvent,
     * which this fragment's getMessage handles to start the chosen item.
     */
    private void goNext(boolean isNext) {
        try {
            if (isNext) {
                if (mMenuNum < mBean.getProgramDay().get(mWeekNum).getProgram().size() - 1) {
                    mMenuNum++;
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                } else {
                    showToast("当前已经是最后一个了！",4);
                }
            } else {
                // At index 0 there is nothing earlier in the day, so only a toast is shown.
                if (mMenuNum == 0) {
                    showToast("当前已经是第一个了！",4);
                } else {
                    mMenuNum--;
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void getPathError(String msg) {
        // A failed path lookup closes the switching dialog; the current player is left untouched.
        builder.dismiss();
        showToast(msg, 4);
    }

    @Override
    public void getPathSuccess(String path) {
        // The current ticker is cancelled because the new player's onPrepared creates its own; the
        // menu is then moved to the selected item.
        builder.dismiss();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mService.initMediaPlayer(path);
        playStatus.setImageResource(R.drawable.live_radio_stop);
        radioMenuPop.refresh(mWeekNum, mMenuNum);
    }

    @Override
    public void cancel() {
        // Closes the switching dialog when the presenter gives up on a request.
        builder.dismiss();
    }

    /**
     * Holds the fragment only weakly so pending timer messages do not keep it alive. It handles
     * three message codes: 0 refreshes menu data, 1 moves the selection to the next item, and 3
     * updates progress.
     */
    private static class MyHandler extends Handler {
        final WeakReference<LiveRadioFragment> mFragment;

        public MyHandler(LiveRadioFragment fragment) {
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveRadioFragment fragment = mFragment.get();
            switch (msg.what) {
                case 0:
                    fragment.radioMenuPop.refreshData(fragment.mBean);
                    break;
                case 1:
                    // The menu is refreshed to the next index before mMenuNum itself advances, so
                    // both end on the same item.
                    fragment.radioMenuPop.refresh(fragment.mWeekNum, fragment.mMenuNum + 1);
                    fragment.mMenuNum += 1;
                    break;
                case 3:
                    int curPos = (int) msg.obj;
                    int duration = fragment.playtime;
                    int max = fragment.seekBar.getMax();
                    try {
                        // Integer maths, for example max 100, position 90,000 and duration
                        // 3,600,000 give 2. A zero duration throws ArithmeticException, which is
                        // caught, and the clock text still updates.
                        fragment.seekBar.setProgress(max * curPos / duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragment.playTime.setText(fragment.secToTime(curPos));
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopService(Event.StopService stopService) {
        if (stopService != null) {
            if (mService != null && mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
                mService.pause();
                mCircleAnimator.cancel();
                initAvatarAnimation(mValueAvatar);
                playStatus.setImageResource(R.drawable.live_radio_playing);
            }
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.RadioEvent radioEvent) {
        if (radioEvent != null) {
            mWeekNum = radioEvent.getWeekNum();
            mMenuNum = radioEvent.getMenuNum();
            ProgramDetailBean.ProgramNoticeList.Program bean = mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum);
            if (bean.getStatus() == 0) {
                time.setText(bean.getsTime() + "-" + DateUtils.teleTextDateFormat(bean.getEndTime()));
                title.setText("正在播放： " + bean.getName());
                seekable = false;
                builder.dismiss();
                mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
                radioMenuPop.refresh(mWeekNum, mMenuNum);
            } else {
                seekable = true;
                time.setText(bean.getsTime() + "-" + DateUtils.teleTextDateFormat(bean.getEndTime()));
                title.setText("正在播放： " + bean.getName());
                builder.show();
                mPresenter.getPlayPath(mBean.getProgram().getStreamAddressName(), bean.getStartTime(), bean.getEndTime());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the player service, cancels the schedule timer and unregisters from the bus.
        super.onDestroy();
        if (mService != null) {
            mService.stopService();
        }
        if (timer != null) {
            timer.cancel();
        }
        BusFactory.getBus().unregister(this);
    }

    private void reset() {
        // Returns the controls to the stopped look; mValueAvatar is kept, so the cover later
        // resumes from its angle.
        playStatus.setImageResource(R.drawable.live_radio_playing);
        playTime.setText("00:00:00");
        totalTime.setText("00:00:00");
        mCircleAnimator.cancel();
        coverLayout.clearAnimation();
    }

    /**
     * Formats milliseconds as HH:mm:ss. For example, 3,725,000 gives sec 3725, minute 62, then
     * hour 1, minute 2 and second 5, so the result is 01:02:05. Values under 1000 also give
     * 00:00:00.
     */
    public String secToTime(int millSec) {
        String timeStr = null;
        int hour;
        int minute;
        int second;
        if (millSec <= 0) {
            return "00:00:00";
        } else {
            int sec = millSec / 1000;
            minute = sec / 60;
            if (sec < 60) {
                timeStr = "00:00:" + unitFormat(sec);
            } else if (minute < 60) {
                second = sec % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = sec - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, for example 7 becomes 07; 10 and above, and negatives, are
     * returned as plain numbers.
     */
    public String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    private void initAvatarAnimation(float currentValue) {
        // Turns once every 10,000 ms at a steady speed, without end, from the given angle. For
        // example, if the cover stopped at 90, the new animator runs from 90 to 450, so pausing
        // and resuming do not jump.
        mCircleAnimator = ObjectAnimator.ofFloat(coverLayout, "rotation", currentValue, currentValue + 360f);
        mCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValueAvatar = (float) animation.getAnimatedValue("rotation");
            }
        });
        mCircleAnimator.setDuration(10000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());//匀速
        mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }
}
