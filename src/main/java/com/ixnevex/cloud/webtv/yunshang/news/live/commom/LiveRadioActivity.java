/*
 * Plays a radio program's live stream or a past item from its daily schedule. A presenter loads
 * the program detail and replay paths, and a RadioPlayerService instance reports MediaPlayer
 * callbacks that drive the UI. onCreate binds views, creates the service and loading dialog, wires
 * the listeners, then requests the detail. setDetail picks the live day and item, starts playback
 * and, for scheduled programs, starts a 10-second timer that moves item statuses forward as start
 * times pass. Changing items goes through a bus RadioEvent handled in getMessage, and timer
 * threads hand their UI work to MyHandler; mWeekNum and mMenuNum hold the selection that all of
 * these read and change.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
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

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：直播广播页
 */

public class LiveRadioActivity extends BaseActivity implements LiveNormalContract.LiveNormalView {

    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.cover_icon)
    ImageView coverIcon;
    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.previous_btn)
    ImageView previousBtn;
    @BindView(R.id.play_status)
    ImageView playStatus;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.progress)
    AppCompatSeekBar seekBar;
    @BindView(R.id.menu)
    TextView menu;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.person_num)
    TextView personNum;

    /**
     * Built only in setDetail when the program has a notice list, so the menu button is only
     * visible once it exists.
     */
    private RadioMenuPop radioMenuPop;

    /**
     * Last rotation angle of the cover in degrees, written by the animator's update listener so a
     * paused spin can restart from the same angle.
     */
    private float mValueAvatar = 0f;
    private ObjectAnimator mCircleAnimator;

    /**
     * Position ticker: fires every second while playing and posts message 3 to mHandler; it is
     * cancelled and replaced whenever playback restarts.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    private LiveNormalPresenter mPresenter;

    private String programId;

    private ProgramDetailBean mBean;

    /**
     * Captured when the detail arrives; curDay is its day of month, used by the schedule watcher
     * to notice that the date has changed.
     */
    private Calendar mCalendar;

    private int curDay;

    /**
     * Schedule watcher, separate from mTimer: runs every 10 seconds to move the live item forward
     * and to reload the detail after the date changes.
     */
    private Timer timer;
    private TimerTask timerTask;

    private Intent intent;

    /**
     * Instance created directly here; the activity calls its player methods and registers its
     * MediaPlayer listeners on it.
     */
    private RadioPlayerService mService;

    /**
     * Seek target in milliseconds, computed while the user drags and applied when the drag ends.
     */
    private int mProgress;

    /**
     * False for the live stream and true for a replay; seeking is only applied when it is true.
     */
    private boolean seekable;

    private boolean mPlayerFailed;//播放出错后播放器已重置、播放完后已停止，需要重新加载

    /**
     * Index of the selected day in getProgramDay() and index of the selected item within that
     * day's program list.
     */
    private int mWeekNum;
    private int mMenuNum;

    /**
     * Duration in milliseconds from the prepared player; used as the divisor when the seek bar is
     * updated.
     */
    private int playtime;//总时长

    /**
     * Created in the field initializer on the main thread, so its messages are handled on the main
     * looper even when sent from Timer threads.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * The "switching" loading dialog shown while another item is loaded; dismissing it cancels
     * pending HTTP requests.
     */
    private LoadingDialog.Builder builder;

    /**
     * A new lock is taken on every resume and released on pause, so the screen stays bright only
     * while the page is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_radio);
        // On API 23 and up the status bar is made transparent with dark icons; below that a
        // translucent status bar is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.Transparent));
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Views must be bound before initView and setListenter, which both touch bound views.
        ButterKnife.bind(this);
        mPresenter = new LiveNormalPresenter(this);
        programId = getIntent().getStringExtra("id");
        // initView must run before setListenter because it creates mService, intent and builder,
        // which the listeners use.
        initView();
        setListenter();
        // getDetail answers through setDetail or one of the setNetError, setError or setEmpty
        // callbacks; click is a separate call made with the same id.
        mPresenter.getDetail(programId);
        mPresenter.click(programId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // ON_AFTER_RELEASE keeps the screen on for a short time after release instead of turning
        // it off at once.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LiveRadioActivity");
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    private void initView() {
        // The page shows the loading state until the presenter delivers the detail.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registers for getMessage; the matching unregister is in onDestroy.
        BusFactory.getBus().register(this);//注册订阅者
        mService = new RadioPlayerService();
        intent = new Intent(this, RadioPlayerService.class);

        builder = new LoadingDialog.Builder(this);
        builder.setTitle("切换中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);//按返回可以取消
        // The animator is created before reset(), which cancels it and would otherwise act on a
        // null mCircleAnimator.
        initAvatarAnimation(mValueAvatar);

        reset();
    }

    private void setListenter() {

        // The retry button of the error, empty and no-network states reloads the detail with the
        // same program id.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(programId);
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs storage permission; without it only a tips dialog is shown.
                MPermissionUtils.requestPermissionsResult(LiveRadioActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share board reads name, cover image and detail from the
                                // loaded bean, so before the detail arrives the user is asked to
                                // wait.
                                if (mBean != null) {
                                    MShareBoard mShareBoard = new MShareBoard(LiveRadioActivity.this,
                                            programId,
                                            mBean.getProgram().getName(),
                                            mBean.getProgram().getCoverImg(),
                                            mBean.getProgram().getDetail(),
                                            "18106701",
                                            13);
                                    mShareBoard.showPopupWindow();
                                } else {
                                    Toasty.normal(LiveRadioActivity.this,"请等待信息加载...", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(LiveRadioActivity.this);
                            }
                        });
            }
        });


        // radioMenuPop is only built when the program has a notice list, and the menu button is
        // hidden otherwise.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioMenuPop.showPopupWindow();
            }
        });

        // Cancelling the dialog with Back aborts HTTP requests tagged with the application
        // context, such as a pending play path request.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
            }
        });

        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception, for example when mBean is still null or the week index is out of
                // range, is swallowed and the tap does nothing.
                try {
                    if (mBean.getProgramDay() != null && mBean.getProgramDay().get(mWeekNum).getProgram() != null) {
                        goNext(false);
                    } else {
                        Toasty.normal(LiveRadioActivity.this,"暂无节目！").show();
                    }
                } catch (Exception e) {
                }
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mBean.getProgramDay() != null && mBean.getProgramDay().get(mWeekNum).getProgram() != null) {
                        // Status 0 marks the live item; later items have not aired yet, so moving
                        // forward from the live item is refused.
                        if (mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum).getStatus() == 0) {
                            Toasty.normal(LiveRadioActivity.this,"当前已经是最新内容了！").show();
                        } else {
                            goNext(true);
                        }
                    } else {
                        Toasty.normal(LiveRadioActivity.this,"暂无节目！").show();
                    }
                } catch (Exception e) {
                }
            }
        });

        playStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The button's current icon tells the state: the "playing" drawable is shown while
                // paused or idle, so a tap there means start, and any other icon means pause.
                Drawable.ConstantState currentImage = playStatus.getDrawable().getCurrent().getConstantState();
                Drawable.ConstantState targetPlay = ContextCompat.getDrawable(LiveRadioActivity.this, R.drawable.live_radio_playing).getConstantState();
                if (currentImage.equals(targetPlay)) {
                    // No MediaPlayer yet means nothing was ever prepared, after an error it was
                    // reset and after the end of playback it was stopped, so the stream is set up
                    // from scratch instead of resumed.
                    if (mService.getMediaPlayer() != null && !mPlayerFailed) {
                        // Resumes the already prepared player, then starts a fresh ticker because
                        // pausing cancelled the previous one.
                        mService.start();

                        mTimer = new Timer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    int mCurrentPosition = mService.getCurrentPosition();
                                    // Each tick sends message 3 with the position in milliseconds;
                                    // MyHandler updates the seek bar and time label on the main
                                    // thread.
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = mCurrentPosition;
                                    mHandler.sendMessage(message);
                                } catch (IllegalStateException e) {
                                }
                            }
                        };
                        mTimer.schedule(mTimerTask, 0, 1000);

                        mCircleAnimator.start();
                        playStatus.setImageResource(R.drawable.live_radio_stop);
                    } else {
                        // Starts over through firstPlay, which checks the network and loads the
                        // live HLS URL from the bean.
                        firstPlay();
                    }
                } else {
                    // Pause only acts if the player is really playing, but the ticker is cancelled
                    // in every case.
                    if (mService.getMediaPlayer() != null && mService.getMediaPlayer().isPlaying()) {
                        mService.pause();
                        mCircleAnimator.cancel();
                        // An ObjectAnimator restarts from its start value, so a new one is built
                        // from the saved angle to keep the cover from jumping back.
                        initAvatarAnimation(mValueAvatar);
                        playStatus.setImageResource(R.drawable.live_radio_playing);
                    }
                    if (mTimer != null) mTimer.cancel();
                }
            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    try {
                        // Maps the bar position to milliseconds: progress 50 on a max of 100 with
                        // a 600000 ms duration gives 300000. If getDuration throws, mProgress
                        // keeps its old value.
                        mProgress = progress * mService.getDuration() / seekBar.getMax();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Live streams are not seekable, so dragging the bar on a live item only moves the
                // thumb.
                if (seekable) {
                    mService.seekTo(mProgress);
                }
            }
        });

        mService.setErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (builder != null) builder.dismiss();
                // The player is reset, so mPlayerFailed forces the next play tap through firstPlay
                // instead of start().
                mp.reset();
                mPlayerFailed = true;
                if (mTimer != null) mTimer.cancel();
                reset();
                Toasty.normal(LiveRadioActivity.this,"加载出错！").show();
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                return true;
            }
        });


        mService.setPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Clears the failure flag so that later play taps resume this player.
                mPlayerFailed = false;
                mp.start();
                try {
                    playtime = mp.getDuration();
                    // Duration in milliseconds; a live stream may report a duration that the bar
                    // and label cannot use.
                    totalTime.setText(secToTime(playtime));
                } catch (Exception e) {
                    time.setText("xx:xx:xx");
                }

                // Any previous ticker is cancelled first so only one position timer runs after
                // each prepare.
                if (mTimer != null) mTimer.cancel();
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            int mCurrentPosition = mService.getCurrentPosition();
                            Message message = new Message();
                            message.what = 3;
                            message.obj = mCurrentPosition;
                            mHandler.sendMessage(message);
                        } catch (IllegalStateException e) {
                        }
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);
                mCircleAnimator.start();
            }
        });


        mService.setCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is stopped and the flag set, so a later play tap prepares a new
                // stream through firstPlay.
                mService.stop();
                mPlayerFailed = true;
                if (mTimer != null) mTimer.cancel();
                reset();
                mCircleAnimator.end();
                // Ends the item and moves to the next one in the selected day; on the last item
                // goNext only shows a toast.
                goNext(true);
            }
        });

        mService.setSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                try {
                    // The label is updated at once after a seek instead of waiting for the next
                    // ticker message.
                    playTime.setText(secToTime(mp.getCurrentPosition()));
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void setDetail(ProgramDetailBean bean) {
        // Called by the presenter with the loaded detail; it also runs again when the schedule
        // watcher reloads the detail after the date changes.
        loadMask.setStatus(LoadingLayout.Success);

        mBean = bean;

        mCalendar = Calendar.getInstance();
        // Day of month at load time; the watcher compares it with the current date to detect
        // midnight.
        curDay = mCalendar.get(Calendar.DATE);

        title.setText("正在播放：" + mBean.getProgram().getName());
        title.setMaxLines(1);
        title.setMarqueeRepeatLimit(3);
        title.setHorizontallyScrolling(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setSelected(true);
        title.setFocusable(true);

        if (StringUtils.isNotEmpty(mBean.getProgram().getCoverIcon())) {
            coverIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBean.getProgram().getCoverIcon())
                    .apply(new RequestOptions().optionalTransform(new GlideCircleTransform()))
                    .into(coverIcon);
        } else {
            coverIcon.setVisibility(View.GONE);
        }

        Glide.with(this).load(mBean.getProgram().getCoverImg()).apply(new RequestOptions().optionalTransform(new GlideRoundTransform(4))
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_error_large_default)).into(imageCover);

        txtTitle.setText(mBean.getProgram().getName());
        personNum.setText(StringUtils.transformNum(mBean.getProgram().getHits() + "") + "人听过");

        time.setText("");

        // A nonzero isNotice means the program has a schedule, so the menu is shown and the live
        // day and item are looked up.
        if (mBean.getProgram().getIsNotice() != 0) {
            menu.setVisibility(View.VISIBLE);

            // The last day with isLive 1 becomes mWeekNum and the last item with status 0 in any
            // day becomes mMenuNum; if none match, both keep their old values, 0 on first load.
            for (int i = 0; mBean.getProgramDay() != null && i < mBean.getProgramDay().size(); i++) {
                if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                    mWeekNum = i;
                }
                for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                    if (mBean.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                        mMenuNum = j;
                    }
                }
            }

            // The pop gets the same selection indexes that the previous and next buttons use.
            radioMenuPop = new RadioMenuPop(this, mBean, mWeekNum, mMenuNum);
            radioMenuPop.setPopupWindowFullScreen(true);

            // If the indexes do not address an item, for example on an empty day, the title falls
            // back to the program name.
            try {
                title.setText("正在播放：" + mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum).getName());
            } catch (Exception e) {
                title.setText("正在播放：" + mBean.getProgram().getName());
            }

        } else {
            menu.setVisibility(View.GONE);
            title.setText("正在播放：" + mBean.getProgram().getName());
        }

        // Playback starts with the live HLS URL whichever item is selected.
        firstPlay();

        // The schedule watcher runs only for programs that have a notice list with days.
        if (mBean.getProgram().getIsNotice() != 0 && mBean.getProgramDay() != null && mBean.getProgramDay().size() > 0) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {

                    // Runs on the Timer thread; UI changes go through mHandler messages 0 and 1,
                    // while statuses in mBean are changed directly here.
                    long timeCurrent = System.currentTimeMillis();

                    //找到今天的列表
                    int day = 0;
                    int menu = 0;
                    for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                        if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                            day = i;
                        }
                    }

                    for (int j = 0; j < mBean.getProgramDay().get(day).getProgram().size(); j++) {
                        if (mBean.getProgramDay().get(day).getProgram().get(j).getStatus() == 0) {
                            menu = j;
                        }
                    }

                    // When the live item is the last of the day there is no next start time to
                    // wait for. The detail is reloaded only when the date has moved past curDay
                    // and either the current item is selected or nothing is playing.
                    if (menu == mBean.getProgramDay().get(day).getProgram().size() - 1) {
                        // For example, loaded on day 14, now day 15, with the user on the live
                        // item: both timers are cancelled, the player is stopped and getDetail
                        // restarts the whole setup through setDetail.
                        if ((curDay < Calendar.getInstance().get(Calendar.DATE)) && ((mWeekNum == day && menu == mMenuNum) || (mService.getMediaPlayer() == null || !mService.getMediaPlayer().isPlaying()))) {
                            if (mTimer != null) mTimer.cancel();
                            timer.cancel();
                            if (mService.getMediaPlayer() != null) mService.getMediaPlayer().stop();
                            mPresenter.getDetail(programId);
                        }
                    } else {
                        //判断时间
                        try {
                            // Item menu + 1 is the next scheduled item; its start time must have
                            // the form yyyy-MM-dd HH:mm:ss or the parse throws and this tick is
                            // skipped.
                            String startTime = mBean.getProgramDay().get(day).getProgram().get(menu + 1).getStartTime();

                            long starTimeLong1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime).getTime();

                            // Once the next start time has passed, the statuses are rebuilt:
                            // earlier items 1, the next item 0 and later ones 2. With 5 items and
                            // menu 1, items 0 and 1 get 1, item 2 gets 0 and items 3 and 4 get 2.
                            if (timeCurrent >= starTimeLong1) {

                                //修改状态 0正在 1回看 2预约
                                //根据状态判断显示
                                for (int k = 0; k < mBean.getProgramDay().get(day).getProgram().size(); k++) {
                                    if (k == menu + 1) {
                                        mBean.getProgramDay().get(day).getProgram().get(k).setStatus(0);
                                    } else if (k < menu + 1) {
                                        mBean.getProgramDay().get(day).getProgram().get(k).setStatus(1);
                                    } else {
                                        mBean.getProgramDay().get(day).getProgram().get(k).setStatus(2);
                                    }
                                }

                                //刷新pop
                                mHandler.sendEmptyMessage(0);

                                // Only if the user was on the item that just ended does message 1
                                // move the selection forward to the new live item.
                                if (mWeekNum == day && menu == mMenuNum)
                                    mHandler.sendEmptyMessage(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
            // First run is immediate, then every 10 seconds until it is cancelled on reload or in
            // onDestroy.
            timer.schedule(timerTask, 0, 10000);
        }
    }

    private void firstPlay() {
        // Network state 1 plays directly; any other state first asks the user to accept mobile
        // data use.
        if (NetUtil.getNetWorkState(LiveRadioActivity.this) == 1) {
            playStatus.setImageResource(R.drawable.live_radio_stop);
            // firstPlay always loads the live stream, so seeking is turned off.
            seekable = false;

            startService(intent);
            // Playback itself starts in the prepared listener, which also starts the ticker and
            // the animation.
            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
        } else {
            new CommonDialog.Builder(LiveRadioActivity.this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle("提示", R.color.global_base)
                    .setMessage("当前处于非wifi状态下，继续播放将消耗您的流量")
                    .setPositiveButton("继续播放", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playStatus.setImageResource(R.drawable.live_radio_stop);

                            startService(intent);
                            seekable = false;

                            mService.initMediaPlayer(mBean.getProgram().getHlsUrl());
                        }
                    }, R.color.global_base)
                    .setNegativeButton("停止播放", new View.OnClickListener() {
                        // Declining leaves the player untouched; the play button already shows the
                        // start icon, so the user can try again.
                        @Override
                        public void onClick(View v) {
                        }
                    }, R.color.global_black_lv2)
                    .show();
        }
    }


    /**
     * Moves the selection within the current day only, never across days; true goes forward and
     * false goes back.
     */
    private void goNext(boolean isNext) {

        try {
            if (isNext) {
                // For example, with 4 items and mMenuNum 3 the move forward is refused; with
                // mMenuNum 1 it becomes 2, the dialog is shown and the new indexes are posted for
                // getMessage.
                if (mMenuNum < mBean.getProgramDay().get(mWeekNum).getProgram().size() - 1) {
                    mMenuNum++;
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));
                } else {
                    Toasty.normal(LiveRadioActivity.this,"当前已经是最后一个了！").show();
                    return;
                }
            } else {
                if (mMenuNum == 0) {
                    Toasty.normal(LiveRadioActivity.this,"当前已经是第一个了！").show();
                    return;
                } else {
                    mMenuNum--;
                    builder.show();
                    BusFactory.getBus().post(new Event.RadioEvent(mWeekNum, mMenuNum));//订阅者设置新值

                }
            }
        } catch (Exception e) {
            return;
        }

    }

    @Override
    public void setNetError(String msg) {
        // The error, empty and no-network states all show a retry button that reloads the detail.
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

    /**
     * Failure to get a replay path closes the dialog and keeps the previous selection indexes.
     */
    @Override
    public void getPathError(String msg) {
        builder.dismiss();
        Toasty.normal(LiveRadioActivity.this,msg).show();
    }

    @Override
    public void getPathSuccess(String url) {
        builder.dismiss();
        // The old ticker is cancelled before the replay URL is loaded; the prepared listener
        // starts a new one.
        if (mTimer != null) mTimer.cancel();
        mService.initMediaPlayer(url);
        playStatus.setImageResource(R.drawable.live_radio_stop);
        // Marks the newly chosen item in the menu after its path has loaded.
        radioMenuPop.refresh(mWeekNum, mMenuNum);
    }

    @Override
    public void cancel() {
        builder.dismiss();
    }

    /**
     * Delivered on the main thread for every RadioEvent on the bus, including those posted by
     * goNext; the event's indexes replace the current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.RadioEvent event) {

        if (event != null) {
            mWeekNum = event.getWeekNum();
            mMenuNum = event.getMenuNum();

            // Assumes mBean has already been loaded; the indexes must address an existing item.
            ProgramDetailBean.ProgramNoticeList.Program bean = mBean.getProgramDay().get(mWeekNum).getProgram().get(mMenuNum);

            // Status 0 is the live item, so the live HLS URL is reloaded; any other status is
            // played from a replay path that getPlayPath fetches for the item's start and end
            // times.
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
                // The answer comes back through getPathSuccess, which plays the URL, or
                // getPathError.
                mPresenter.getPlayPath(mBean.getProgram().getStreamAddressName(), bean.getStartTime(), bean.getEndTime());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops receiving events and shuts down playback before the timers and animation are
        // cancelled.
        BusFactory.getBus().unregister(this);//取消注册
        mService.stopService();
        if (timer != null) timer.cancel();
        if (mTimer != null) mTimer.cancel();
        mCircleAnimator.cancel();
    }

    /**
     * Static with a weak reference so pending messages do not keep a finished activity alive.
     */
    private static class MyHandler extends Handler {
        final WeakReference<LiveRadioActivity> mActivity;

        public MyHandler(LiveRadioActivity activity){
            mActivity = new WeakReference<LiveRadioActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveRadioActivity activity=mActivity.get();
            switch (msg.what) {
                // Message 0 redraws the menu pop from mBean after the schedule watcher changed
                // item statuses.
                case 0:
                    activity.radioMenuPop.refreshData(activity.mBean);
                    break;
                // Message 1 moves both the menu marker and mMenuNum to the next item, following
                // the live item.
                case 1:
                    activity.radioMenuPop.refresh(activity.mWeekNum, activity.mMenuNum + 1);
                    activity.mMenuNum = activity.mMenuNum + 1;
                    break;
                case 3:
                    // Message 3 carries the player position in milliseconds.
                    int mCurrentPosition = (int) msg.obj;
                    int total = activity.playtime;
                    int mMax = activity.seekBar.getMax();
                    try {
                        // For example, max 100, position 300000 and playtime 600000 give progress
                        // 50; a playtime of 0 throws, which is caught, so the bar keeps its old
                        // place.
                        activity.seekBar.setProgress(mMax * mCurrentPosition / total);
                    } catch (Exception e) {
                    }
                    activity.playTime.setText(activity.secToTime(mCurrentPosition));
                    break;
            }
        }
    }

    /**
     * Puts the button, time labels and spinning cover back in the stopped state; it is used on
     * start, error and completion.
     */
    private void reset() {
        playStatus.setImageResource(R.drawable.live_radio_playing);
        playTime.setText("00:00:00");
        totalTime.setText("00:00:00");
        mCircleAnimator.cancel();
        coverLayout.clearAnimation();
    }

    /**
     * 毫秒转换为时间格式
     */
    public String secToTime(int time) {
        String timeStr = null;//时分秒
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input gives 00:00:00.
        if (time <= 0)
            return "00:00:00";
        else {
            second = time / 1000;
            minute = second / 60;
            // For example, 75000 ms gives second 75 and minute 1, which is 00:01:15, and 3725000
            // ms gives 1 hour, 2 minutes and 5 seconds, which is 01:02:05.
            if (second < 60) {
                timeStr = "00:00:" + unitFormat(second);
            } else if (minute < 60) {
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second % 60);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 to two digits, so 5 becomes 05; other values, including negatives, are
        // printed as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    private void initAvatarAnimation(float rotatedValue) {
        // Rotates a full turn from the given angle, so a rebuilt animator continues from the angle
        // where the spin was paused.
        mCircleAnimator = ObjectAnimator.ofFloat(coverLayout, "rotation", rotatedValue, rotatedValue + 360.0f);
        mCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the current angle, which the pause path reads back.
                mValueAvatar = (float) animation.getAnimatedValue("rotation");
            }
        });
        // One full turn every 10 seconds at a constant speed, repeated until it is cancelled or
        // ended.
        mCircleAnimator.setDuration(10000);
        mCircleAnimator.setInterpolator(new LinearInterpolator());
        mCircleAnimator.setRepeatCount(ValueAnimator.INFINITE); // infinity loop
    }

}
