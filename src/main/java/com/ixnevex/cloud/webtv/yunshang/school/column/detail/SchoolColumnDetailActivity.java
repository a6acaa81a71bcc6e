/*
 * Builds a school's detail screen. init creates the four list adapters and requests the detail for
 * the school id taken from the intent. setDetail then fills the header, the optional video player
 * and the news, live, info and course sections from the returned SchoolDetailBean, while setError
 * swaps the page for an error mask. Pull-to-refresh and the mask's reload button repeat the same
 * request, so each reload ends again in setDetail or setError. Each list shares one backing
 * ArrayList with its adapter, taps leave through Router by string route keys, and lifecycle
 * callbacks forward resume, pause and release to the video player.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the contract: the presenter is built around this activity, and results
 * come back through setDetail and setError.
 */
public class SchoolColumnDetailActivity extends NewBaseActivity implements SchoolColumnDetailContract.SchoolColumnDetailView {

    @BindView(R.id.video_player)
    QYVideoPlayer videoPlayer;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.cover_layout)
    RelativeLayout coverLayout;
    @BindView(R.id.summary)
    ExpandableTextView summary;
    @BindView(R.id.news_layout)
    RelativeLayout newsLayout;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;
    @BindView(R.id.live_layout)
    RelativeLayout liveLayout;
    @BindView(R.id.live_recycler)
    RecyclerView liveRecycler;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.info_recycler)
    RecyclerView infoRecycler;
    @BindView(R.id.course_layout)
    RelativeLayout courseLayout;
    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.motto)
    TextView motto;
    @BindView(R.id.video_layout)
    CardView videoLayout;
    private SchoolColumnDetailPresenter mPresenter;
    /**
     * Read once in init from the "schoolId" extra and set to 0 when the extra is absent. It is
     * reused by every reload and by the live and course "more" routes.
     */
    private int schoolId;
    /**
     * Each list below is the same object its adapter was built with, so updates must change it in
     * place with clear and addAll; assigning a new list to the field would leave the adapter
     * drawing the old one.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private CommonAdapter<NewsBean> newsAdapter;

    private List<TeleTextBean> liveList = new ArrayList<>();
    private CommonAdapter<TeleTextBean> liveAdapter;

    private List<NewsBean> infoList = new ArrayList<>();
    private CommonAdapter<NewsBean> infoAdapter;

    private List<SchoolCourseListBean> courseList = new ArrayList<>();
    private CommonAdapter<SchoolCourseListBean> courseAdapter;

    /**
     * The last detail received. It is null until the first setDetail, and onClick reads catalog
     * ids from it.
     */
    private SchoolDetailBean mBean;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        // Keeps light status-bar icons over the header and offsets titleLayout below the status
        // bar.
        immersionBar
                .statusBarDarkFont(false)
                .titleBar(titleLayout)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_column_detail_new;
    }

    @Override
    protected void init() {
        // The mask shows the loading state until setDetail or setError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SchoolColumnDetailPresenter(this);
        schoolId = getIntent().getIntExtra("schoolId", 0);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-down refresh is enabled, because every section comes from the one detail call
        // and there is no further page to load.
        refresh.setEnableLoadMore(false);

        // News is laid out as a two-column grid; the live, info and course lists are
        // single-column.
        newsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        newsRecycler.setAdapter(newsAdapter = new CommonAdapter<NewsBean>(this, R.layout.item_school_column_detail_news_list, newsList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.title, newsBean.getTitle());
                holder.setText(R.id.date, DateUtils.mTranslateDate(newsBean.getPublishDate()));
                RoundedImageView imageView = holder.getView(R.id.cover);
                // The same default drawable serves as placeholder and error image, so a missing or
                // failing logo still fills the card. The other three adapters repeat this pattern.
                Glide.with(SchoolColumnDetailActivity.this)
                        .load(newsBean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        });

        liveRecycler.setLayoutManager(new LinearLayoutManager(this));
        liveRecycler.setAdapter(liveAdapter = new CommonAdapter<TeleTextBean>(this, R.layout.item_school_column_detail_live, liveList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean teleTextBean, int position) {
                holder.setText(R.id.title, teleTextBean.getTitle());
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(SchoolColumnDetailActivity.this)
                        .load(teleTextBean.getCoverPic())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        });

        infoRecycler.setLayoutManager(new LinearLayoutManager(this));
        infoRecycler.setAdapter(infoAdapter = new CommonAdapter<NewsBean>(this, R.layout.item_school_column_detail_info, infoList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.title, newsBean.getTitle());
                holder.setText(R.id.date, DateUtils.mTranslateDate(newsBean.getPublishDate()));
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(SchoolColumnDetailActivity.this)
                        .load(newsBean.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
            }
        });

        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Course rows bind the album cover, title and info text. Taps on them route by the item id
        // as an album id.
        courseRecycler.setAdapter(courseAdapter = new CommonAdapter<SchoolCourseListBean>(this, R.layout.item_school_column_course, courseList) {
            @Override
            protected void convert(ViewHolder holder, SchoolCourseListBean courseListBean, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(SchoolColumnDetailActivity.this)
                        .load(courseListBean.getCover())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default))
                        .into(imageView);
                holder.setText(R.id.title, courseListBean.getTitle());
                holder.setText(R.id.summary, courseListBean.getInfo());
            }
        });
        // The first request is sent only after every adapter exists, because setDetail notifies
        // these adapters when the data arrives.
        mPresenter.getDetail(schoolId);
    }

    /**
     * Registers item listeners on the adapters created in init, so it must run after init; with a
     * null adapter the registration would throw.
     */
    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading caption on the retry button while the repeated request runs.
                // setDetail and setError put the retry caption back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(schoolId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down repeats the full detail request; the spinner is stopped in setDetail
                // or setError.
                mPresenter.getDetail(schoolId);
            }
        });

        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes newsList directly, which matches what is on screen because
                // the adapter draws that same list.
                newsSkip(newsList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        liveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The live item id is turned into a string by concatenation before it is passed as
                // "id".
                Router.build("teletext_video")
                        .with("id", "" + liveList.get(position).getId())
                        .go(SchoolColumnDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Router.build("school_column_course_detail")
                        .with("albumId", courseList.get(position).getId())
                        .go(SchoolColumnDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        infoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                newsSkip(infoList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    /**
     * Closes the loading mask and the refresh spinner, then rebuilds the whole page from bean.
     * bean must be non-null, since its getters are called directly.
     */
    @Override
    public void setDetail(SchoolDetailBean bean) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        mBean = bean;
        // A non-empty video URL swaps the header from the static cover card to the player;
        // otherwise the player card is hidden and only coverLayout shows.
        if (StringUtils.isNotEmpty(mBean.getVideoUrl())) {
            videoLayout.setVisibility(View.VISIBLE);
            coverLayout.setVisibility(View.GONE);
            // A fresh ImageView carries the logo as the player's thumbnail, separate from the
            // cover view filled further down.
            ImageView imageView = new ImageView(this);
            Glide.with(this)
                    .load(mBean.getLogo())
                    .apply(new RequestOptions().error(R.drawable.cover_large_default).placeholder(R.drawable.cover_large_default))
                    .into(imageView);
            videoPlayer.setThumbImageView(imageView);
            videoPlayer.setRotateViewAuto(false);
            videoPlayer.setLockLand(true);
            videoPlayer.setMode(QYVideoPlayer.PlayMode.NORMAL);
            videoPlayer.setShowFullAnimation(false);
            // Sets the source URL with caching during playback turned off and an empty title.
            videoPlayer.setUp(mBean.getVideoUrl(), false, "");
            //增加全屏
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    videoPlayer.startWindowFullscreen(SchoolColumnDetailActivity.this, true, true);
                }
            });

            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player's own back button closes the whole screen, not just the player.
                    SchoolColumnDetailActivity.this.finish();
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
            coverLayout.setVisibility(View.VISIBLE);
        }
        titleName.setText(mBean.getName());

        motto.setText(mBean.getMotto());
        Glide.with(this)
                .load(mBean.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default))
                .into(cover);
        summary.setText(mBean.getDetail());
        // A section shows only when its list is non-null and non-empty. For example, a bean with
        // two news items and a null live list shows the news grid with those two items and hides
        // the live block. A hidden section's backing list keeps its previous items.
        if (mBean.getNewsList() != null && mBean.getNewsList().size() > 0) {
            newsLayout.setVisibility(View.VISIBLE);
            // Clearing before addAll makes a refresh replace the items instead of appending
            // duplicates.
            newsList.clear();
            newsList.addAll(mBean.getNewsList());
            newsAdapter.notifyDataSetChanged();
        } else {
            newsLayout.setVisibility(View.GONE);
        }

        if (mBean.getLiveList() != null && mBean.getLiveList().size() > 0) {
            liveLayout.setVisibility(View.VISIBLE);
            liveList.clear();
            liveList.addAll(mBean.getLiveList());
            liveAdapter.notifyDataSetChanged();
        } else {
            liveLayout.setVisibility(View.GONE);
        }

        if (mBean.getInfoList() != null && mBean.getInfoList().size() > 0) {
            infoLayout.setVisibility(View.VISIBLE);
            infoList.clear();
            infoList.addAll(mBean.getInfoList());
            infoAdapter.notifyDataSetChanged();
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        if (mBean.getAlbumList() != null && mBean.getAlbumList().size() > 0) {
            courseLayout.setVisibility(View.VISIBLE);
            courseList.clear();
            courseList.addAll(mBean.getAlbumList());
            courseAdapter.notifyDataSetChanged();
        } else {
            courseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the mask into its error state and stops the refresh spinner, then picks the picture and
     * text to show.
     */
    @Override
    public void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        refresh.finishRefresh();
        // A lost connection takes precedence over msg, so the network message appears whatever the
        // request reported. msg is read only when the device is online, and must then be non-null.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // A message containing "暂无" ("none available") is treated as an empty result and gets
            // the empty-content picture; any other message gets the error picture. Both cases show
            // msg itself.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here keeps video from playing while the screen is in the background;
        // onResume restarts it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is destroyed.
        videoPlayer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves the player's window fullscreen if it is showing. backFromWindowFull
        // then returns true and the key is consumed without finishing; otherwise the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 新闻跳转
     */
    private void newsSkip(NewsBean bean) {
        // Dispatches on the string type code, and each case picks a route and the extras it needs.
        // A type not listed does nothing, and a null type would throw NullPointerException from
        // the string switch.
        switch (bean.getType()) {
            // 照片新闻
            case "2":
                // Picture news also passes its catalog id as "section".
                Router.build("news_picture")
                        .with("id", bean.getID())
                        .with("section", bean.getCatalogID())
                        .go(this);
                break;

            //视频新闻
            case "5":
                Router.build("news_video")
                        .with("id", bean.getID())
                        .go(this);
                break;

            //图文新闻
            case "1":
                Router.build("news_normal")
                        .with("id", bean.getID())
                        .go(this);
                break;

            //外部URL新闻
            case "4":
                // External-link news opens the generic "adv" route with the title and redirect
                // URL.
                Router.build("adv")
                        .with("id", bean.getID())
                        .with("title", bean.getTitle())
                        .with("url", bean.getRedirectURL())
                        .go(this);
                break;

            //现场直播
            case "3":
                // This route names its extras "newsId" and "liveType" rather than "id".
                Router.build("news_live")
                        .with("newsId", bean.getID())
                        .with("liveType", bean.getLivetype())
                        .go(this);
                break;

            // 微头条
            case "101":
                Router.build("news_catch")
                        .with("id", bean.getID())
                        .go(this);
                break;

            // The chat room route takes an int id, so the string ID is parsed; a non-numeric ID
            // throws NumberFormatException.
            case "8":
                //聊天室
                Router.build("room_act")
                        .with("roomId", Integer.parseInt(bean.getID()))
                        .go(this);
                break;
        }
    }

    /**
     * Handles the four "more" links and the finish button. news_more and info_more read catalog
     * ids from mBean, so they assume setDetail has already run, while live_more and course_more
     * need only schoolId.
     */
    @OnClick({R.id.news_more, R.id.live_more, R.id.info_more, R.id.course_more, R.id.finish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_more:
                Router.build("school_column_news")
                        .with("id", "" + mBean.getNewsCatalogId())
                        .with("title", "校园新闻")
                        .go(this);
                break;

            case R.id.live_more:
                // The live list route receives the school id as a string under the key "type".
                Router.build("teletext_list")
                        .with("type", "" + schoolId)
                        .with("title", "校园直播")
                        .go(this);
                break;

            case R.id.info_more:
                Router.build("newslist")
                        .with("id", "" + mBean.getInfoCatalogId())
                        .with("title", "校园资讯")
                        .go(this);
                break;

            case R.id.course_more:
                // Here schoolId is passed as an int, unlike the string form used for live_more.
                Router.build("school_column_course")
                        .with("schoolId", schoolId)
                        .go(this);
                break;

            case R.id.finish_btn:
                finish();
                break;
        }

    }
}
