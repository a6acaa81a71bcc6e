/*
 * Shows one article and lets the reader act on it. onCreate binds the views, builds the presenter,
 * shows the loading mask and asks for the detail and a count. The detail comes back through
 * setDetail, which fills the header, an optional video, the HTML body, related articles and the
 * first comments, then asks for ads and starts the reading-coin timer. Praise, collect, comment,
 * share and coin requests go through the presenter, and their results come back through the public
 * callback methods, which update isCollected, isPraised and editbarEnable. Subclasses change only
 * getNewsId and shareType.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.ShareUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.view.GoldCoinTimeView;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.MyLoadingLayout;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo.QYVideoPlayer2;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通新闻详情: article, ads, related articles, latest comments ("more" opens all comments),
 * praise, collect, comment, share, font size and the reading coin.
 */
public class NormalNewsActivity extends BaseActivity implements BaseActivity.InputListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.publish_date)
    TextView publishDate;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.top_adv)
    SimpleBannerView topAdv;
    @BindView(R.id.bottom_adv)
    SimpleBannerView bottomAdv;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.video_player)
    QYVideoPlayer2 videoPlayer;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.bottom_adv_other)
    RelativeLayout otherbottomAdv;
    @BindView(R.id.praise_num)
    TextView praiseNum;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.share_txt)
    TextView shareTxt;
    @BindView(R.id.share_wechat)
    TextView shareWechat;
    @BindView(R.id.share_circle)
    TextView shareCircle;
    @BindView(R.id.share_qq)
    TextView shareQq;
    @BindView(R.id.extend_rv)
    RecyclerView extendRv;
    @BindView(R.id.extend_layout)
    LinearLayout extendLayout;
    @BindView(R.id.comment_lv)
    RecyclerView commentLv;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.load_mask)
    MyLoadingLayout loadMask;
    @BindView(R.id.bottombar)
    EditBar bottombar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.comment_mask)
    LoadingLayout commentMask;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.origin_writer)
    TextView originWriter;
    @BindView(R.id.coin_time_view)
    GoldCoinTimeView coinTimeView;
    @BindView(R.id.coin_layout)
    CardView coinLayout;
    @BindView(R.id.coin_login_tips)
    ImageView coinLoginTips;
    @BindView(R.id.bottom_adv_layout)
    RelativeLayout bottomAdvLayout;

    /** Text zoom of the article per font-size step of DetailNewsMorePopup (step 2 is normal). */
    private static final int[] TEXT_ZOOM = {75, 90, 100, 125, 150};
    /**
     * Created in onCreate before any listener can fire. Every network action goes through it, and
     * each result returns to one of this activity's public methods.
     */
    private NormalNewsPresenter mPresenter;
    private String newsId;
    /**
     * Stays null until setDetail receives a non-null bean. The more, praise, share, collect and
     * send handlers all return early while it is null, so nothing can act before the article has
     * loaded.
     */
    private NormalNewsBean mBean;
    /**
     * isCollected is set from the detail and the collect callbacks. isPraised starts false and
     * changes only in the like callbacks. editbarEnable blocks a second send while one is running:
     * send clears it, and it is set again on a login failure, empty content, a login error,
     * sendSuccess or sendError.
     */
    private boolean isCollected = false, isPraised = false, editbarEnable = true;
    /**
     * The adapters are built on these same list instances, so they are cleared and refilled in
     * place, never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private List<NormalNewsBean.ArticleComment> commentList = new ArrayList<>();
    private List<NormalNewsBean.ActiveAiticle> extendList = new ArrayList<>();
    private CommonAdapter<NormalNewsBean.ArticleComment> commentAdapter;
    private CommonAdapter<NormalNewsBean.ActiveAiticle> extendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_normal);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The toolbar only supplies the up arrow; its title is hidden because the article title
        // has its own TextView.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Read through the overridable getNewsId before the presenter exists. A missing extra
        // gives null, which is passed on unchanged to every request.
        newsId = getNewsId();
        mPresenter = new NormalNewsPresenter(this);
        initView();
        setListener();
        loadMask.setStatus(LoadingLayout.Loading);
        // The detail and count requests start together, and count does not wait for the detail
        // result; a reload later repeats only getDetail.
        mPresenter.getDetail(newsId);
        mPresenter.count(newsId);
    }

    /**
     * Reads the "id" string extra. It is protected so that a subclass can take the id from
     * elsewhere while reusing the whole screen.
     */
    protected String getNewsId() {
        return getIntent().getStringExtra("id");
    }

    /** Share type of this kind of article (1 = normal news). */
    protected int shareType() {
        return 1;
    }

    private void initView() {
        // Registers for keyboard events; hideKeyboard below resets the edit bar whenever the
        // keyboard closes.
        addInputListener(this);
        // Scripts must run for the image-click handlers that onPageFinished injects.
        webview.getSettings().setJavaScriptEnabled(true);
        // The stored "fontSize" step indexes TEXT_ZOOM. The default step 2 gives zoom 100, and
        // step 4 gives 150.
        webview.getSettings().setTextZoom(TEXT_ZOOM[SpfManager.getInstance(this).getInt("fontSize", 2)]);
        // onPageFinished runs after the HTML that setDetail loads has been parsed, so the injected
        // script finds every img element of the article.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lets a tap on an article image open the image browser through "imagelistener".
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);}}})()");
            }
        });
        commentLv.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside the outer ScrollView; with nested scrolling off, they move with
        // the page instead of scrolling on their own.
        commentLv.setNestedScrollingEnabled(false);
        commentAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(this, R.layout.item_comment, commentList) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ArticleComment item, int position) {
                holder.setText(R.id.nickName, item.getCommentuser());
                holder.setText(R.id.content, item.getContent());
                holder.setText(R.id.publish_date, item.getAddtime());
                // Only top-level comment fields are shown here, so the reply block of the shared
                // item layout stays hidden.
                holder.setVisible(R.id.reply_layout, false);
                // The default head image is used while the avatar loads and when its URL is empty
                // or fails.
                Glide.with(NormalNewsActivity.this).load(item.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into((ImageView) holder.getView(R.id.head_icon));
            }
        };
        commentLv.setAdapter(commentAdapter);
        extendRv.setLayoutManager(new LinearLayoutManager(this));
        extendRv.setNestedScrollingEnabled(false);
        // Related articles show only a title and a date; the tap routing is set in setListener.
        extendAdapter = new CommonAdapter<NormalNewsBean.ActiveAiticle>(this, R.layout.item_news_extend, extendList) {
            @Override
            protected void convert(ViewHolder holder, NormalNewsBean.ActiveAiticle item, int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.publish_date, item.getPublishDate());
            }
        };
        extendRv.setAdapter(extendAdapter);
    }

    private void setListener() {
        // Retries only the detail request. The count from onCreate is not sent again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                mPresenter.getDetail(newsId);
            }
        });
        extendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NormalNewsBean.ActiveAiticle item = extendList.get(position);
                // The type is compared as the literal's equals, so a null type falls through to
                // the normal route. Type "2" opens the picture screen with the catalog as
                // "section", "5" opens the video screen, and anything else opens another normal
                // article.
                if ("2".equals(item.getType())) {
                    Router.build("news_picture").with("id", item.getID()).with("section", item.getCatalogID()).go(NormalNewsActivity.this);
                } else if ("5".equals(item.getType())) {
                    Router.build("news_video").with("id", item.getID()).go(NormalNewsActivity.this);
                } else {
                    Router.build("news_normal").with("id", item.getID()).go(NormalNewsActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full comment list with the article id, its catalog and its title;
                // before the detail loads, the tap does nothing.
                if (mBean != null) {
                    Router.build("comment").with("id", newsId).with("sectionId", mBean.getCatalogID()).with("title", mBean.getTitle()).go(NormalNewsActivity.this);
                }
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // Disabled until one of likeSuccess, likeError, cancelLikeSuccess or
                // cancelLikeError enables it again, so a second tap cannot send a second request
                // while the first is pending.
                praiseLayout.setEnabled(false);
                if (isPraised) {
                    mPresenter.cancelLike(newsId);
                } else {
                    mPresenter.like(newsId);
                }
            }
        });
        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // The style is chosen by which view was tapped. Any view other than the first two
                // buttons gets the third style.
                String style = v == shareWechat ? "WeiXin" : v == shareCircle ? "Circle" : "QQ";
                // shareType() is virtual, so a subclass shares the same title, summary and logo
                // under its own type number.
                ShareUtils.getInstance().goSingleShare(style, newsId, shareType(), mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), NormalNewsActivity.this);
            }
        };
        shareWechat.setOnClickListener(share);
        shareCircle.setOnClickListener(share);
        shareQq.setOnClickListener(share);
        bottombar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                send();
            }

            @Override
            public void onCollect() {
                collectChange();
            }

            @Override
            public void onComment() {
                // Only scrolls the page to the top of the comment section; it does not open the
                // input.
                scrollView.smoothScrollTo(0, commentLayout.getTop());
            }

            @Override
            public void onShare() {
                showShareBoard();
            }
        });
    }

    private void showShareBoard() {
        if (mBean != null) {
            // The same title, logo and summary as the single-button shares are used, and nothing
            // is shown before the detail has loaded.
            new MShareBoard(this, newsId, mBean.getTitle(), mBean.getLogo(), mBean.getSummary(), shareType(), true).showPopupWindow();
        }
    }

    private void collectChange() {
        if (mBean == null) {
            return;
        }
        // The user counts as logged in when the "userName" config value is not empty; otherwise
        // the login screen opens and no request is sent. The collect or cancel choice follows
        // isCollected, which changes only when the server callback arrives.
        if (StringUtils.isEmpty((String) AppContext.getApp().getConValue("userName"))) {
            RouterManager.routerLogin(this, 0);
        } else if (isCollected) {
            mPresenter.cancelCollect(newsId);
        } else {
            mPresenter.collect(newsId);
        }
    }

    private void send() {
        if (!editbarEnable || mBean == null) {
            return;
        }
        // Cleared before the asynchronous login check, so taps made while the check or the comment
        // request is running are ignored.
        editbarEnable = false;
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                // Every outcome except an actual send sets the flag back here. After a send, the
                // flag stays false until sendSuccess or sendError.
                if (!isLogin) {
                    Toasty.normal(NormalNewsActivity.this, "尚未登录或登录已失效！").show();
                    RouterManager.routerLogin(NormalNewsActivity.this, 0);
                    editbarEnable = true;
                } else if (StringUtils.isEmpty(bottombar.getContent())) {
                    Toasty.normal(NormalNewsActivity.this, "评论内容不能为空！").show();
                    editbarEnable = true;
                } else {
                    String nickName = (String) AppContext.getApp().getConValue("nickName");
                    // Catalog type "1" is fixed for this screen, and the author is the stored
                    // "nickName". The input is cleared and the bar reset as soon as the request is
                    // issued, before the result is known.
                    mPresenter.sendComment(mBean.getTitle(), mBean.getCatalogID(), "1", newsId, nickName, bottombar.getContent());
                    bottombar.clearContent();
                    bottombar.changeStateDefault(NormalNewsActivity.this);
                }
            }

            @Override
            public void error(String msg) {
                editbarEnable = true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is created in code under R.id.menu_more, which onOptionsItemSelected matches.
        menu.add(Menu.NONE, R.id.menu_more, Menu.NONE, "更多").setIcon(R.drawable.new_details_more_icon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_more) {
            // The popup opens on the stored font step. doSeekbar applies the chosen step to the
            // WebView at once, using the same TEXT_ZOOM table as initView.
            DetailNewsMorePopup popup = new DetailNewsMorePopup(this, SpfManager.getInstance(this).getInt("fontSize", 2));
            popup.setPopupListener(new DetailNewsMorePopup.MorePopupListener() {
                @Override
                public void doSeekbar(int fontSize) {
                    webview.getSettings().setTextZoom(TEXT_ZOOM[fontSize]);
                }

                @Override
                public void doShare() {
                    showShareBoard();
                }
            });
            popup.showPopupWindow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setDetail(NormalNewsBean data) {
        // A null detail leaves mBean null, so every action handler stays inert and the page shows
        // its empty state.
        if (data == null) {
            setEmpty("暂无任何数据！");
            return;
        }
        mBean = data;
        loadMask.setStatus(LoadingLayout.Success);
        // Both "1" and "true" mean the article is collected; any other value, including null,
        // means it is not.
        isCollected = "1".equals(data.getIscollect()) || "true".equals(data.getIscollect());
        title.setText(data.getTitle());
        publishDate.setText(data.getPublishDate());
        // A missing hit count shows as "阅读 0" instead of "阅读 null".
        scan.setText("阅读 " + (data.getHitCount() == null ? "0" : data.getHitCount()));
        // The author is preferred and the refer name is the fallback; when both are empty, the
        // source line is blank instead of showing a bare label.
        String writer = StringUtils.isNotEmpty(data.getAuthor()) ? data.getAuthor() : data.getReferName();
        originWriter.setText(StringUtils.isNotEmpty(writer) ? "来源：" + writer : "");
        summary.setVisibility(StringUtils.isNotEmpty(data.getSummary()) ? View.VISIBLE : View.GONE);
        summary.setText(data.getSummary());
        // An empty count shows "0". The like callbacks later change this text directly through
        // parseCount.
        praiseNum.setText(StringUtils.isNotEmpty(data.getGoodViewCount()) ? data.getGoodViewCount() : "0");
        // The player appears only when there is a player path, and its back button is hidden
        // because the toolbar already handles back.
        if (StringUtils.isNotEmpty(data.getPlayerpath())) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.setUp(data.getPlayerpath(), true, data.getTitle());
            videoPlayer.getBackButton().setVisibility(View.GONE);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        // The style rule caps every image at the WebView width and keeps its aspect ratio; null
        // content gives an empty body.
        String content = "<html><head><style>img{max-width:100% !important;height:auto !important;}</style></head><body>"
                + (data.getContent() == null ? "" : data.getContent()) + "</body></html>";
        // Registered before the page is loaded, because a WebView exposes a newly added interface
        // only to pages loaded after the call. The name "imagelistener" must match the one the
        // injected script calls, and the image URLs are taken from the same HTML string.
        webview.addJavascriptInterface(new MJavascriptInterface(this, StringUtils.returnImageUrlsFromHtml(content)), "imagelistener");
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        // Cleared first, so a second detail response replaces the related list instead of adding
        // to it. The section is hidden when the list is empty.
        extendList.clear();
        if (data.getActiveArticle() != null) {
            extendList.addAll(data.getActiveArticle());
        }
        extendLayout.setVisibility(extendList.isEmpty() ? View.GONE : View.VISIBLE);
        extendAdapter.notifyDataSetChanged();
        // The first page of comments comes inside the detail response, so no separate comment
        // request is needed on the first load.
        setComment(data.getArticleComment());
        // Ads can be asked for only now, because the catalog id they are keyed on comes from the
        // detail.
        mPresenter.getAdv(data.getCatalogID());
        startCoin();
    }

    private void startCoin() {
        // The coin feature runs only when the "integralSwitch" config value is exactly "1";
        // otherwise the card is hidden and nothing else happens.
        if (!"1".equals(AppContext.getApp().getConfData().get("integralSwitch"))) {
            coinLayout.setVisibility(View.GONE);
            return;
        }
        coinLayout.setVisibility(View.VISIBLE);
        final String userName = (String) AppContext.getApp().getConValue("userName");
        // A user who is not logged in sees only the tip, and tapping it opens the login screen.
        // The timer is never started, so no coin request can be sent.
        if (StringUtils.isEmpty(userName)) {
            coinLoginTips.setVisibility(View.VISIBLE);
            coinLoginTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterManager.routerLogin(NormalNewsActivity.this, 0);
                }
            });
            return;
        }
        coinLoginTips.setVisibility(View.GONE);
        coinTimeView.setNumLimit(1);
        // The user name is captured when the timer starts, and a timeout sends it to getCoin. The
        // limit callback does nothing.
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
        // Reading time runs while the reader scrolls the article (each call runs it a few seconds).
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                coinTimeView.beginTime();
            }
        });
    }

    public void setNetError(String message) {
        // The presenter calls this for a detail error with code 0; the reload listener on this
        // state repeats getDetail.
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    public void setEmpty(String message) {
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    /**
     * Called both from setDetail and from the presenter after sendSuccess refreshes the comments.
     * A null or empty list shows the empty comment state and hides "more", so the full comment
     * page is reachable only when at least one comment exists.
     */
    public void setComment(List<NormalNewsBean.ArticleComment> data) {
        commentList.clear();
        if (data != null) {
            commentList.addAll(data);
        }
        if (commentList.isEmpty()) {
            commentMask.setEmptyText("暂无任何评论！");
            commentMask.setStatus(LoadingLayout.Empty);
            more.setVisibility(View.GONE);
        } else {
            commentMask.setStatus(LoadingLayout.Success);
            more.setVisibility(View.VISIBLE);
        }
        commentAdapter.notifyDataSetChanged();
    }

    public void commentError(int code, String message) {
        // Code 0 shows the no-network state; any other code shows the message as the empty text.
        if (code == 0) {
            commentMask.setNoNetworkText(message);
            commentMask.setStatus(LoadingLayout.No_Network);
        } else {
            commentMask.setEmptyText(message);
            commentMask.setStatus(LoadingLayout.Empty);
        }
    }

    /**
     * The first ad group goes to the top banner and the second to the bottom one, and any further
     * groups are ignored. With a single group, the bottom banner and its layout are hidden,
     * because the layout copies the banner's visibility.
     */
    public void setAdv(List<AdvHomeBean> data) {
        showAdv(topAdv, data.size() > 0 ? data.get(0).getAdvertise() : null);
        showAdv(bottomAdv, data.size() > 1 ? data.get(1).getAdvertise() : null);
        bottomAdvLayout.setVisibility(bottomAdv.getVisibility());
    }

    private void showAdv(SimpleBannerView banner, final List<AdvertiseBean> list) {
        if (list == null || list.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Looping is turned on only with two or more ads, so a single ad does not cycle onto
        // itself.
        banner.setCanLoop(list.size() > 1);
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new AdvHolder();
            }
        }, list);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list passed to setPages. The numeric id is turned
                // into a string for the route.
                AdvertiseBean bean = list.get(position);
                Router.build("adv").with("title", bean.getTitle()).with("url", bean.getLink()).with("id", bean.getId() + "").go(NormalNewsActivity.this);
            }
        });
    }

    public void advError() {
        // Hides both banners and the bottom container when the ad request fails.
        topAdv.setVisibility(View.GONE);
        bottomAdv.setVisibility(View.GONE);
        bottomAdvLayout.setVisibility(View.GONE);
    }

    public void collectSuccess(String message) {
        // The next collect tap will send a cancel request instead of a collect request.
        isCollected = true;
        Toasty.normal(this, message).show();
    }

    public void collectError(String message) {
        Toasty.normal(this, message).show();
    }

    public void cancelCollect() {
    }

    public void cancelCollectSuccess() {
        // The next collect tap will send a collect request again.
        isCollected = false;
        Toasty.normal(this, "已取消收藏").show();
    }

    public void cancelCollectError(String message) {
        Toasty.normal(this, message).show();
    }

    public void likeSuccess() {
        isPraised = true;
        praiseLayout.setEnabled(true);
        // Adds one to the number currently displayed: "12" becomes "13", and text that is not a
        // number counts as 0, so it becomes "1".
        praiseNum.setText(String.valueOf(parseCount(praiseNum.getText().toString()) + 1));
    }

    public void likeError(String message) {
        praiseLayout.setEnabled(true);
        Toasty.normal(this, message).show();
    }

    public void cancelLikeSuccess() {
        isPraised = false;
        praiseLayout.setEnabled(true);
        // Subtracts one but never goes below zero: "5" becomes "4", and "0" stays "0".
        praiseNum.setText(String.valueOf(Math.max(parseCount(praiseNum.getText().toString()) - 1, 0)));
    }

    public void cancelLikeError(String message) {
        praiseLayout.setEnabled(true);
        Toasty.normal(this, message).show();
    }

    /**
     * Parses the displayed count and returns 0 for anything Integer.parseInt rejects, such as ""
     * or "1.2k".
     */
    private int parseCount(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void sendSuccess(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
        // Reloads the comments so the new one appears; the list comes back through commentSuccess
        // and then setComment.
        mPresenter.getComment(newsId);
    }

    public void sendError(String message) {
        editbarEnable = true;
        Toasty.normal(this, message).show();
    }

    public void getCoinSuccess(CoinBean data) {
        // Shows the number of coins earned on the timer view and in a toast.
        coinTimeView.transformation(data.getCoin(), 2);
        Toasty.normal(this, "阅读新闻，获得" + data.getCoin() + "金币！").show();
    }

    public void getCoinFailure(String message) {
        // Puts the timer view into its enjoin state; no toast is shown for the failure.
        coinTimeView.setEnjoin(true);
    }

    @Override
    public void showkeyboard() {
    }

    @Override
    public void hideKeyboard() {
        // Closing the keyboard resets the edit bar, just as a successful send does.
        bottombar.changeStateDefault(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared video manager is paused and resumed together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the coin timer and releases all videos before the superclass tears down.
        coinTimeView.stopTime();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the video manager handles back by leaving full screen, the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Creates one ImageView per banner page in createView and reuses it in UpdateUI. FIT_XY
     * stretches each ad to fill the banner.
     */
    class AdvHolder implements SimpleHolder<AdvertiseBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AdvertiseBean item) {
            Glide.with(context).load(item.getImageUrl()).into(imageView);
        }
    }
}
