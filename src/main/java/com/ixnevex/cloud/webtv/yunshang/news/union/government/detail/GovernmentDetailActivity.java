/*
 * Builds a government-section detail screen from three chained presenter requests, with a banner,
 * a horizontal strip of sub-sections, a mixed news list, and an optional meeting-room entry.
 * onCreate starts two requests: getMiddle and getMeetingRoom. setMiddle joins the sub-section ids
 * into mSections and asks for the top items. setTop or setTopError then asks for the bottom items
 * with the same mSections, and setBottom or setBottomError ends the refresh. Banner clicks and
 * bottom items both turn a NewsBean into a GlobalNewsBean through the same switch on its type.
 * ItemSkipUtils then uses that bean to open the target screen. The meeting-room entry slides in
 * and out with list swipes, but only after a room has loaded.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.listener.OnItemClickListener;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemCommonThreePics;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnion;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemUnionTag;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.yunshang.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.MeetingRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UnionRecBean;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks. Every list below is created once in initView and then
 * changed in place. The adapters keep references to those same list objects, so replacing a list
 * instead of clearing and refilling it would leave the adapters showing stale data.
 */
public class GovernmentDetailActivity extends BaseActivity implements GovernmentDetailContract.GovernmentDetailView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.to_meetingRoom)
    RelativeLayout toMeetingRoom;
    @BindView(R.id.meeting_name)
    TextView meetingName;

    /**
     * Created in onCreate before any request. Every data callback forwards to it to continue the
     * load chain.
     */
    private GovernmentDetailPresenter mPresenter;

    /**
     * Comma-joined sub-section ids. setMiddle writes it before getTop is called, and getBottom
     * later reuses it. For ids "a", "b" and "c" it holds "a,b,c". For an empty middle list it
     * stays "".
     */
    private String mSections = "";
    private String sectionId;
    private String mTitle;
    private String cover;
    private CommonAdapter<UnionBean> commonAdapter;

    /**
     * The banner items in topList are looked up by position on click, so they must stay in the
     * same order as the pages handed to the banner.
     */
    private List<UnionBean> middleList;
    private List<NewsBean> topList;
    private List<UnionRecBean> bottomList;
    /**
     * The flattened bottom list. It holds one header entry per section, followed by that section's
     * news items.
     */
    private List<GlobalNewsBean> mDataList;
    private MultiItemTypeAdapter<GlobalNewsBean> mAdapter;
    private RequestOptions options;

    /**
     * The y value recorded at ACTION_DOWN. Each later ACTION_MOVE compares against this value, not
     * against the previous move, so the swipe direction is measured from where the touch started.
     */
    private float mFirstY;
    /**
     * The minimum vertical distance, in pixels, before a move counts as a swipe. A 4 px drift
     * shows or hides nothing, while a 6 px drift does.
     */
    private float mTouchSlop = 5;
    private float mLastY;
    /**
     * Set only by the meeting-room callbacks. While it is false, swipes never show the entry.
     */
    private boolean hasRoom;
    /**
     * These three values come from the loaded meeting room and are passed to the meeting-room
     * screen when the entry is clicked.
     */
    private int streetId;
    private String titleName;
    private int rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail_gov);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the white status bar with dark icons is
        // only applied from Marshmallow on. Older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The @BindView fields are null until this bind runs, so it must come before initView and
        // setListener touch any view.
        ButterKnife.bind(this);
        mPresenter = new GovernmentDetailPresenter(this);
        // These intent extras are read once. The id drives every presenter request, and the title
        // and cover are reused for the share board.
        sectionId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
        // Views, lists and adapters must exist before the requests start, because their callbacks
        // write into them.
        initView();
        setListener();
        // This starts the middle → top → bottom chain. The meeting-room request runs on its own
        // and only drives the floating entry.
        mPresenter.getMiddle(sectionId);
        mPresenter.getMeetingRoom(sectionId);

    }

    private void initView() {
        // Shows the loading mask until setBottom or setBottomError switches it to success, or an
        // error callback switches it to an error state.
        loadMask.setStatus(LoadingLayout.Loading);//加载中
        title.setText(mTitle);
        // These lists are created before the adapters that wrap them, because each adapter keeps
        // the list reference it is given.
        middleList = new ArrayList<>();
        topList = new ArrayList<>();
        bottomList = new ArrayList<>();
        mDataList = new ArrayList<>();
        // One shared Glide option set, reused by every banner page through BannerImageHolderView.
        // It crops to the center, uses the default cover while loading and on failure, and rounds
        // corners with radius 4.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));
        // A pull-to-refresh gesture on this layout restarts the whole chain through the listener
        // set in setListener.
        refresh.setRefreshHeader(new MaterialHeader(this));
        // Blocks touches on the content while a refresh runs, so items that are about to be
        // replaced cannot be clicked.
        refresh.setDisableContentWhenRefresh(true);
        // The bottom list arrives in one response and is never paged, so load-more is turned off.
        refresh.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The sub-section strip scrolls horizontally. Each cell shows only the section name.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Binds middleList entries into item_union_middle cells. Clicks on these cells are routed
        // to the news list in setListener.
        commonAdapter = new CommonAdapter<UnionBean>(this, R.layout.item_union_middle, middleList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean s, int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(s.getName());
            }
        };
        recyclerView.setAdapter(commonAdapter);

        // The vertical list holds both the section headers and the news items built in setBottom.
        LinearLayoutManager lay = new LinearLayoutManager(this);
        lay.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(lay);
        // Adds a 1 px divider in the gray level-3 color between rows.
        listView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.global_gray_lv3)));
        // The multi-type adapter draws each GlobalNewsBean with whichever registered delegate
        // accepts it. Style, jump code and the picture fields decide which delegate that is, so a
        // new item type needs its delegate added here.
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        mAdapter.addItemViewDelegate(new ItemUnion(this));
        mAdapter.addItemViewDelegate(new ItemUnionTag());
        mAdapter.addItemViewDelegate(new ItemUnionLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonThreePics(this));
        listView.setAdapter(mAdapter);
    }

    private void setListener() {
        // A pull-to-refresh restarts from getMiddle. The later steps follow from the callbacks, so
        // top and bottom are reloaded as well.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMiddle(sectionId);
            }
        });
        // The reload button on the error or empty mask changes its text to the loading text, then
        // restarts the same chain.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMiddle(sectionId);
            }
        });
        // Turns the clicked banner item into a GlobalNewsBean and passes it to ItemSkipUtils,
        // which opens the matching screen. Position indexes topList, so it relies on the banner
        // pages being built from this.topList.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsBean newsBean = topList.get(position);
                boolean hasPicture;
                int style;
                String jump;
                String firstImg;
                String secondImg;
                String thirdImg;
                // Maps the server type to a display style, a jump code and up to three image URLs.
                // For example, type "3" gives style 0 and jump "9", and type "101" gives jump
                // "10". An unknown type gets an empty jump code.
                switch (newsBean.getType()) {
                    case "1":
                        // For plain articles, flag 0 means a single-picture layout that uses the
                        // bean's own commonStyle.
                        if (newsBean.getPluralPicsFlag() == 0) {
                            style = newsBean.getCommonStyle();
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "1";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                        } else {
                            // Flag 1 selects the three-picture style 4, and flag 2 selects style 3
                            // with the logo as its picture. Any other flag value falls back to the
                            // bean's commonStyle, the same as flag 0.
                            if (newsBean.getPluralPicsFlag() == 1) {
                                // Takes up to the first three image URLs, in order, as firstImg,
                                // secondImg and thirdImg. With no images all three are empty and
                                // hasPicture is false. With more than three, the rest are ignored.
                                if (newsBean.getImagess().size() == 1) {
                                    firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                    secondImg = "";
                                    thirdImg = "";
                                    hasPicture = true;
                                } else if (newsBean.getImagess().size() == 2) {
                                    firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                    secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                    thirdImg = "";
                                    hasPicture = true;
                                } else if (newsBean.getImagess().size() >= 3) {
                                    firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                    secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                    thirdImg = newsBean.getImagess().get(2).getImageUrlString();
                                    hasPicture = true;
                                } else {
                                    firstImg = "";
                                    secondImg = "";
                                    thirdImg = "";
                                    hasPicture = false;
                                }
                                // For example, flag 1 with two images gives style 4, jump "1",
                                // firstImg and secondImg set, thirdImg "" and hasPicture true.
                                style = 4;
                                jump = "1";
                            } else if (newsBean.getPluralPicsFlag() == 2) {
                                style = 3;
                                hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                                jump = "1";
                                firstImg = "";
                                secondImg = "";
                                thirdImg = "";
                            } else {
                                style = newsBean.getCommonStyle();
                                hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                                jump = "1";
                                firstImg = "";
                                secondImg = "";
                                thirdImg = "";
                            }
                        }
                        break;
                    // Type "2" items always use style 0 and jump "2". Their pictures come from the
                    // image list, not from the logo, so an empty list sets hasPicture to false
                    // even if a logo exists.
                    case "2":
                        if (newsBean.getImagess().size() == 1) {
                            firstImg = newsBean.getImagess().get(0).getImageUrlString();
                            secondImg = "";
                            thirdImg = "";
                            hasPicture = true;
                        } else if (newsBean.getImagess().size() == 2) {
                            firstImg = newsBean.getImagess().get(0).getImageUrlString();
                            secondImg = newsBean.getImagess().get(1).getImageUrlString();
                            thirdImg = "";
                            hasPicture = true;
                        } else if (newsBean.getImagess().size() >= 3) {
                            firstImg = newsBean.getImagess().get(0).getImageUrlString();
                            secondImg = newsBean.getImagess().get(1).getImageUrlString();
                            thirdImg = newsBean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        } else {
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            hasPicture = false;
                        }
                        style = 0;
                        jump = "2";
                        break;
                    case "3":
                        style = 0;
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        jump = "9";
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        break;
                    case "4":
                        style = 0;
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        jump = "8";
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        break;
                    // Video items take their style from the bean's own videoStyle. The bottom list
                    // instead uses the app-wide "globalVideo" value.
                    case "5":
                        style = newsBean.getVideoStyle();
                        jump = "3";
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        break;
                    // Type "8" items jump with code "5", using the room id as the item id.
                    case "8":
                        style = 0;
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        jump = "5";
                        // This overwrites the id on the NewsBean stored in topList itself. A later
                        // click on the same page reads the room id that was already copied in.
                        newsBean.setID(newsBean.getRoomId());
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        break;
                    case "101":
                        style = 0;
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        jump = "10";
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        break;
                    // Unknown types still build a bean with an empty jump code, and ItemSkipUtils
                    // decides what that does.
                    default:
                        style = 0;
                        hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                        jump = "";
                        firstImg = "";
                        secondImg = "";
                        thirdImg = "";
                        break;
                }
                // An empty hit count counts as 0; any other must parse as a decimal integer, or
                // parseInt throws inside the click handler.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(),
                        newsBean.getLogo(), style, newsBean.getPublishDate(), jump, StringUtils.isEmpty(newsBean.getHitCount()) ? 0 : Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(),
                        newsBean.getCatalogID(), hasPicture, firstImg,
                        secondImg, thirdImg, newsBean.getLivetype());
                // The second argument is this activity, which ItemSkipUtils uses to start the next
                // screen.
                ItemSkipUtils.getInstance().itemSkip(globalNewsBean, GovernmentDetailActivity.this);
            }
        });
        // Opens the news-list route for the clicked sub-section, passing its id and name. The
        // long-click handler returns false, so long presses are not consumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("newslist")//跳转到资讯频道列表
                        .with("id", middleList.get(position).getId())
                        .with("title", middleList.get(position).getName())
                        .go(GovernmentDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sharing first asks for write-storage permission with request code 1. The result comes
        // back through onRequestPermissionsResult, which forwards it to MPermissionUtils so that
        // one of these listener methods runs.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MPermissionUtils.requestPermissionsResult(GovernmentDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share board takes the section id, the title and the cover
                                // from the intent, along with fixed values passed as they are.
                                MShareBoard mShareBoard = new MShareBoard(GovernmentDetailActivity.this, sectionId, mTitle, cover, "", "18106701", 10);
                                mShareBoard.showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                // On denial the share board is never built, and only the tips
                                // dialog is shown.
                                MPermissionUtils.showTipsDialog(GovernmentDetailActivity.this);
                            }
                        });

            }
        });
        // Opens a bottom-list item from the same GlobalNewsBean that the list shows. Section
        // headers are in mDataList too, so they go through ItemSkipUtils with jump "100".
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GlobalNewsBean globalNewsBean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(globalNewsBean, GovernmentDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Shows or hides the meeting-room entry based on the swipe direction within a single
        // touch.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records where the touch started, as the reference point for every move
                        // in this gesture.
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLastY = event.getY();
                        // A finger moving down by more than the slop (y growing) shows a hidden
                        // entry. A finger moving up by more than the slop hides a visible one.
                        if (mLastY - mFirstY > mTouchSlop) {//向下滑动
                            // The visibility check makes the show animation start only while the
                            // entry is GONE. The hasRoom check keeps the entry hidden when no
                            // meeting room has loaded.
                            if (toMeetingRoom.getVisibility() == View.GONE && hasRoom) {//入口隐藏时显示
                                endAnima(toMeetingRoom);
                            }
                        } else if (mFirstY - mLastY > mTouchSlop) {//向上滑动
                            if (toMeetingRoom.getVisibility() == View.VISIBLE && hasRoom) {//入口显示时隐藏
                                startAnima(toMeetingRoom);
                            }
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally.
                return false;
            }
        });
        // The route arguments come from getMeetingSuccess. The int id is passed as a string
        // through the "" + concatenation.
        toMeetingRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("meeting_room")
                        .with("id", "" + streetId)
                        .with("title", titleName)
                        .with("rule", rule)
                        .go(GovernmentDetailActivity.this);
            }
        });
    }

    /**
     * Slides the view down out of place, then sets it to GONE when the animation ends. While the
     * 300 ms run is in progress, the view still reports VISIBLE.
     */
    private void startAnima(final View view) {
        // translationY is in pixels, so this moves the view 200 px below its layout position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, 200);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting GONE only at the end lets the slide stay visible. It also flips the
                // visibility that the touch listener checks before it shows the entry again.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * The reverse of startAnima: the view becomes visible, then slides from 200 px below back to
     * its layout position over 300 ms.
     */
    private void endAnima(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 200, 0);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility has to be set at the start, or the slide would run on a view that is
                // still GONE and could not be seen.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Forwards the permission result to MPermissionUtils, which runs the granted or denied
     * listener passed in for request code 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores the sub-sections, builds mSections from their ids in order, then asks for the top
     * items. The bottom request later reuses this same mSections.
     */
    @Override
    public void setMiddle(List<UnionBean> list) {
        middleList.clear();
        middleList.addAll(list);
        mSections = "";
        // A comma follows every id except the last, so a single id produces "a" with no trailing
        // comma.
        for (int i = 0; i < middleList.size(); i++) {
            if (i == middleList.size() - 1) {
                mSections = mSections + middleList.get(i).getId();
            } else {
                mSections = mSections + middleList.get(i).getId() + ",";
            }

        }
        // getTop is called even when the list is empty. In that case it receives "".
        mPresenter.getTop(mSections);
    }

    /**
     * Stops the refresh spinner and turns the mask into an error page, with a retry button that
     * restarts the chain. setEmpty and setNetError below do the same for their own mask states.
     */
    @Override
    public void setError(String message) {
        refresh.finishRefresh();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String message) {
        refresh.finishRefresh();
        loadMask.setEmptyText(message);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String message) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * Shows the banner and its collapsing container, which setTopError may have hidden earlier. It
     * then fills the pages and continues the chain with getBottom.
     */
    @Override
    public void setTop(List<NewsBean> topList) {
        this.topList.clear();
        this.topList.addAll(topList);
        // These views have to be made visible again here, or a refresh that succeeds after an
        // earlier top error would leave the banner hidden.
        banner.setVisibility(View.VISIBLE);
        collapsingLayout.setVisibility(View.VISIBLE);
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < this.topList.size(); i++) {

            titleList.add(this.topList.get(i).getTitle());
        }
        String[] title = new String[titleList.size()];
        titleList.toArray(title);
        // A single item stops looping and shows its title as a text banner. With two or more, the
        // banner loops.
        if (title.length == 1) {
            banner.setCanLoop(false);//只有一条不轮播
            banner.setTextBanner(title[0]);
        }
        // Each page is drawn by a new BannerImageHolderView. Pages turn every 3000 ms, and the
        // indicator uses the off and on drawables, aligned to the right with the titles.
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, this.topList).startTurning(3000).setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, title).setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        // The bottom request runs after the top one whether top succeeds or fails, so the list
        // still loads without a banner.
        mPresenter.getBottom(mSections);
    }

    /**
     * Inner class so it can reuse the activity's Glide options. A holder creates one full-size
     * FIT_XY ImageView and reloads it for each page it shows.
     */
    class BannerImageHolderView implements SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * Loads the item's logo with the application context, so the request is tied to the
         * application lifecycle rather than this activity.
         */
        @Override
        public void UpdateUI(Context context, int position, NewsBean data) {
            Glide.with(context.getApplicationContext())//配置上下文
                    .load(data.getLogo())//设置图片路径
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * A failed top request only hides the banner area and logs the message. The page itself does
     * not show an error, and the chain goes on to the bottom request.
     */
    @Override
    public void setTopError(String message) {
        banner.setVisibility(View.GONE);
        collapsingLayout.setVisibility(View.GONE);
        Log.i("detail_town", message);
        mPresenter.getBottom(mSections);
    }

    /**
     * Ends loading and rebuilds the whole list. Each section adds one header entry, then one entry
     * per news item. For two sections with three and zero news items, the list holds 1+3+1 = 5
     * entries.
     */
    @Override
    public void setBottom(List<UnionRecBean> bottomList) {
        refresh.finishRefresh();
        // The mask switches to success before the rows are built, and the reload text is reset for
        // any later error.
        loadMask.setStatus(LoadingLayout.Success);//加载完成
        loadMask.setReloadButtonText("点击重试~~");
        this.bottomList.clear();
        this.bottomList.addAll(bottomList);
        List<GlobalNewsBean> list = new ArrayList<>();
        for (int i = 0; i < this.bottomList.size(); i++) {
            // This is the section header entry: jump code "100", the catalog name as its title,
            // the catalog id, hasPicture true, and no image. It is added even when the section has
            // no news.
            list.add(new GlobalNewsBean(this.bottomList.get(i).getCatalogName(), "", "", "",
                    0, "", "100", 0, "", this.bottomList.get(i).getCatalogId(), true, null));
            // A section whose news list is null or empty adds only its header.
            if (this.bottomList.get(i).getNews() != null && this.bottomList.get(i).getNews().size() > 0) {
                boolean hasPicture;
                int style;
                String jump;
                String firstImg;
                String secondImg;
                String thirdImg;
                for (int y = 0; y < this.bottomList.get(i).getNews().size(); y++) {
                    NewsBean newsBean = this.bottomList.get(i).getNews().get(y);
                    switch (newsBean.getType()) {
                        case "1":
                            if (newsBean.getPluralPicsFlag() == 0) {
                                // Unlike the banner mapping, single-picture articles here use the
                                // app-wide "globalCommon" style instead of the bean's commonStyle.
                                // The cast requires that stored value to be an Integer.
                                style = (Integer) ((AppContext) getApplication()).getConValue("globalCommon");
                                hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                                jump = "1";
                                firstImg = "";
                                secondImg = "";
                                thirdImg = "";
                            } else {
                                if (newsBean.getPluralPicsFlag() == 1) {
                                    if (newsBean.getImagess().size() == 1) {
                                        firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                        secondImg = "";
                                        thirdImg = "";
                                        hasPicture = true;
                                    } else if (newsBean.getImagess().size() == 2) {
                                        firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                        secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                        thirdImg = "";
                                        hasPicture = true;
                                    } else if (newsBean.getImagess().size() >= 3) {
                                        firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                        secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                        thirdImg = newsBean.getImagess().get(2).getImageUrlString();
                                        hasPicture = true;
                                    } else {
                                        firstImg = "";
                                        secondImg = "";
                                        thirdImg = "";
                                        hasPicture = false;
                                    }
                                    style = 4;
                                    jump = "1";
                                } else if (newsBean.getPluralPicsFlag() == 2) {
                                    style = 3;
                                    hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                                    jump = "1";
                                    firstImg = "";
                                    secondImg = "";
                                    thirdImg = "";
                                } else {
                                    style = (Integer) ((AppContext) getApplication()).getConValue("globalCommon");
                                    hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                                    jump = "1";
                                    firstImg = "";
                                    secondImg = "";
                                    thirdImg = "";
                                }
                            }
                            break;
                        case "2":
                            if (newsBean.getImagess().size() == 1) {
                                firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                secondImg = "";
                                thirdImg = "";
                                hasPicture = true;
                            } else if (newsBean.getImagess().size() == 2) {
                                firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                thirdImg = "";
                                hasPicture = true;
                            } else if (newsBean.getImagess().size() >= 3) {
                                firstImg = newsBean.getImagess().get(0).getImageUrlString();
                                secondImg = newsBean.getImagess().get(1).getImageUrlString();
                                thirdImg = newsBean.getImagess().get(2).getImageUrlString();
                                hasPicture = true;
                            } else {
                                firstImg = "";
                                secondImg = "";
                                thirdImg = "";
                                hasPicture = false;
                            }
                            style = 0;
                            jump = "2";
                            break;
                        case "3":
                            style = 0;
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "9";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            break;
                        case "4":
                            style = 0;
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "8";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            break;
                        case "5":
                            // Video rows use the app-wide "globalVideo" style rather than the
                            // bean's videoStyle.
                            style = (Integer) ((AppContext) getApplication()).getConValue("globalVideo");
                            jump = "3";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            break;
                        case "8":
                            style = 0;
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "5";
                            // As in the banner mapping, a type "8" item has its id replaced by its
                            // room id before the bean is built.
                            newsBean.setID(newsBean.getRoomId());
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            break;
                        case "101":
                            style = 0;
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "10";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            break;
                        default:
                            style = 0;
                            hasPicture = StringUtils.isPictureSuccess(newsBean.getLogo());
                            jump = "";
                            firstImg = "";
                            secondImg = "";
                            thirdImg = "";
                            break;
                    }
                    // Same mapping as the banner click, but this constructor also passes the
                    // comment count. An empty hit count counts as 0; any other must be a decimal
                    // integer string for parseInt.
                    GlobalNewsBean globalNewsBean = new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(), newsBean.getLogo(),
                            style, newsBean.getPublishDate(), jump, StringUtils.isEmpty(newsBean.getHitCount()) ? 0 : Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(), hasPicture, firstImg,
                            secondImg, thirdImg, newsBean.getLivetype(), newsBean.getCommentCount());
                    list.add(globalNewsBean);
                }
            }
        }
        // The list is swapped only after the whole new list is built. The adapter therefore never
        // sees a half-filled mDataList, and one notify redraws everything.
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * A bottom failure still clears the loading mask, so the page stays usable.
     */
    @Override
    public void setBottomError(int errorCode, String message) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);//加载完成
        loadMask.setReloadButtonText("点击重试~~");
        // Error code 1 only logs and keeps the current rows. Any other code clears the list,
        // leaving an empty list under the banner.
        if (errorCode == 1) {
            Log.i("detail_town", message);
        } else {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stores the room data that the entry click needs and shows the entry right away. From then
     * on, swipes may hide and show it.
     */
    @Override
    public void getMeetingSuccess(MeetingRoomBean room) {
        // Once this is true, the touch listener is allowed to animate the entry.
        hasRoom = true;
        toMeetingRoom.setVisibility(View.VISIBLE);
        streetId = room.getId();
        titleName = room.getMeetingName();
        rule = room.getMessageRule();
        meetingName.setText(titleName);
    }

    /**
     * With hasRoom false the entry stays GONE, and swipes never bring it back.
     */
    @Override
    public void getMeetingError() {
        hasRoom = false;
        toMeetingRoom.setVisibility(View.GONE);
    }

    /**
     * Reports the page start to both analytics libraries under the same page name. onPause ends it
     * under that name.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "政务详情");
        MobclickAgent.onPageStart("政务详情");
        MobclickAgent.onResume(this);
    }

    /**
     * Closes the page session opened in onResume, using the same page name for both libraries.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "政务详情");
        MobclickAgent.onPageEnd("政务详情");
        MobclickAgent.onPause(this);
    }
}
