/*
 * Drives the video article screen. onCreate asks the presenter for the detail and counts a view,
 * and the presenter answers through the public callbacks here. setDetail fills the header, the
 * player and the comment list, then starts the reading-coin timer. The edit bar's collect, share
 * and send actions do nothing until the article has loaded. editbarEnable blocks a second send
 * until the login check or the presenter reports back, and isCollected decides whether collect
 * adds or cancels.
 */
package com.ixnevex.cloud.webtv.yunshang.news.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频新闻详情: the player, the article header and its comments; collect, comment, share and the
 * reading coin.
 */
public class VideoNewsActivity extends BaseActivity implements BaseActivity.InputListener {

    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;

    private VideoNewsPresenter mPresenter;
    private String newsId;
    /**
     * mBean stays null until setDetail runs, and collect, share and send all return early while it
     * is null.
     */
    private NormalNewsBean mBean;
    /**
     * isCollected is read from the detail and afterwards changed only by the presenter's success
     * callbacks, not on the tap itself.
     */
    private boolean isCollected = false;
    /**
     * editbarEnable is cleared when a send starts and set back on every outcome: not logged in,
     * empty text, login error, send success or send error.
     */
    private boolean editbarEnable = true;
    /**
     * mList backs the comment adapter and is refilled in place, so notifying the wrapper reaches
     * the rows.
     */
    private List<NormalNewsBean.ArticleComment> mList = new ArrayList<>();
    private HeaderAndFooterWrapper wrapper;
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_video);
        ButterKnife.bind(this);
        newsId = getIntent().getStringExtra("id");
        mPresenter = new VideoNewsPresenter(this);
        initView();
        loadMask.setStatus(LoadingLayout.Loading);
        // count is called only here, not on reload, so a failed detail load that is retried counts
        // the view once.
        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    private void initView() {
        // Registering as input listener routes keyboard show and hide to this activity.
        addInputListener(this);
        // The player's own back button goes through onBackPressed, so it also leaves full screen
        // first.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonAdapter<NormalNewsBean.ArticleComment> adapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment item, int position) {
                holder.setText(R.id.nickName, item.getCommentuser());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.publish_date, item.getAddtime());
                holder.setVisible(R.id.reply_layout, false);
                Glide.with(VideoNewsActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.head_icon));
            }
        };
        // Wrapping the adapter puts the article header at position 0, so comment k sits at
        // position k+1.
        wrapper = new HeaderAndFooterWrapper(adapter);
        header = LayoutInflater.from(this).inflate(R.layout.header_news_video, recyclerView, false);
        wrapper.addHeaderView(header);
        recyclerView.setAdapter(wrapper);
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getDetail(newsId);
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                send();
            }

            @Override
            public void onCollect() {
                if (mBean == null) {
                    return;
                }
                // With no stored user name the tap goes to login instead; otherwise isCollected
                // chooses cancel or collect.
                if (StringUtils.isEmpty((String) AppContext.getApp().getConValue("userName"))) {
                    RouterManager.routerLogin(VideoNewsActivity.this, 0);
                } else if (isCollected) {
                    mPresenter.cancelCollect(newsId);
                } else {
                    mPresenter.collect(newsId);
                }
            }

            @Override
            public void onComment() {
                // Position 1 is the first comment after the header; with no comments it scrolls to
                // the header at 0.
                recyclerView.smoothScrollToPosition(mList.isEmpty() ? 0 : 1);
            }

            @Override
            public void onShare() {
                // Share needs the loaded article, so it does nothing before setDetail.
                if (mBean != null) {
                    new MShareBoard(VideoNewsActivity.this, newsId, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), 16, true).showPopupWindow();
                }
            }
        });
    }

    private void send() {
        // A send already in flight or an unloaded article drops the tap. The latch is set before
        // the login check, so a quick double tap sends only once.
        if (!editbarEnable || mBean == null) {
            return;
        }
        editbarEnable = false;
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                if (!isLogin) {
                    Toasty.normal(VideoNewsActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.routerLogin(VideoNewsActivity.this, 0);
                    editbarEnable = true;
                } else if (StringUtils.isEmpty(editbar.getContent())) {
                    Toasty.normal(VideoNewsActivity.this, "评论内容不能为空！").show();
                    editbarEnable = true;
                } else {
                    String nickName = (String) AppContext.getApp().getConValue("nickName");
                    mPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "1", newsId, nickName, editbar.getContent());
                    // The box is cleared as soon as the request is handed to the presenter, while
                    // editbarEnable stays false until sendSuccess or sendError.
                    editbar.clearContent();
                    editbar.changeStateDefault(VideoNewsActivity.this);
                }
            }

            @Override
            public void error(String msg) {
                editbarEnable = true;
            }
        });
    }

    public void setDetail(NormalNewsBean data) {
        mBean = data;
        loadMask.setStatus(LoadingLayout.Success);
        // Collect state accepts either "1" or "true" from the server; any other value, including
        // null, means not collected.
        isCollected = "1".equals(data.getIscollect()) || "true".equals(data.getIscollect());
        ((TextView) header.findViewById(R.id.title)).setText(data.getTitle());
        ((TextView) header.findViewById(R.id.publish_date)).setText(data.getPublishDate());
        ((TextView) header.findViewById(R.id.scan)).setText("阅读 " + (data.getHitCount() == null ? "0" : data.getHitCount()));
        ((TextView) header.findViewById(R.id.summary)).setText(data.getSummary());
        // A fresh ImageView is built for each detail, so the player's thumbnail is the article
        // logo, cropped to fill.
        ImageView cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(data.getLogo()).into(cover);
        videoPlayer.setThumbImageView(cover);
        // A null play path is passed as an empty string.
        videoPlayer.setUp(data.getPlayerpath() == null ? "" : data.getPlayerpath(), true, data.getTitle());
        // Comments are replaced rather than appended, so a reload does not duplicate them, and a
        // null comment list leaves the list empty.
        mList.clear();
        if (data.getArticleComment() != null) {
            mList.addAll(data.getArticleComment());
        }
        // The wrapper is notified rather than the inner adapter, since the wrapper is attached to
        // the list and owns the header offset.
        wrapper.notifyDataSetChanged();
        startCoin();
    }

    private void startCoin() {
        // The coin panel shows only when the config's integralSwitch is exactly "1"; otherwise it
        // is hidden and no timer starts.
        if (!"1".equals(AppContext.getApp().getConfData().get("integralSwitch"))) {
            coinLayout.setVisibility(View.GONE);
            return;
        }
        coinLayout.setVisibility(View.VISIBLE);
        final String userName = (String) AppContext.getApp().getConValue("userName");
        // A user with no stored name sees a tip that opens login, and no timer runs.
        if (StringUtils.isEmpty(userName)) {
            coinLoginTips.setVisibility(View.VISIBLE);
            coinLoginTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterManager.routerLogin(VideoNewsActivity.this, 0);
                }
            });
            return;
        }
        coinLoginTips.setVisibility(View.GONE);
        // The limit and listener are set before beginTime, so the first timeout already calls
        // getCoin with the user name captured above.
        coinTimeView.setNumLimit(1);
        coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
            @Override
            public void timeout() {
                mPresenter.getCoin(userName);
            }

            @Override
            public void limit() {
            }
        });
        coinTimeView.beginTime();
        // Reading time runs while the viewer scrolls the page (each call runs it a few seconds).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                coinTimeView.beginTime();
            }
        });
    }

    public void setNetError(String message) {
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    public void setError(String message) {
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    public void setEmpty(String message) {
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    public void collectSuccess(String message) {
        isCollected = true;
        Toasty.normal(this, message).show();
    }

    public void collectError(String message) {
        Toasty.normal(this, message).show();
    }

    public void cancelCollectSuccess() {
        isCollected = false;
        Toasty.normal(this, "已取消收藏").show();
    }

    public void cancelCollectError(String message) {
        Toasty.normal(this, message).show();
    }

    public void cancelCollect() {
    }

    public void sendSuccess(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
    }

    public void sendError(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
    }

    public void getCoinSuccess(CoinBean data) {
        // The earned amount is passed to the coin view and also shown in a toast.
        coinTimeView.transformation(data.getCoin(), 2);
        Toasty.normal(this, "观看视频，获得" + data.getCoin() + "金币！").show();
    }

    public void getCoinFailure(String message) {
        // A failed claim only calls setEnjoin(true) on the coin view, and no toast appears.
        coinTimeView.setEnjoin(true);
    }

    @Override
    public void showkeyboard() {
    }

    @Override
    public void hideKeyboard() {
        // Hiding the keyboard returns the edit bar to its default state, the same call send makes
        // after a comment.
        editbar.changeStateDefault(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player pause and resume follow the activity's own, so playback stops while the screen is
        // hidden.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // The coin timer is stopped and all videos released before super.onDestroy, so neither
        // keeps running after the screen is gone.
        coinTimeView.stopTime();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the player is in full screen, back only leaves full screen and the activity stays;
        // otherwise it closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
