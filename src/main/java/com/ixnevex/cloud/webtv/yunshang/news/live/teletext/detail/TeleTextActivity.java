/*
 * Shows the detail screen for one live scene whose id arrives in the "id" intent extra. The
 * presenter loads it, and setDetail builds the screen from the returned bean: a preview with a
 * follow toggle when status is "6", otherwise a cover image or a video. It also builds an ad
 * banner, like and hit counters, a collapsing app bar that pauses or resumes video, and a
 * ViewPager with one tab for each enabled section. Presenter callbacks report praise, follow,
 * unfollow, coin and load results, and each one updates a view or shows a toast. The listeners set
 * up in setListener read mBean and commentFragment, so most of them do useful work only after
 * setDetail has run.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.push.PushTools;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.home.AndroidBug5497Workaround;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.TeleTextInterface;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom.TeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom.NewTeleTextCommentFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.MediaListManager;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live.TeleTextLiveFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary.TeleTextSummaryFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.TeleVoteFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NotchSizeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.ixnevex.cloud.webtv.yunshang.view.heartLayout.PeriscopeLayout;
import com.ixnevex.cloud.webtv.yunshang.view.player.SimpleGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for TeleTextPresenter and as an input listener, so BaseActivity can tell it
 * when the soft keyboard hides.
 */
public class TeleTextActivity extends BaseActivity implements TeleTextContract.TeleTextView, BaseActivity.InputListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.teletext_vp)
    ViewPager teletextVp;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.heart_layout)
    PeriscopeLayout heartLayout;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.member_send_good)
    TextView memberSendGood;
    @BindView(R.id.heart_view)
    RelativeLayout heartView;
    @BindView(R.id.menu_recyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.foreshow_tipBtn)
    ToggleButton foreshowTipBtn;
    @BindView(R.id.foreshow_cover)
    ImageView foreshowCover;
    @BindView(R.id.foreshow_time)
    TextView foreshowTime;
    @BindView(R.id.foreshow_title)
    TextView foreshowTitle;
    @BindView(R.id.foreshow_tip)
    TextView foreshowTip;
    @BindView(R.id.foreshow_layout)
    RelativeLayout foreshowLayout;
    @BindView(R.id.video_player)
    SimpleGSYVideoPlayer videoPlayer;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.adv_close)
    ImageView advClose;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;

    /**
     * Holds the pager pages in tab order. Each entry lines up by index with the title at the same
     * position in stringList.
     */
    private List<Fragment> mFragmentList;
    private List<String> stringList;
    private TeleTextPresenter mPresenter;
    private TeleTextBean mBean;
    private TeleTextPageAdapter mPageAdapter;
    private TeleTextLiveFragment fragment;
    /**
     * The chat page built in setDetail, or null when the scene has no enabled chat room. onSend
     * needs it to deliver a comment.
     */
    private TeleTextInterface.TeleTextComment commentFragment;
    /**
     * The scene id taken from the intent. It is used as a string for presenter calls and is parsed
     * as an int for the local follow list, so it must be numeric there.
     */
    private String sceneId;
    /**
     * The starting like count parsed from the bean. Later counts come from praiseSuccess as text.
     */
    private int likeNum;
    /**
     * The shared close animation for the ad banner. Each click on advClose replaces its listener.
     */
    private Animation animation;
    /**
     * While true, onCheckedChanged ignores the toggle, so setting its first state does not send a
     * follow or unfollow request. It first becomes false in the status "6" branch of setDetail, so
     * for other statuses the toggle never acts.
     */
    private boolean isFrist = true;
    /**
     * Blocks onSend from running again while a login check or send is still pending. Each finished
     * path sets it back to true.
     */
    private boolean editbarEnable = true;
    /**
     * The last app bar state handled by the offset listener. It lets the title and video work run
     * only when the state changes, not on every scroll pixel. It is null until the first offset
     * event.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Set in setDetail when the bean has a non-empty chatroom id. onPageSelected reads it.
     */
    private boolean hasChatRoom;
    private boolean isNotch;
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNotch = NotchSizeUtil.hasNotchInScene(this);
        setContentView(R.layout.activity_teletext_detail);
        // From Android M on, the status bar is made transparent and the layout is drawn under it.
        // Older versions fall back to a translucent status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.Transparent));
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            this.getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // ButterKnife has to bind after setContentView so the annotated fields resolve against the
        // inflated layout. Every view access below depends on this order.
        ButterKnife.bind(this);
        mPresenter = new TeleTextPresenter(TeleTextActivity.this);
        sceneId = getIntent().getStringExtra("id");
        initView();
        setListener();
        // The detail request and the click count are both sent on every creation. The screen
        // itself is filled later, when the presenter calls setDetail, setError, setEmpty or
        // setNetError.
        mPresenter.getDetail(sceneId);
        mPresenter.addClick(sceneId);
    }

    private void initView() {
        addInputListener(this);
        // Registers this activity for keyboard hide events, which arrive in hideKeyboard.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        stringList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The tip text wraps the app name from resources in Chinese quotation marks.
        tips.setText("“" + getString(R.string.app_name) + "”为您直播");
        animation = AnimationUtils.loadAnimation(this,R.anim.adv_close);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbarLayout.setFocusable(false);
    }

    private void setListener() {
        // On reload, the button shows a loading label and the same detail request is sent again.
        // setDetail or the error setters later put the retry label back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(sceneId);
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                // The guard is cleared before the login check, so taps made while the check is
                // pending are ignored. The keyboard at the end still closes on every tap.
                if (editbarEnable) {
                    editbarEnable = false;
                    LoginUtils.checkLogin(TeleTextActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean flag) {
                            if (flag) {
                                String content = editbar.getContent();
                                if (StringUtils.isEmpty(content)) {
                                    Toasty.normal(TeleTextActivity.this, "内容不能为空！").show();
                                    editbarEnable = true;
                                } else {
                                    if (commentFragment != null) {
                                        // Finds the chat page by identity in mFragmentList. If
                                        // another tab is showing, it smooth-scrolls there first so
                                        // the user sees the comment arrive. For example, with tabs
                                        // live, interactive and intro, the chat page sits at index
                                        // 1.
                                        for (int i = 0; i < mFragmentList.size(); i++) {
                                            if (mFragmentList.get(i) == commentFragment) {
                                                if (i != teletextVp.getCurrentItem()) {
                                                    teletextVp.setCurrentItem(i,true);
                                                }
                                                break;
                                            }
                                        }
                                        commentFragment.sendComment(content);
                                        editbar.clearContent();
                                        editbarEnable = true;
                                    } else {
                                        Toasty.normal(TeleTextActivity.this, "发送失败！").show();
                                    }
                                }
                            } else {
                                // If the user is not logged in, the login screen opens and the
                                // guard resets, so the user can send again after returning.
                                Toasty.normal(TeleTextActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(TeleTextActivity.this, 0);
                                editbarEnable = true;
                            }
                        }

                        @Override
                        public void error(String str) {
                            editbarEnable = true;
                        }
                    });
                }
                editbar.closeKey(TeleTextActivity.this);
            }

            @Override
            public void onShare() {
                // Asks for storage permission with request code 1 before sharing. The share board
                // uses the loaded bean's id, title, cover and digest, so sharing before setDetail
                // only shows a toast.
                MPermissionUtils.requestPermissionsResult(TeleTextActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    new MShareBoard(TeleTextActivity.this,""+mBean.getId(),mBean.getTitle(),mBean.getCoverPic(),mBean.getDigest(),"18106701",6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                            }
                        });
            }
        });
        foreshowTipBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Runs only after setDetail has set the toggle's starting state. followError and
                // unfollowError set isFrist back to true while they revert the toggle, so their
                // own setChecked calls send no request.
                if (!isFrist) {
                    LoginUtils.checkLogin(TeleTextActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean flag) {
                            // When logged in, following is done on the server through the
                            // presenter. When logged out, it is kept on the device instead.
                            if (flag) {
                                if (isChecked) {
                                    mPresenter.dofollow(sceneId);
                                } else {
                                    mPresenter.unfollow(sceneId);
                                }
                            } else {
                                if (isChecked) {
                                    // When logged out, following adds the parsed scene id to the
                                    // "scene_list" list stored by Hawk and binds a device push tag
                                    // built from the scene id. For example, scene "42" gives the
                                    // alias "Scene_56_42".
                                    String alias = "Scene_56_" + sceneId;
                                    ArrayList<Integer> new_list = Hawk.get("scene_list");
                                    if (new_list == null) {
                                        new_list = new ArrayList<>();
                                    }
                                    new_list.add(Integer.parseInt(sceneId));
                                    Hawk.put("scene_list",new_list);
                                    PushTools.BindTagByDevice(alias);
                                } else {
                                    String alias = "Scene_56_" + sceneId;
                                    ArrayList<Integer> new_list = Hawk.get("scene_list");
                                    if (new_list != null) {
                                        // Compares the Integer from the list with the int from
                                        // parseInt, so the values are compared after unboxing, not
                                        // by reference. The list is written back even when nothing
                                        // matched.
                                        for (int i = 0;i < new_list.size();i++) {
                                            if (new_list.get(i) == Integer.parseInt(sceneId)) {
                                                new_list.remove(i);
                                            }
                                        }
                                        Hawk.put("scene_list",new_list);
                                    }
                                    // The device tag is unbound whether or not the id was found in
                                    // the stored list.
                                    PushTools.unBindTagByDevice(alias);
                                }
                            }
                        }
                        @Override
                        public void error(String str) {

                        }

                    });
                }
            }
        });

        advClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner is hidden only when the close animation ends, so it stays visible
                // while it animates out.
                Animation.AnimationListener animationListener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        advLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                };
                animation.setAnimationListener(animationListener);
                advLayout.startAnimation(animation);
            }
        });

        // Does the same as the edit bar's share action. This button is used when there is no chat
        // room and the edit bar is hidden.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MPermissionUtils.requestPermissionsResult(TeleTextActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    new MShareBoard(TeleTextActivity.this,""+mBean.getId(),mBean.getTitle(),mBean.getCoverPic(),mBean.getDigest(),"18106701",6).showPopupWindow();
                                } else {
                                    Toasty.normal(TeleTextActivity.this, "请加载完成后再分享！").show();
                                }
                            }
                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TeleTextActivity.this);
                            }
                        });
            }
        });

        advCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the "adv" route with the ad link from the loaded bean. Nothing happens
                // when the bean has no link.
                String url = mBean.getAdvUrl();
                if (mBean.getAdvUrl() != null) {
                    Router.build("adv").with("url", url).go(TeleTextActivity.this);
                }
            }
        });

        teletextVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a chat room, leaving page 1 puts the edit bar back in its default state.
                // Page 1 is the interactive tab only when a live tab is at index 0.
                if (hasChatRoom) {
                    if (position != 1) {
                        editbar.changeStateDefault(TeleTextActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        memberSendGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a heart animation at once, then sends the praise request. The new count
                // comes back through praiseSuccess.
                heartLayout.addHeart();
                mPresenter.getPraise("" + mBean.getId());
            }
        });
    }

    @Override
    public void setDetail(TeleTextBean detail) {
        // Puts the retry label back after an earlier reload and shows the content.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        mBean = detail;
        // Status "6" means the live has not started, so a preview with a start time and a follow
        // toggle takes the place of the cover. Otherwise only type "0" shows the cover layout
        // here. Type "1" is played through the video manager that the app bar listener pauses and
        // resumes.
        if ("6".equals(mBean.getStatus())) {
            //未发布
            foreshowLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            foreshowTime.setText("直播将于" + DateUtils.foreShowTime(mBean.getStarttime()));
            foreshowTitle.setText(mBean.getTitle());
            Glide.with(this).load(mBean.getCoverPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_live_no_img)
                            .error(R.drawable.icon_live_no_img))
                    .into(foreshowCover);

            LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
                @Override
                public void login(boolean flag) {
                    if (flag) {
                        if (mBean.getIsFollow() == 1) {
                            foreshowTipBtn.setChecked(true);
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    } else {
                        ArrayList<Integer> new_list = Hawk.get("scene_list");
                        if (new_list != null) {
                            for (int i = 0;i < new_list.size();i++) {
                                if (new_list.get(i) == mBean.getId()) {
                                    foreshowTipBtn.setChecked(true);
                                }
                            }
                        } else {
                            foreshowTipBtn.setChecked(false);
                        }
                    }
                }
                @Override
                public void error(String str) {
                }
            });

            // From here on, user changes to the toggle send follow or unfollow requests.
            isFrist = false;
        } else if ("0".equals(mBean.getType())) {
            //图文直播
            imageLayout.setVisibility(View.VISIBLE);
            foreshowLayout.setVisibility(View.GONE);
            Glide.with(this).load(mBean.getCoverPic())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.cover_large_default)
                            .error(R.drawable.cover_large_default))
                    .into(cover);
        }

        // The ad banner is shown only when the bean has an ad image.
        if (StringUtils.isEmpty(mBean.getAdvPic())) {
            advLayout.setVisibility(View.GONE);
        } else {
            advLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(mBean.getAdvPic())
                    .apply(new RequestOptions()
                            .error(R.drawable.adv_group_no_img)
                            .placeholder(R.drawable.adv_group_no_img))
                    .into(advCover);
        }

        // Assigns hasChatRoom and tests it in one step. The visibility set here is set again
        // below, based on getIsChatRoom.
        if (hasChatRoom = !StringUtils.isEmpty(mBean.getChatroomId())) {
            editbar.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            editbar.hideComment(true);
            editbar.hideCollect(true);
        } else {
            editbar.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        }

        personNum.setText(mBean.getHits());
        // An empty love value counts as zero. A non-empty value must parse as an int.
        if (StringUtils.isEmpty(mBean.getLove())) {
            likeNum = 0;
        } else {
            likeNum = Integer.parseInt(mBean.getLove());
        }
        praiseNum.setText(likeNum + "");
        // 折叠Toolbarlayout 添加  appbar偏移量监听
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Sorts the app bar offset into three states. An offset of 0 means fully expanded. An
            // absolute offset at or past the total scroll range means collapsed. Anything in
            // between is intermediate.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                String title = "";
                if (verticalOffset == 0) {
                    // 完全展开的状态
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        if ("0".equals(mBean.getType()) && !"6".equals(mBean.getStatus())) {
                            toolbarLayout.setTitle(mBean.getTitle() == null ? "" : mBean.getTitle());
                        } else {
                            toolbarLayout.setTitle("");
                        }

                        if ("1".equals(mBean.getType()) && !"6".equals(mBean.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onResume();
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //这里标题栏字体不管
                            Window window = getWindow();
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                            getWindow().getDecorView().setSystemUiVisibility(flag);
                        }
                        toolbarLayout.setExpandedTitleTextColor(getResources().getColorStateList(R.color.white));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //CollapsingToolbarLayout合适的折叠状态
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // In the collapsed state, the bean title shows on the toolbar and a
                        // started video pauses.
                        toolbarLayout.setTitle(mBean.getTitle() != null ? mBean.getTitle() : title);
                        toolbarLayout.setCollapsedTitleTextColor(getResources().getColorStateList(R.color.global_black_lv1));
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        if ("1".equals(mBean.getType()) && !"6".equals(mBean.getStatus())) {
                            GSYVideoManager.onPause();
                        }
                    }

                    // Runs on every collapsed offset event, outside the state check. It makes the
                    // status bar white and sets the light status bar flag so the icons turn dark.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.WHITE);
                        //提示字体颜色
                        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        getWindow().getDecorView().setSystemUiVisibility(flag);
                    }
                } else {
                    // While scrolling between the two ends, the title is cleared and a started
                    // video pauses. For example, a type "1" scene with status "2" that is dragged
                    // halfway pauses its video.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if ("0".equals(mBean.getType()) || "6".equals(mBean.getStatus())) {
                            toolbarLayout.setTitle("");
                        }
                        if ("1".equals(mBean.getType()) && !"6".equals(mBean.getStatus())) {
                            toolbarLayout.setTitle("");
                            GSYVideoManager.onPause();
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });

        // Tabs are added in a fixed order: live, interactive, intro, vote, survey. Each one adds
        // its title and its fragment together, so the indexes stay aligned. For example, isContent
        // 1, chat 1, description 0 and actId 5 give live at 0, interactive at 1 and vote at 2.
        stringList = new ArrayList<>();
        if (mBean.getIsContent() == 1) {
            stringList.add("直播");
            fragment = TeleTextLiveFragment.newInstance("" + mBean.getId(), mBean.getType());
            mFragmentList.add(fragment);
        }

        if (hasChatRoom) {
            // Adds a chat page only when the bean has a chatroom id and its chat flag is 1. The
            // chat room type picks the fragment: "0" uses TeleTextCommentFragment and any other
            // value uses NewTeleTextCommentFragment. The edit bar is shown only when this page
            // exists.
            if (mBean.getIsChatRoom() == 1) {
                stringList.add("互动");
                Log.e("awefweaf", String.valueOf(mBean.getChatRoom().getType()));
                if ("0".equals(mBean.getChatRoom().getType())) {
                    commentFragment = TeleTextCommentFragment.newInstance(mBean.getChatRoom().getChatRoomId(), mBean.getType());
                } else {
                    commentFragment = NewTeleTextCommentFragment.newInstance(mBean.getChatRoom().getChatRoomId(), mBean.getType());
                }
                mFragmentList.add((Fragment) commentFragment);


                shareBtn.setVisibility(View.GONE);
                editbar.setVisibility(View.VISIBLE);
            } else {

                shareBtn.setVisibility(View.VISIBLE);
                editbar.setVisibility(View.GONE);
            }

        } else {
            shareBtn.setVisibility(View.VISIBLE);
            editbar.setVisibility(View.GONE);
        }

        if (mBean.getIsDescription() == 1) {
            stringList.add("介绍");
            mFragmentList.add(TeleTextSummaryFragment.newInstance(mBean.getDigest()));
        }

        // A positive activity id adds a player list page. The fixed arguments are passed as they
        // are.
        if (mBean.getActId() > 0){
            stringList.add("投票");
            mFragmentList.add(PlayerListFragment.newInstance(mBean.getActId(),
                    0l,0,0,1,2,true));
        }

        // A positive survey id adds a vote page titled with the survey's own name.
        if(mBean.getSurveyActId()>0){
            stringList.add(mBean.getSurveyActName());
            mFragmentList.add(TeleVoteFragment.newInstance(mBean.getSurveyActId(),mBean.getId()));
        }

        // The adapter is attached only when the content, chat or description flag is nonzero. If
        // all three are 0, vote and survey pages added above are never shown.
        if (mBean.getIsContent() != 0 || mBean.getIsChatRoom() != 0 || mBean.getIsDescription() != 0) {
            mPageAdapter = new TeleTextPageAdapter(getSupportFragmentManager(), mFragmentList);
            mPageAdapter.setData(stringList);
            teletextVp.setAdapter(mPageAdapter);
            // Sets the offscreen limit to the page count so every page stays alive. Switching tabs
            // then keeps the chat and live fragments, and their state, in place.
            teletextVp.setOffscreenPageLimit(mFragmentList.size());
            tabLayout.setupWithViewPager(teletextVp);
        }
    }

    @Override
    public void setError(String msg) {
        // Each load failure shows its own mask state and message, with the retry label ready for
        // onReload.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    @Override
    public void praiseSuccess(String msg) {
        // Shows the server's reply text as the new like count in place of likeNum.
        praiseNum.setText(msg);
    }

    @Override
    public void praiseError(String msg) {
        Toasty.normal(this, msg).show();
    }

    @Override
    public void followSuccess(String msg,String sceneId) {
        Toasty.normal(this, msg).show();
        // After a server follow, this binds the account-side push tag for the scene. The
        // logged-out path binds a device tag instead.
        PushTools.BindTag("Scene_56_" + sceneId);
    }

    @Override
    public void followError(String msg) {
        // Puts the toggle back to unchecked. isFrist is true while this happens, so the listener
        // sends no unfollow request.
        Toasty.normal(this, msg).show();
        isFrist = true;
        foreshowTipBtn.setChecked(false);
        isFrist = false;
    }

    @Override
    public void unfollowSuccess(String msg,String sceneId) {
        Toasty.normal(this, msg).show();
        // Checks login again before unbinding the account push tag. The callback uses the sceneId
        // parameter, not the field.
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean flag) {
                if (flag) {
                    PushTools.unBindTag("Scene_56_" + sceneId);
                }
            }
            @Override
            public void error(String str) {

            }
        });

    }

    @Override
    public void unfollowError(String msg) {
        // Puts the toggle back to checked with the listener muted, the same way followError does.
        Toasty.normal(this, msg).show();
        isFrist = true;
        foreshowTipBtn.setChecked(true);
        isFrist = false;
    }

    @Override
    public void getCoinSuccess(CoinBean bean) {
        Toasty.normal(this, "观看直播，获得" + bean.getCoin() + "金币！").show();
    }

    @Override
    public void getCoinFailure(String msg) {
        Log.i("coin_error", msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an edit bar in state 1. Next it leaves full-screen video if the
            // player handles that. Only then does it finish the activity.
            if(editbar.getType() == 1){
                editbar.changeStateDefault(TeleTextActivity.this);
                return true;
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all players held by the video manager when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the screen stops, the shared audio manager's text view stops animating and shows
        // the clip's full duration again. If audio is playing, it is also released.
        MediaListManager intance = MediaListManager.getIntance();
        if (intance.getTextView() != null) {
            intance.getTextView().endAnimation();
            //设置正确的播放时间长度
            intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
        }
        //暂停播放
        if (intance.isPlay()) {
            intance.release();
            intance.getTextView().endAnimation();
            //设置正确的播放时间长度
            intance.getTextView().setContent(intance.getContentBean().getAudioDuration());
        }
    }

    @Override
    public void hideKeyboard() {
        // Called through the input listener when the keyboard hides, so the edit bar returns to
        // its default state.
        editbar.changeStateDefault(TeleTextActivity.this);
    }

    @Override
    public void showkeyboard() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //baidu
        StatService.onResume(this);
        // Starts page-time tracking for two analytics SDKs and the action log. Each one uses the
        // same page name as onPause, so the start and end calls match.
        StatService.onPageStart(this, "图文直播详情");
        //友盟
        MobclickAgent.onPageStart("图文直播详情");
        MobclickAgent.onResume(this);
        //行为日志
        ActionLogUtils.getInstance().onResume(this, "teletextDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //baidu
        StatService.onPause(this);
        // Ends the tracking started in onResume, with the same page names.
        StatService.onPageEnd(this, "图文直播详情");
        //友盟
        MobclickAgent.onPageEnd("图文直播详情");
        MobclickAgent.onPause(this);
        //行为日志
        ActionLogUtils.getInstance().onPause(this, "teletextDetail");
    }
}
