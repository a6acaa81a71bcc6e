/*
 * Shows one live channel: a video player, a list of days and, for the chosen day, a program
 * schedule. Loading is lazy: onCreateView and setUserVisibleHint both call lazyLoad, and whichever
 * runs second runs initView and setListener once. The presenter answers through setDetail, which
 * starts the live HLS stream, selects the current day and program, fills mDataList and mMenuList,
 * and starts a 10-second timer. The timer moves the live marker on and sends messages to
 * MyHandler. Tapping a past program asks the presenter for a playback path, which comes back
 * through getPathSuccess or getPathError.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveVideoFragment extends BaseFragment implements LiveNormalContract.LiveNormalView {

    private LiveNormalPresenter mPresenter;
    private ProgramDetailBean mBean;
    /**
     * curDay is the day of the month captured in setDetail, for the timer's day-change check;
     * mWeekNum indexes the selected entry of getProgramDay() and mMenuNum the selected program
     * inside that day.
     */
    private int curDay, mWeekNum, mMenuNum;
    private String programId;
    private Calendar mCalendar;
    private CommonAdapter commonAdapter;
    private EmptyWrapper emptyWrapper;
    private com.zhy.adapter.recyclerview.CommonAdapter mAdapter;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Both lists are cleared and refilled rather than replaced, because the adapters built in
     * initView keep these exact list references.
     */
    private List<ProgramDetailBean.ProgramNoticeList> mDataList;
    private List<ProgramDetailBean.ProgramNoticeList.Program> mMenuList;
    /**
     * mIsPrepared becomes true once the view is inflated and bound; mIsInited stops loadData from
     * running more than once.
     */
    private boolean mIsInited, mIsPrepared;
    private LoadingDialog.Builder builder;
    /**
     * Cached so that repeated onCreateView calls return the same bound view instead of inflating
     * and binding again.
     */
    private View view;
    /**
     * The no-argument Handler uses the looper of the constructing thread; the timer reaches view
     * code through it.
     */
    Handler mHandler = new MyHandler(this);
    @BindView(R.id.share_btn)ImageView shareBtn;
    @BindView(R.id.mtitle) TextView title;
    @BindView(R.id.menu_list) ListView menuListView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.scan_num) TextView scanNum;
    @BindView(R.id.summary) TextView summary;
    @BindView(R.id.menu_layout) LinearLayout menuLayout;
    @BindView(R.id.video_player) QYVideoPlayer videoPlayer;
    @BindView(R.id.load_mask)LoadingLayout loadMask;
    @BindView(R.id.content_mask)LoadingLayout contentMask;
    private GSYVideoOptionBuilder gsyVideoOption;


    public LiveVideoFragment() {
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    /**
     * The id is kept in a field set through the setter, not in the arguments Bundle.
     */
    public static LiveVideoFragment newInstance(String programId) {
        LiveVideoFragment mFragment = new LiveVideoFragment();
        mFragment.setProgramId(programId);
        return mFragment;
    }

    /**
     * All three checks are needed because the visibility hint can arrive before or after the view
     * exists; only the call that finds both true and not yet initialised loads.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
        setListener();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // videoPlayer is only bound after onCreateView, so a hide before inflation releases
            // nothing.
            if (mIsPrepared && null != videoPlayer) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_live_video,null);
            ButterKnife.bind(this, view);
            mPresenter = new LiveNormalPresenter(this);
            mIsPrepared = true;
            lazyLoad();

        }
        return view;
    }

    private void initView() {
        // Requests the channel detail and reports a view for this id; both masks stay in the
        // loading state until setDetail or an error callback changes them.
        mPresenter.getDetail(programId);
        mPresenter.click(programId);
        loadMask.setStatus(LoadingLayout.Loading);
        contentMask.setStatus(LoadingLayout.Loading);
        mDataList = new ArrayList<>();
        mMenuList = new ArrayList<>();
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("切换中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        // Day rows are coloured by their selected flag; the day whose isLive is 1 shows a fixed
        // today label in place of its weekday.
        menuListView.setAdapter(commonAdapter = new CommonAdapter<ProgramDetailBean.ProgramNoticeList>(getContext(), R.layout.item_program_menulist, mDataList) {
            @Override
            protected void convert(ViewHolder helper, ProgramDetailBean.ProgramNoticeList bean, int position) {
                TextView mWeekView = helper.getView(R.id.week);
                TextView mDateView = helper.getView(R.id.date);
                if (bean.isSelected()) {
                    mWeekView.setTextColor(getResources().getColor(R.color.global_base));
                    mDateView.setTextColor(getResources().getColor(R.color.global_base));
                } else {
                    mWeekView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    mDateView.setTextColor(getResources().getColor(R.color.global_gray_lv2));
                }
                if (bean.getIsLive() == 1) {
                    mWeekView.setText("今天");
                    mDateView.setText(bean.getsDate());
                } else {
                    mWeekView.setText(bean.getsWeek());
                    mDateView.setText(bean.getsDate());
                }
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // For program rows the selected flag wins over status; otherwise status 1 shows the review
        // icon, 0 the live icon, and any other value hides the icon as an upcoming item.
        mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ProgramDetailBean.ProgramNoticeList.Program>(getContext(), R.layout.item_live_menu, mMenuList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ProgramDetailBean.ProgramNoticeList.Program bean, int position) {
                TextView mTitleView = holder.getView(R.id.title);
                ImageView mStatusView = holder.getView(R.id.status);
                ImageView mStatusdot = holder.getView(R.id.status_dot);
                TextView mTimeView = holder.getView(R.id.time);
                if (bean.isSelected()) {
                    mStatusView.setVisibility(View.VISIBLE);
                    mTitleView.setTextColor(getResources().getColor(R.color.global_base));
                    mStatusdot.setImageResource(R.drawable.status_dot_playing);
                    Glide.with(getContext()).load(R.drawable.status_playing).into(mStatusView);
                    mTimeView.setTextColor(getResources().getColor(R.color.global_base));

                } else if (bean.getStatus() == 1) {
                    //回看
                    mStatusView.setVisibility(View.VISIBLE);
                    mTitleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    mStatusdot.setImageResource(R.drawable.status_dot_review);
                    Glide.with(getContext()).load(R.drawable.status_review).into(mStatusView);
                    mTimeView.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else if (bean.getStatus() == 0) {
                    //直播中
                    mStatusView.setVisibility(View.VISIBLE);
                    mTitleView.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    mStatusdot.setImageResource(R.drawable.status_dot_review);
                    Glide.with(getContext()).load(R.drawable.status_live).into(mStatusView);
                    mTimeView.setTextColor(getResources().getColor(R.color.gray_status_menu));
                } else {
                    //预告
                    mTitleView.setTextColor(getResources().getColor(R.color.gray_status_menu));
                    mStatusdot.setImageResource(R.drawable.status_dot_foreshow);
                    mStatusView.setVisibility(View.GONE);
                    mTimeView.setTextColor(getResources().getColor(R.color.gray_status_menu));
                }
                mTimeView.setText(bean.getsTime());
                mTitleView.setText(bean.getName());
            }
        };
        // The wrapper shows the empty layout while mMenuList has no items, so changes to the
        // programs are also reported through emptyWrapper.
        emptyWrapper = new EmptyWrapper(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_list_emptyview);
        recyclerView.setAdapter(emptyWrapper);

    }

    private void setListener() {
        // Retry only repeats getDetail; the view report sent in initView is not repeated.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(programId);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share board opens only after the storage permission is granted, and only
                // once mBean has arrived, because it reads the name, cover and detail from it.
                MPermissionUtils.requestPermissionsResult(getActivity(), 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    new MShareBoard(getActivity(), programId, mBean.getProgram().getName(), mBean.getProgram().getCoverImg(), mBean.getProgram().getDetail(), "18106701", 14).showPopupWindow();
                                } else {
                                    showToast("请等待信息加载...", 4);
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(getContext());
                            }
                        });
            }
        });
        // The day list holds items only after setDetail, so a click here always has mBean. The
        // click changes only which day is shown; the player and mMenuNum are left as they were.
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWeekNum = position;
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (i == mWeekNum) {
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                }
                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                commonAdapter.notifyDataSetChanged();

                mMenuList.clear();
                // Items come from mDataList, which holds the same day objects as mBean, so flags
                // set elsewhere appear here too.
                mMenuList.addAll(mDataList.get(mWeekNum).getProgram());
                emptyWrapper.notifyDataSetChanged();

            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Status 2 items cannot be played; the tap only shows a toast and changes no
                // selection.
                if (mMenuList.get(position).getStatus() == 2) {
                    showToast("尚未开始，敬请期待...", 4);
                } else {
                    mMenuNum = position;
                    // Clears the selected flag on every program of every day and sets it only at
                    // (mWeekNum, mMenuNum). For example, on day 2 tapping row 3 selects only
                    // programDay[2].program[3].
                    for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                        for (int j = 0; j < mBean.getProgramDay().get(i).getProgram().size(); j++) {
                            if (i == mWeekNum && j == mMenuNum) {
                                mBean.getProgramDay().get(i).getProgram().get(j).setSelected(true);
                                // A live item restarts the channel's HLS stream in LIVE mode. Any
                                // other item switches to NORMAL mode, shows the dialog and asks
                                // for a playback path for the stream name and the program's start
                                // and end times.
                                if (mBean.getProgramDay().get(i).getProgram().get(j).getStatus() == 0) {
                                    videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
                                    videoPlayer.release();
                                    videoPlayer.setUp(mBean.getProgram().getHlsUrl(), true, " ");
                                    videoPlayer.getStartButton().performClick();
                                } else {
                                    builder.show();
                                    videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
                                    mPresenter.getPlayPath(mBean.getProgram().getStreamAddressName(), mBean.getProgramDay().get(i).getProgram().get(j).getStartTime(), mBean.getProgramDay().get(i).getProgram().get(j).getEndTime());
                                }

                            } else {
                                mBean.getProgramDay().get(i).getProgram().get(j).setSelected(false);
                            }
                        }
                    }
                    mMenuList.clear();
                    mMenuList.addAll(mBean.getProgramDay().get(mWeekNum).getProgram());
                    // Both the inner adapter and the wrapper are notified; the RecyclerView is
                    // attached to the wrapper.
                    mAdapter.notifyDataSetChanged();
                    emptyWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full-screen playback.
                GSYVideoManager.backFromWindowFull(getContext());
            }
        });

        // The dialog can be cancelled by the user, and it is also dismissed by the path callbacks.
        // Either way it cancels OkHttp requests tagged with the shared context, so a path answer
        // that is no longer wanted is dropped.
        builder.getmDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OkHttpUtils.getInstance().cancelTag(ContextUtilts.getInstance().getmContext());
            }
        });
    }


    @Override
    public void setDetail(ProgramDetailBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        mBean = bean;
        mCalendar = Calendar.getInstance();
        // Only the day of the month is kept; the timer compares it with the current date to notice
        // a new day.
        curDay = mCalendar.get(Calendar.DATE);
        title.setText(mBean.getProgram().getName());
        scanNum.setText(StringUtils.transformNum(mBean.getProgram().getHits() + ""));
        // A fresh ImageView holds the cover, with a fallback icon while loading and on error.
        ImageView mThumb = new ImageView(getContext());
        Glide.with(this).load(mBean.getProgram().getCoverImg()).apply(new RequestOptions().centerCrop().error(R.drawable.icon_live_no_img).placeholder(R.drawable.icon_live_no_img)).into(mThumb);
        videoPlayer.setThumbImageView(mThumb);

        // The back button is only useful in full-screen mode, so it is hidden otherwise.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        } else {
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setMode(QYVideoPlayer.PlayMode.LIVE);
        // A null HLS URL is replaced by an empty string before setUp.
        videoPlayer.setUp(mBean.getProgram().getHlsUrl() == null ? "" : mBean.getProgram().getHlsUrl(), true, "");
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                videoPlayer.startWindowFullscreen(getActivity(), true, true);
            }
        });
        videoPlayer.setStateListener(new QYVideoPlayer.StateListener() {
            @Override
            public void closeRadio() {

            }

            @Override
            public void state(boolean status) {

            }
        });

        // An isNotice of 0 means the channel has no schedule: only the summary text is shown, or
        // an empty notice when the detail is empty.
        if (mBean.getProgram().getIsNotice() == 0) {
            //无节目单
            summary.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(mBean.getProgram().getDetail())) {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            } else {
                contentMask.setStatus(LoadingLayout.Success);
                summary.setText(mBean.getProgram().getDetail());
            }
        } else {
            summary.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            if (mBean.getProgramDay() != null && mBean.getProgramDay().size() > 0) {
                contentMask.setStatus(LoadingLayout.Success);
                mDataList.clear();
                // Selects the day whose isLive is 1; if several match, the last one wins, and if
                // none match mWeekNum keeps its previous value, 0 on first load.
                for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                    if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                        mWeekNum = i;
                        mBean.getProgramDay().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(i).setSelected(false);
                    }
                }

                //判断当前播放项
                for (int i = 0; i < mBean.getProgramDay().get(mWeekNum).getProgram().size(); i++) {
                    if (mBean.getProgramDay().get(mWeekNum).getProgram().get(i).getStatus() == 0) {
                        mMenuNum = i;
                        mBean.getProgramDay().get(mWeekNum).getProgram().get(i).setSelected(true);
                    } else {
                        mBean.getProgramDay().get(mWeekNum).getProgram().get(i).setSelected(false);
                    }
                }

                mDataList.clear();
                mDataList.addAll(mBean.getProgramDay());
                mMenuList.clear();
                mMenuList.addAll(mBean.getProgramDay().get(mWeekNum).getProgram());
                mAdapter.notifyDataSetChanged();
                commonAdapter.notifyDataSetChanged();
                emptyWrapper.notifyDataSetChanged();

            } else {
                contentMask.setStatus(LoadingLayout.Empty);
                contentMask.setEmptyText("小编正在准备内容");
            }
        }

        //轮询justify当前节目单
        if (mBean.getProgram().getIsNotice() != 0 && mBean.getProgramDay() != null && mBean.getProgramDay().size() > 0) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread. It only changes statuses in mBean and posts
                    // to mHandler, and all view work happens there.
                    long mTime = System.currentTimeMillis();
                    // The live day and program are worked out again from mBean on every tick,
                    // apart from what the user selected; both default to 0 when nothing matches.
                    int mTempWeek = 0, mTempMenu = 0;
                    for (int i = 0; i < mBean.getProgramDay().size(); i++) {
                        if (mBean.getProgramDay().get(i).getIsLive() == 1) {
                            mTempWeek = i;
                        }
                    }

                    for (int j = 0; j < mBean.getProgramDay().get(mTempWeek).getProgram().size(); j++) {
                        if (mBean.getProgramDay().get(mTempWeek).getProgram().get(j).getStatus() == 0) {
                            mTempMenu = j;
                        }
                    }

                    // When the live program is the last one of its day, no next start time exists.
                    // The tick then waits for the calendar day to pass curDay (for example 14 to
                    // 15), with the user either on that last program or not playing. It then stops
                    // this timer, releases the player and reloads the detail, which runs setDetail
                    // again.
                    if (mTempMenu == mBean.getProgramDay().get(mTempWeek).getProgram().size() - 1) {
                        // state 2: player is playing
                        if (curDay < Calendar.getInstance().get(Calendar.DATE)
                                && (mWeekNum == mTempWeek && mTempMenu == mMenuNum || videoPlayer.getCurrentState() != QYVideoPlayer.CURRENT_STATE_PLAYING)) {
                            // The timer is cancelled before reloading, so the old schedule stops
                            // producing ticks.
                            timer.cancel();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    videoPlayer.release();
                                }
                            });
                            mPresenter.getDetail(programId);
                        }
                    } else {
                        try {
                            // The next program's start time is parsed as yyyy-MM-dd HH:mm:ss in
                            // the default time zone. A bad or missing value ends up in the catch
                            // below, and the tick does nothing.
                            String mTempTime = mBean.getProgramDay().get(mTempWeek).getProgram().get(mTempMenu + 1).getStartTime();
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long temp = sdf.parse(mTempTime).getTime();
                            // Once that start time is reached, statuses are rewritten around it.
                            // For example, with five programs and mTempMenu 2, index 3 becomes 0
                            // (live), indexes 0 to 2 become 1 (review) and index 4 becomes 2
                            // (upcoming).
                            if (mTime >= temp) {
                                for (int i = 0; i < mBean.getProgramDay().get(mTempWeek).getProgram().size(); i++) {
                                    if (i == mTempMenu + 1) {
                                        mBean.getProgramDay().get(mTempWeek).getProgram().get(i).setStatus(0);
                                    } else if (i < mTempMenu + 1) {
                                        mBean.getProgramDay().get(mTempWeek).getProgram().get(i).setStatus(1);
                                    } else {
                                        mBean.getProgramDay().get(mTempWeek).getProgram().get(i).setStatus(2);
                                    }
                                }
                                // Message 0 refreshes the day list. Message 1 is sent only when
                                // the user is on the program that just ended, so the selection
                                // follows the live program.
                                mHandler.sendEmptyMessage(0);
                                if (mWeekNum == mTempWeek && mMenuNum == mTempMenu) {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The first tick runs at once and then every 10000 ms.
            timer.schedule(timerTask, 0, 10000);
        }

        // Scrolls the day list to the selected day.
        menuListView.setSelection(mWeekNum);
    }

    @Override
    public void setNetError(String tip) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setNoNetworkText(tip);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String tip) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(tip);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String tip) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText(tip);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void getPathError(String tip) {
        builder.dismiss();
        showToast(tip, 4);
        videoPlayer.release();
        videoPlayer.setUp("", true, " ");
        videoPlayer.getStartButton().performClick();
    }

    @Override
    public void getPathSuccess(String path) {
        builder.dismiss();
        //播放视频
        videoPlayer.release();
        videoPlayer.setUp(path, true, " ");
        videoPlayer.getStartButton().performClick();

    }

    @Override
    public void cancel() {
        builder.dismiss();
    }

    /**
     * Playback is released on both pause and stop, so nothing plays while the fragment is off
     * screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops further ticks, so the timer makes no more posts or reloads after the fragment is
        // gone; timer is null if no schedule was ever shown.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onPause();
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it in memory. Only what values
     * 0 and 1 are handled.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LiveVideoFragment> mFragment;

        public MyHandler(LiveVideoFragment fragment) {
            mFragment = new WeakReference<LiveVideoFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveVideoFragment fragment = mFragment.get();
            switch (msg.what) {
                case 0:
                    fragment.mDataList.clear();
                    fragment.mDataList.addAll(fragment.mBean.getProgramDay());
                    fragment.commonAdapter.notifyDataSetChanged();

                    break;
                case 1:
                    // Moves the selection one item forward in the shown day and then increments
                    // mMenuNum. For example, if the user was on index 2, index 3 becomes selected
                    // and mMenuNum becomes 3. The player keeps its current stream.
                    for (int i = 0; i < fragment.mBean.getProgramDay().get(fragment.mWeekNum).getProgram().size(); i++) {
                        if (i == fragment.mMenuNum + 1) {
                            fragment.mBean.getProgramDay().get(fragment.mWeekNum).getProgram().get(i).setSelected(true);
                        } else {
                            fragment.mBean.getProgramDay().get(fragment.mWeekNum).getProgram().get(i).setSelected(false);
                        }
                    }
                    fragment.mMenuList.clear();
                    fragment.mMenuList.addAll(fragment.mBean.getProgramDay().get(fragment.mWeekNum).getProgram());
                    fragment.mAdapter.notifyDataSetChanged();
                    fragment.emptyWrapper.notifyDataSetChanged();
                    fragment.mMenuNum = fragment.mMenuNum + 1;
                    break;
            }

        }
    }


}
