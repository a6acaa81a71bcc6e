/*
 * Shows one contest entrant's detail screen. It reads the entrant id, cover image and activity and
 * vote statuses from the launching intent, then after a 500 ms delay asks PlayerDetailPresenter
 * for the details, which arrive through the PlayerDetailView callbacks. onSuccess stores the
 * PlayerVOBean, and showData splits its works into picture works (type 0) and video works (type
 * 1), which feed two CommonAdapter lists. Voting runs a login check and uses the canVote flag to
 * block repeat taps until an outcome arrives. The back button, the back key and a missing extras
 * bundle all finish with result code 555.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.ActivityConstant;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerViewResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerWorkVOBean;
import com.ixnevex.cloud.webtv.yunshang.entity.event.PlayerMessageEvent;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.ViewUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayerDetailActivity extends BaseActivity implements PlayerDetailContract.PlayerDetailView {

    @BindView(R.id.votenum)
    TextView votenum;
    @BindView(R.id.ranking)
    TextView ranking;
    @BindView(R.id.player_apply_image)
    RoundedImageView mApplyImage;
    @BindView(R.id.player_results)
    LinearLayout mResultRootView;
    @BindView(R.id.player_works)
    LinearLayout player_works;
    @BindView(R.id.player_vote)
    Button player_vote;
    @BindView(R.id.share)
    ImageView mShare;
    @BindView(R.id.vid_works)
    RelativeLayout mVideoWorks;
    @BindView(R.id.pic_works)
    RelativeLayout mPicWorks;
    @BindView(R.id.imgRecyclerView)
    RecyclerView imgRecyclerView;
    @BindView(R.id.videoRecyclerView)
    RecyclerView videoRecyclerView;

    private PlayerDetailPresenter mPresenter;
    /**
     * Detail returned by the presenter. It stays null until onSuccess, and the share and vote
     * handlers do nothing while it is null.
     */
    private PlayerVOBean mPlayerDetil;
    private int mActId;
    private int mPlayerId;
    private String mImage;
    private int actStatus;      //活动状态
    private int voteStatus;     //投票状态
    /**
     * Id of the entrant whose vote is in flight. It is set just before presenter.vote and carried
     * by both PlayerMessageEvents on success.
     */
    private Integer mCPlayerId;

    /**
     * Backing lists owned by imgAdapter and videoAdapter. showData clears and refills them in
     * place, so the adapters show new rows only after notifyDataSetChanged.
     */
    List<PlayerWorkVOBean> picList = new ArrayList<>();
    List<PlayerWorkVOBean> videoList = new ArrayList<>();
    private CommonAdapter<PlayerWorkVOBean> imgAdapter, videoAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons need API 23, so older versions skip the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_player_detail);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before player_vote is touched below.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to load, so the screen closes at once with 555. The
        // return keeps the rest of onCreate from reading a null bundle.
        if (bundle == null) {
            setResult(555);
            finish();
            return;
        }
        mPlayerId = bundle.getInt("playerId");
        mImage = bundle.getString("applyImage");
        voteStatus = bundle.getInt("voteStatus", 0);
        actStatus = bundle.getInt("actStatus", 0);
        boolean isNew = bundle.getBoolean("isNew", false); // false--老样式,true--新的样式
        if (isNew) {
            player_vote.setVisibility(View.GONE);
        } else {
            player_vote.setVisibility(View.VISIBLE);
        }
        // Either an ended activity or an ended vote disables the button with an ended label, so
        // taps on it never reach onViewClicked.
        if (actStatus == ActivityConstant.STATUS_END || voteStatus == ActivityConstant.VOTE_END) {
            player_vote.setText("\u6295\u7968\u7ed3\u675f");
            player_vote.setEnabled(false);
        }

        mActId = bundle.getInt("actId");
        ViewGroup.LayoutParams para = mApplyImage.getLayoutParams();
        // The cover box follows the intent's sizes. Landscape (width > height) gets 180x135 dp.
        // Anything else, including equal sizes or missing extras that both read 0, gets the
        // 112x150 dp portrait box.
        if (bundle.getInt("width") > bundle.getInt("height")) {
            para.width = StringUtils.dip2px(this, 180);
            para.height = StringUtils.dip2px(this, 135);
        } else {
            para.width = StringUtils.dip2px(this, 112);
            para.height = StringUtils.dip2px(this, 150);
        }
        // The presenter must exist before initView, because initView schedules the call that uses
        // it.
        mPresenter = new PlayerDetailPresenter(this);
        initView();
    }

    private void initView() {
        Glide.with(this).load(mImage).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(mApplyImage);
        mApplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                list.add(mImage);
                MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, v, 0, list);
            }
        });
        // The fetch runs 500 ms later and only if the activity is not finishing by then. The
        // loading indicator shown here is dismissed by onSuccess or onError.
        mApplyImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerDetailActivity.this != null && !PlayerDetailActivity.this.isFinishing()) {
                    showSimpleLoading();
                    mPresenter.getPlayerDeatil(mPlayerId + "");
                }
            }
        }, 500L);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the fetched player, so taps before onSuccess are ignored.
                if (mPlayerDetil != null) {
                    MShareBoard mShareBoard = new MShareBoard(PlayerDetailActivity.this, String.valueOf(mPlayerDetil.getPlayer().getId()), mPlayerDetil.getPlayer().getPlayerName(),
                            mPlayerDetil.getPlayer().getApplyUrl(), "", "18106701", 20);
                    mShareBoard.showPopupWindow();
                }
            }
        });

        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each picture-work row shows the work's name and description plus a nested 3-column grid
        // of its images.
        imgAdapter = new CommonAdapter<PlayerWorkVOBean>(this, R.layout.player_image_item, picList) {
            @Override
            protected void convert(ViewHolder holder, PlayerWorkVOBean playerWorkVOBean, int position) {
                holder.setText(R.id.title, playerWorkVOBean.getPlayerWorks().getName());
                holder.setText(R.id.description, playerWorkVOBean.getPlayerWorks().getDescription());
                List<ActivityImageBean> images = playerWorkVOBean.getImages();
                // A work with no images shows only its title and description.
                if (images == null || images.isEmpty()) {
                    return;
                }
                RecyclerView imgRecyclerView = holder.getView(R.id.recycle_view);
                imgRecyclerView.setLayoutManager(new LinearLayoutManager(PlayerDetailActivity.this));
                imgRecyclerView.setLayoutManager(new GridLayoutManager(PlayerDetailActivity.this, 3));
                // Rows are recycled, so the divider is added only on first use; otherwise
                // decorations would stack on every bind.
                if (imgRecyclerView.getItemDecorationCount() == 0) {
                    imgRecyclerView.addItemDecoration(new GridDividerItemDecoration(8, Color.parseColor("#00000000")));
                }
                imgRecyclerView.setAdapter(new CommonAdapter<ActivityImageBean>(PlayerDetailActivity.this, R.layout.playerimg_item, images) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ActivityImageBean activityImageBean, int i) {
                        intoImg(images.get(i).getUrl(), viewHolder.getView(R.id.player_img));
                        viewHolder.setOnClickListener(R.id.player_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> list = new ArrayList<>();
                                // The browser receives every image URL except entries whose id is
                                // -1, and opens at the tapped position i.
                                for (int position = 0; position < images.size(); position++) {
                                    ActivityImageBean bean = images.get(position);
                                    if (bean.getId() != -1) {
                                        list.add(bean.getUrl());
                                    }
                                }
                                MNImageBrowser.showImageBrowser(PlayerDetailActivity.this, v, i, list);
                            }
                        });
                    }
                });
            }
        };
        imgRecyclerView.setAdapter(imgAdapter);

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each video-work row shows name, description and cover; tapping the video tag opens
        // playback.
        videoAdapter = new CommonAdapter<PlayerWorkVOBean>(this, R.layout.player_video_item, videoList) {
            @Override
            protected void convert(ViewHolder holder, PlayerWorkVOBean playerWorkVOBean, int position) {
                holder.setText(R.id.title, playerWorkVOBean.getPlayerWorks().getName());
                holder.setText(R.id.description, playerWorkVOBean.getPlayerWorks().getDescription());
                RoundedImageView coverImg = holder.getView(R.id.cover);
                intoImg(playerWorkVOBean.getPlayerWorks().getVideoCover(), coverImg);
                holder.setOnClickListener(R.id.video_tag, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the "video_only_progress" route, passing the work's video URL and
                        // cover as extras.
                        Router.build("video_only_progress")
                                .with("IntentKey_VideoUrl", playerWorkVOBean.getPlayerWorks().getVideoUrl())
                                .with("IntentKey_VideoCover", playerWorkVOBean.getPlayerWorks().getVideoCover())
                                .go(PlayerDetailActivity.this);
                    }
                });
            }
        };
        videoRecyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onBackPressed() {
        setResult(555);
        finish();
    }

    @Override
    public void onError(String error) {
        dismissLoading();
        showToast(error, 2);
    }

    @Override
    public void onVoteError(String s) {
        // Shows the message and reopens the canVote gate so the user can try again.
        showToast(s, 2);
        canVote = true;
    }

    @Override
    public void onSuccess(PlayerVOBean playerVOBean) {
        dismissLoading();
        mPlayerDetil = playerVOBean;
        showData();
    }

    /**
     * Counts the vote locally instead of refetching, so 41 shown becomes 42. Two events then tell
     * other screens to refresh for mCPlayerId.
     */
    @Override
    public void voteSuccess() {
        showToast("\u6295\u7968\u6210\u529f", 2);
        mPlayerDetil.setVoteNumber(mPlayerDetil.getVoteNumber() + 1);
        votenum.setText(mPlayerDetil.getVoteNumber() + "");
        EventBus.getDefault().post(new PlayerMessageEvent("updateAct", mCPlayerId));
        EventBus.getDefault().post(new PlayerMessageEvent("updatePlayerList", mCPlayerId));
        canVote = true;
        ActionLogUtils.getInstance().onEvent("activityVote");
    }

    /**
     * Fills counts, result views and the two work lists from mPlayerDetil; it must only run after
     * onSuccess has set it.
     */
    private void showData() {
        votenum.setText(mPlayerDetil.getVoteNumber() + "");
        ranking.setText(mPlayerDetil.getRanking() + "");//加排名
        List<PlayerViewResultBean> results = mPlayerDetil.getResults();
        // Each result gets a view from ViewUtils; a null view is skipped, and an empty or null
        // result list hides the section.
        if (results != null && results.size() != 0) {
            //只展示结果
            for (int i = 0; i < results.size(); i++) {
                View v = ViewUtils.createShowView(this, results.get(i), mResultRootView);
                if (v != null) {
                    mResultRootView.addView(v);
                }
            }
        } else {
            mResultRootView.setVisibility(View.GONE);
        }
        picList.clear();
        videoList.clear();
        List<PlayerWorkVOBean> playerWorksList = mPlayerDetil.getPlayerWorksList();
        // With no works the method returns before createPic and createVid, so both sections keep
        // their layout visibility.
        if (playerWorksList != null && !playerWorksList.isEmpty()) {
            player_works.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        // Type 0 goes to pictures and type 1 to videos; any other type is left out of both lists.
        for (PlayerWorkVOBean bean : playerWorksList) {
            if (bean.getPlayerWorks().getType().equals(0)) {
                picList.add(bean);
            } else if (bean.getPlayerWorks().getType().equals(1)) {
                videoList.add(bean);
            }
        }
        createPic(picList);
        createVid(videoList);
    }

    private void createVid(List<PlayerWorkVOBean> videoList) {
        // Shows the video section and refreshes its adapter only when there is at least one video
        // work; otherwise the section is hidden.
        if (videoList != null && videoList.size() > 0) {
            mVideoWorks.setVisibility(View.VISIBLE);
            videoAdapter.notifyDataSetChanged();
        } else {
            mVideoWorks.setVisibility(View.GONE);
        }
    }

    private void createPic(List<PlayerWorkVOBean> playerWorkVOBeans) {
        // Same rule as createVid, applied to the picture section and its adapter.
        if (playerWorkVOBeans != null && playerWorkVOBeans.size() > 0) {
            mPicWorks.setVisibility(View.VISIBLE);
            imgAdapter.notifyDataSetChanged();
        } else {
            mPicWorks.setVisibility(View.GONE);
        }
    }

    // 载入图片
    private void intoImg(String url, View view) {
        // Failed loads fall back to the default cover drawable; the cast expects an ImageView.
        Glide.with(this).load(url).apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(((ImageView) view));
    }


    /**
     * Guards against double voting. A tap clears it, and each branch below, or the presenter's
     * voteSuccess or onVoteError, sets it back.
     */
    private boolean canVote = true;

    @OnClick({R.id.player_vote, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.player_vote:
                if (mPlayerDetil == null) {
                    return;
                }
                if (canVote) {
                    canVote = false;
                    LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {

                        @Override
                        public void login(boolean islogin) {
                            if (islogin) {
                                // Only a running activity with voting on sends a vote. The
                                // not-started and ended states report through onVoteError, which
                                // also reopens the gate.
                                if (actStatus == ActivityConstant.STATUS_PROCESSING) {

                                    String ucAccount = (String) AppContext.getApp().getConValue("userName");
                                    if (voteStatus == ActivityConstant.VOTE_ON) {
                                        mCPlayerId = mPlayerDetil.getPlayer().getId();
                                        mPresenter.vote(mActId, ucAccount, mPlayerDetil.getPlayer().getId());
                                    } else if (voteStatus == ActivityConstant.VOTE_OFF) {
                                        onVoteError("\u6295\u7968\u672a\u5f00\u59cb");
                                    } else if (voteStatus == ActivityConstant.VOTE_END) {
                                        onVoteError("\u6295\u7968\u5df2\u7ed3\u675f");
                                    } else {
                                        canVote = true;
                                    }
                                } else if (actStatus == ActivityConstant.STATUS_END) {
                                    onVoteError("\u6295\u7968\u5df2\u7ed3\u675f");
                                } else {
                                    canVote = true;
                                }
                            } else {
                                // When the user is not logged in, this routes to login and reopens
                                // the gate, so a tap after signing in is accepted.
                                Toasty.normal(PlayerDetailActivity.this, "\u5c1a\u672a\u767b\u5f55\u6216\u767b\u5f55\u5df2\u5931\u6548").show();
                                RouterManager.routerLogin(PlayerDetailActivity.this, 0);
                                canVote = true;
                                return;
                            }
                        }

                        @Override
                        public void error(String msg) {
                            canVote = true;
                        }
                    });
                }

                break;
            case R.id.back:
                setResult(555);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking under "playerDetail"; onPause closes the same session.
        ActionLogUtils.getInstance().onResume(this, "playerDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "playerDetail");
    }
}
