/*
 * Shows a news article, its comments and an optional ad, lets the reader post a comment, and can
 * award a coin for reading time. onCreate starts the detail load and a count call through the
 * presenter. The presenter answers with setDetail or the error setters, and a successful detail
 * then requests comment page 1 and starts the coin timer. Comment pages arrive through setComment,
 * which also advances page, the number load-more asks for next. Subclasses can change the layout,
 * the id source, the share type and how the detail is shown.
 */
package com.ixnevex.cloud.webtv.yunshang.news.catchnews;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.MyWebView;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐新闻详情: the article, its paged comments, sending a comment and the reading coin.
 */
public class CatchNewsActivity extends BaseActivity implements BaseActivity.InputListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    MyWebView webview;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    MyLoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.adv_layout)
    RelativeLayout advLayout;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;
    @BindView(R.id.adv_cover)
    ImageView advCover;
    @BindView(R.id.adv_title)
    TextView advTitle;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.origin_writer)
    TextView originWriter;

    /**
     * Comments per page, kept as a string because the presenter takes string arguments.
     */
    private static final String NUMBER = "10";
    protected CatchNewsPresenter mPresenter;
    protected String newsId;
    /**
     * Stays null until a non-null detail arrives; share taps are ignored until then.
     */
    protected CatchSmallBean.NewsDetail detail;
    /**
     * Next page for load-more: 1 while a fresh load is pending, 2 once page 1 arrives, then one
     * more per appended page.
     */
    private int page = 1;
    private List<CatchSmallBean.Comments> mList = new ArrayList<>();
    private CommonAdapter<CatchSmallBean.Comments> adapter;
    /**
     * Blocks duplicate sends. It is false from the tap until the login check fails, the content is
     * empty, or the send returns.
     */
    private boolean editbarEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The home arrow is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        newsId = getNewsId();
        mPresenter = new CatchNewsPresenter(this);
        initView();
        // The mask stays in the loading state until setDetail or an error setter changes it. count
        // runs alongside, and nothing here waits for it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    /**
     * These overridable hooks let a subclass reuse the screen; any replacement layout must still
     * contain every bound view id.
     */
    protected int getLayoutId() {
        return R.layout.activity_catch_news;
    }

    /** Share type of this kind of news (3 = recommended news). */
    protected int shareType() {
        return 3;
    }

    protected String getNewsId() {
        return getIntent().getStringExtra("id");
    }

    private void initView() {
        addInputListener(this);
        // Pull-down refresh is off; only the bottom load-more is used.
        refresh.setEnableRefresh(false);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for page as it is now; only setComment advances it, so a failed load-more
                // retries the same page.
                mPresenter.getComment("" + page, NUMBER, newsId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload retries only the detail; comments and coin follow from a successful
                // setDetail.
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getDetail(newsId);
            }
        });
        // The adapter holds mList itself, so the comment setters change that list and then notify.
        adapter = new CommonAdapter<CatchSmallBean.Comments>(this, R.layout.item_comment, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, CatchSmallBean.Comments item, int position) {
                viewHolder.setText(R.id.nickName, item.getNickName());
                viewHolder.setText(R.id.content, item.getContent());
                viewHolder.setText(R.id.publish_date, item.getCreateTime());
                // The reply area is always hidden in this list.
                viewHolder.setVisible(R.id.reply_layout, false);
                // The default head image shows while loading and when the avatar fails to load.
                Glide.with(CatchNewsActivity.this).load(item.getUserAvatar())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) viewHolder.getView(R.id.head_icon));
            }
        };
        listview.setAdapter(adapter);
        editbar.hideCollect(true);
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                send();
            }

            @Override
            public void onComment() {
                // Scrolls until the top of the comment block is at the top of the scroll view.
                scrollview.smoothScrollTo(0, commentLayout.getTop());
            }

            @Override
            public void onShare() {
                // Shares by news id with title, cover and shareType(), which a subclass may
                // change.
                if (detail != null) {
                    new MShareBoard(CatchNewsActivity.this, newsId, detail.getTitle(), detail.getCover(), "", shareType(), true).showPopupWindow();
                }
            }
        });
    }

    private void send() {
        // A tap while a login check or send is pending stops here.
        if (!editbarEnable) {
            return;
        }
        editbarEnable = false;
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                // Each branch that ends without a request re-enables sending; after a request,
                // sendSuccess or sendError does it.
                if (!isLogin) {
                    Toasty.normal(CatchNewsActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.routerLogin(CatchNewsActivity.this, 0);
                    editbarEnable = true;
                } else if (StringUtils.isEmpty(editbar.getContent())) {
                    Toasty.normal(CatchNewsActivity.this, "评论内容不能为空！").show();
                    editbarEnable = true;
                } else {
                    AppContext app = AppContext.getApp();
                    // The stored user values are cast to String, so they must be stored as strings
                    // or be null.
                    mPresenter.sendComment(newsId, editbar.getContent(), (String) app.getConValue("userName"),
                            (String) app.getConValue("nickName"), (String) app.getConValue("headicon"));
                    // The box is cleared as soon as the request goes out, before its result is
                    // known.
                    editbar.clearContent();
                    editbar.changeStateDefault(CatchNewsActivity.this);
                }
            }

            @Override
            public void error(String msg) {
                editbarEnable = true;
            }
        });
    }

    public void setDetail(CatchSmallBean data) {
        // With no body or no detail the empty mask shows, and neither comments nor the coin timer
        // start.
        if (data == null || data.getNewsDetail() == null) {
            setEmpty("暂无任何内容！");
            return;
        }
        loadMask.setStatus(LoadingLayout.Success);
        detail = data.getNewsDetail();
        showDetail(detail);
        final CatchSmallBean.Adv adv = data.getAdv();
        // The ad block appears only for an ad with a non-empty url; its tap opens the "adv" route
        // with the ad's title and url.
        if (adv != null && StringUtils.isNotEmpty(adv.getUrl())) {
            advLayout.setVisibility(View.VISIBLE);
            advTitle.setText(adv.getTitle());
            Glide.with(this).load(adv.getCover()).into(advCover);
            advLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.build("adv").with("title", adv.getTitle()).with("url", adv.getUrl()).with("id", "").go(CatchNewsActivity.this);
                }
            });
        } else {
            advLayout.setVisibility(View.GONE);
        }
        // Each new detail restarts the comments from page 1.
        page = 1;
        mPresenter.getComment("1", NUMBER, newsId);
        startCoin();
    }

    protected void showDetail(CatchSmallBean.NewsDetail detail) {
        title.setText(detail.getTitle());
        publishDate.setText(detail.getPublishDate());
        scan.setText("阅读 " + detail.getClickCount());
        // The source line stays blank when source is empty.
        originWriter.setText(StringUtils.isNotEmpty(detail.getSource()) ? "来源：" + detail.getSource() : "");
        String content = detail.getContent() == null ? "" : detail.getContent();
        // A null body becomes an empty page; the HTML is loaded with a null base URL.
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void startCoin() {
        // Coins run only when the config value equals the string "1". A missing value or any other
        // object, even the integer 1, hides the block.
        Object integralSwitch = AppContext.getApp().getConfData().get("integralSwitch");
        if (!"1".equals(integralSwitch)) {
            coinLayout.setVisibility(View.GONE);
            return;
        }
        coinLayout.setVisibility(View.VISIBLE);
        final String userName = (String) AppContext.getApp().getConValue("userName");
        // A logged-out reader sees a tip that opens login, and the timer is not started.
        if (StringUtils.isEmpty(userName)) {
            coinLoginTips.setVisibility(View.VISIBLE);
            coinLoginTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterManager.routerLogin(CatchNewsActivity.this, 0);
                }
            });
            return;
        }
        coinLoginTips.setVisibility(View.GONE);
        coinTimeView.setNumLimit(1);
        coinTimeView.setOnTimeoutListener(new GoldCoinTimeView.OnTimeoutListener() {
            @Override
            public void timeout() {
                // Each timeout asks the presenter for a coin; the answer returns through
                // getCoinSuccess or getCoinFailure.
                mPresenter.getCoin(userName);
            }

            @Override
            public void limit() {
            }
        });
        coinTimeView.beginTime();
        // Reading time runs while the reader scrolls the article (each call runs it a few seconds).
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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

    public void setComment(List<CatchSmallBean.Comments> data, boolean isAdd, boolean noMore) {
        // Every comment callback finishes load-more first, so the footer stops spinning whatever
        // the outcome.
        refresh.finishLoadMore();
        commentMask.setStatus(LoadingLayout.Success);
        // A first page replaces the list and load-more appends. Page becomes 2 after page 1, then
        // grows by one per append, so after pages 1, 2 and 3 it is 4.
        if (!isAdd) {
            mList.clear();
        }
        mList.addAll(data);
        page = isAdd ? page + 1 : 2;
        adapter.notifyDataSetChanged();
    }

    public void setCommentError(String message) {
        refresh.finishLoadMore();
        commentMask.setErrorText(message);
        commentMask.setStatus(LoadingLayout.Error);
    }

    /**
     * Also empties the shown list, so an empty first page leaves no old comments behind.
     */
    public void setCommentEmpty(String message) {
        refresh.finishLoadMore();
        mList.clear();
        adapter.notifyDataSetChanged();
        commentMask.setEmptyText(message);
        commentMask.setStatus(LoadingLayout.Empty);
    }

    public void setCommentMessage(String message) {
        refresh.finishLoadMore();
        Toasty.normal(this, message).show();
    }

    /**
     * Only stops load-more; the message is not shown.
     */
    public void setLog(String msg) {
        refresh.finishLoadMore();
    }

    public void sendSuccess(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
        // After a successful send the comments reload from page 1, so the new comment is fetched
        // with the rest.
        page = 1;
        mPresenter.getComment("1", NUMBER, newsId);
    }

    public void sendError(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
    }

    public void getCoinSuccess(CoinBean coinBean) {
        // Puts the earned amount on the timer view, then toasts the same amount.
        coinTimeView.transformation(coinBean.getCoin(), 2);
        Toasty.normal(this, "阅读新闻，获得" + coinBean.getCoin() + "金币！").show();
    }

    public void getCoinFailure(String message) {
        // A failure only sets enjoin on the timer view; no message is shown.
        coinTimeView.setEnjoin(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showkeyboard() {
    }

    @Override
    public void hideKeyboard() {
        // Closing the keyboard returns the edit bar to its default state.
        editbar.changeStateDefault(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first, since its timeout calls into the presenter.
        coinTimeView.stopTime();
        super.onDestroy();
    }
}
