/*
 * Shows one town section as a screen with a title from the launching intent, a horizontal row of
 * sub-sections, a banner of top news, a vertical mixed-type news list grouped under catalog header
 * rows, and an optional floating entry to a meeting room. Loading is a chain of presenter
 * callbacks: onCreate asks for the middle list and the meeting room, setMiddle joins the
 * sub-section ids and asks for the top news, and both setTop and setTopError then ask for the
 * bottom list with the same id string. setBottom or setBottomError ends the chain and reveals the
 * content. Pull-to-refresh and the reload button restart the chain at getMiddle, but the meeting
 * room is fetched only once, in onCreate. The lists behind the adapters and banner are filled in
 * place, so the adapters keep seeing the same list objects.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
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
 * Acts as the presenter's view, so every data and failure callback from TownDetailPresenter lands
 * in one of the overriding methods below.
 */
public class TownDetailActivity extends BaseActivity implements TownDetailContract.TownDetailView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.banner)
    SimpleBannerView banner;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Adapter for the horizontal sub-section row. It holds middleList by reference, so that list
     * is cleared and refilled rather than replaced.
     */
    private CommonAdapter<UnionBean> commonAdapter;
    /**
     * Adapter for the vertical news list. It holds mDataList by reference, and each row is drawn
     * by whichever registered delegate accepts that GlobalNewsBean.
     */
    private MultiItemTypeAdapter<GlobalNewsBean> mAdapter;

    @BindView(R.id.meeting_name)
    TextView meetingName;
    @BindView(R.id.to_meetingRoom)
    RelativeLayout toMeetingRoom;

    /**
     * Sub-sections from the last setMiddle. Tap positions in the horizontal row index into it
     * directly.
     */
    private List<UnionBean> middleList;

    /**
     * Raw catalog groups from the last setBottom, before they are flattened into mDataList.
     */
    private List<UnionRecBean> bottomList;

    /**
     * Banner data from the last setTop. A banner click uses its page position as an index here, so
     * this must be the same list handed to setPages.
     */
    private List<NewsBean> topList;
    /**
     * Flattened rows behind mAdapter: each catalog header followed by that catalog's news.
     */
    private List<GlobalNewsBean> mDataList;

    private TownDetailPresenter mPresenter;

    /**
     * Section id from the intent extra "id". It is used for the first presenter requests, every
     * reload and the share board.
     */
    private String sectionId;
    private String mTitle;

    private String cover;
    /**
     * Comma-joined ids of middleList, rebuilt in setMiddle and passed to both getTop and
     * getBottom. It stays empty until the first setMiddle arrives.
     */
    private String mSections = "";

    /**
     * Y of the last ACTION_DOWN on the list. Each ACTION_MOVE is measured against it.
     */
    private float mFirstY;
    private float mLastY;
    /**
     * Minimum vertical travel, in pixels as MotionEvent reports them, before a drag shows or hides
     * the meeting-room entry.
     */
    private float mTouchSlop = 5.0f;

    /**
     * Glide options built in initView and shared by every banner page. Banner holders read them,
     * so they must exist before setTop can run.
     */
    private RequestOptions options;

    /**
     * True only after getMeetingSuccess. The touch handler checks it so the entry is never
     * animated into view when there is no room.
     */
    private boolean hasRoom;
    /**
     * Meeting-room id, name and message rule copied from MeetingRoomBean. They are the arguments
     * of the meeting_room route.
     */
    private int streetId;
    private String titleName;
    private int rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_detail_town);
        // From API 23 the status bar is drawn white with dark icons, because the light-status-bar
        // flag needs that level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Views must be bound before initView and setListener touch them.
        ButterKnife.bind(this);

        // The presenter must exist before any listener or request can call it.
        mPresenter = new TownDetailPresenter(this);

        // Extras can be absent; initView shows an empty title when mTitle is null or empty.
        sectionId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");

        initView();
        setListener();

        // Two independent requests: the middle list starts the content chain, and the meeting room
        // only toggles the floating entry.
        mPresenter.getMiddle(sectionId);
        mPresenter.getMeetingRoom(sectionId);
    }

    private void initView() {
        // The loading mask stays up until the chain ends in setBottom, setBottomError or one of
        // the error callbacks.
        loadMask.setStatus(LoadingLayout.Loading);
        // A null or empty title becomes "" instead of reaching setText as null.
        title.setText(StringUtils.isEmpty(mTitle) ? "" : mTitle);

        middleList = new ArrayList<>();
        topList = new ArrayList<>();
        bottomList = new ArrayList<>();
        mDataList = new ArrayList<>();

        // centerCrop with a default cover as both placeholder and error image; the rounded-corner
        // transform with radius 4 is optional, so Glide skips it where it cannot be applied.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .optionalTransform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(this));
        // Content ignores input while a refresh runs, so rows are not tapped while the lists are
        // being replaced.
        refresh.setDisableContentWhenRefresh(true);
        // Only pull-to-refresh is enabled; the list has no paging.
        refresh.setEnableLoadMore(false);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Each sub-section cell shows only its name; the id is read on click.
        commonAdapter = new CommonAdapter<UnionBean>(this, R.layout.item_union_middle, middleList) {
            @Override
            protected void convert(ViewHolder holder, UnionBean unionBean, int position) {
                TextView name = holder.getView(R.id.title);
                name.setText(unionBean.getName());
            }
        };

        recyclerView.setAdapter(commonAdapter);

        listView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        listView.addItemDecoration(divider);

        // Every newsType that setBottom produces, including "100" for catalog headers, must be
        // accepted by one of the delegates registered here.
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
        mAdapter.addItemViewDelegate(new ItemUnionLarge(this));
        mAdapter.addItemViewDelegate(new ItemUnionTag());
        mAdapter.addItemViewDelegate(new ItemCommonThreePics(this));
        listView.setAdapter(mAdapter);
    }

    private void setListener() {

        // A refresh restarts at getMiddle, and the chain then refetches the top news and the
        // bottom list; the meeting room is left as it was.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMiddle(sectionId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label while the request runs; setError, setEmpty,
                // setNetError and the success paths set it back to the retry label.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMiddle(sectionId);
            }
        });

        banner.setOnItemClickListener(new com.qinanyu.bannerview.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is the banner page index, which matches topList because topList is what
                // setPages received.
                NewsBean item = topList.get(position);

                int commentStyle = 0;
                String logo1 = "";
                String logo2 = "";
                String logo3 = "";

                // Starts from whether the single logo is usable; the multi-image branches below
                // overwrite it from the image count.
                boolean isPicSuccess = StringUtils.isPictureSuccess(item.getLogo());
                String newsType;

                // maps the server news type onto the local item type
                switch (item.getType()) {
                    case "1":
                        newsType = "1";
                        // pluralPicsFlag 1 selects style 4 with up to three image URLs, 2 selects
                        // style 3, and 0 or any other value keeps the item's common style.
                        switch (item.getPluralPicsFlag()) {
                            case 0:
                                commentStyle = item.getCommonStyle();
                                break;

                            case 1:
                                commentStyle = 4;
                                // Takes as many of the first three images as exist. For example, 5
                                // images fill logo1 to logo3 from indices 0 to 2 and drop the
                                // rest; 0 images marks the picture as failed.
                                if (item.getImagess().size() == 1) {
                                    logo1 = item.getImagess().get(0).getImageUrlString();
                                    isPicSuccess = true;
                                } else if (item.getImagess().size() == 2) {
                                    logo1 = item.getImagess().get(0).getImageUrlString();
                                    logo2 = item.getImagess().get(1).getImageUrlString();
                                    isPicSuccess = true;
                                } else if (item.getImagess().size() < 3) {
                                    isPicSuccess = false;
                                } else {
                                    logo1 = item.getImagess().get(0).getImageUrlString();
                                    logo2 = item.getImagess().get(1).getImageUrlString();
                                    logo3 = item.getImagess().get(2).getImageUrlString();
                                    isPicSuccess = true;
                                }
                                break;

                            case 2:
                                commentStyle = 3;
                                break;
                            default:
                                commentStyle = item.getCommonStyle();
                                break;
                        }
                        break;
                    case "2":
                        newsType = "2";
                        // Same image-count rule as the multi-picture branch above, applied to
                        // every type "2" item without checking a flag.
                        if (item.getImagess().size() == 1) {
                            logo1 = item.getImagess().get(0).getImageUrlString();
                            isPicSuccess = true;
                        } else if (item.getImagess().size() == 2) {
                            logo1 = item.getImagess().get(0).getImageUrlString();
                            logo2 = item.getImagess().get(1).getImageUrlString();
                            isPicSuccess = true;
                        } else if (item.getImagess().size() < 3) {
                            isPicSuccess = false;
                        } else {
                            logo1 = item.getImagess().get(0).getImageUrlString();
                            logo2 = item.getImagess().get(1).getImageUrlString();
                            logo3 = item.getImagess().get(2).getImageUrlString();
                            isPicSuccess = true;
                        }
                        break;
                    case "3":
                        newsType = "9";
                        break;

                    case "4":
                        newsType = "8";
                        break;

                    case "5":
                        newsType = "3";
                        commentStyle = item.getVideoStyle();
                        break;

                    case "8":
                        newsType = "5";
                        // The bean's id is replaced by the room id, so the skip below opens the
                        // room instead of the news id.
                        item.setID(item.getRoomId());
                        break;

                    case "101":
                        newsType = "10";
                        break;
                    default:
                        newsType = "";
                        break;
                }

                // An empty hit count counts as 0; any other must parse as an int here too, or the
                // click throws before navigating.
                GlobalNewsBean newsBean = new GlobalNewsBean(item.getTitle(), item.getID(), item.getRedirectURL(), item.getLogo(), commentStyle, item.getPublishDate(), newsType, StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()), item.getSource(), item.getCatalogID(), isPicSuccess, logo1, logo2, logo3, item.getLivetype());
                // ItemSkipUtils chooses the destination screen from the bean's newsType and
                // fields.
                ItemSkipUtils.getInstance().itemSkip(newsBean, TownDetailActivity.this);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the "newslist" route with the tapped sub-section's id and name.
                Router.build("newslist").with("id", middleList.get(position).getId()).with("title", middleList.get(position).getName()).go(TownDetailActivity.this);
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

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first asks for external storage write access with request code 1. The
                // answer comes back through onRequestPermissionsResult, which forwards it to
                // MPermissionUtils so one of these callbacks runs.
                MPermissionUtils.requestPermissionsResult(TownDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // The share board receives this section's id, title and cover from
                                // the intent, plus fixed remaining arguments.
                                new MShareBoard(TownDetailActivity.this, sectionId, mTitle, cover, "", "18106701", 10).showPopupWindow();
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(TownDetailActivity.this);
                            }
                        });
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mDataList directly, so catalog header rows are also passed to
                // ItemSkipUtils when tapped.
                GlobalNewsBean data = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(data, TownDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Dragging the finger down more than mTouchSlop shows the meeting entry, and
                // dragging it up hides it. For example, down at y=100 and a move to y=110 gives 10
                // > 5, which calls endAnima if the entry is gone.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mLastY = motionEvent.getY();
                        if (mLastY - mFirstY > mTouchSlop) {
                            // The visibility check means only a hidden entry is slid in and only a
                            // shown entry is slid out.
                            if (toMeetingRoom.getVisibility() == View.GONE && hasRoom) {
                                endAnima(toMeetingRoom);
                            }
                        } else if (mFirstY - mLastY > mTouchSlop) {
                            if (toMeetingRoom.getVisibility() == View.VISIBLE && hasRoom) {
                                startAnima(toMeetingRoom);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling works
                // normally.
                return false;
            }
        });

        toMeetingRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room id goes as a string and the rule as an int, both taken from the last
                // getMeetingSuccess.
                Router.build("meeting_room")
                        .with("id", streetId + "")
                        .with("title", titleName)
                        .with("rule", rule)
                        .go(TownDetailActivity.this);
            }
        });
    }

    /**
     * Slides the view 200 px down over 300 ms and marks it GONE only when the slide ends, so it
     * stays VISIBLE while it moves.
     */
    private void startAnima(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 200f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    private void endAnima(View view) {
        // Starts at 200 px, where startAnima left the view, so the view slides back up from its
        // hidden offset to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 200f, 0f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start so the upward slide can be seen.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so MPermissionUtils can call the granted or denied callback passed
        // in the share click.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setMiddle(List<UnionBean> beanList) {
        // Refilled in place because commonAdapter holds this same list.
        middleList.clear();
        middleList.addAll(beanList);

        // Reset first so a refresh does not append to the previous ids.
        mSections = "";
        // Builds a comma list with no trailing comma: ids 11, 12, 13 give "11,12,13"; one id gives
        // "11"; an empty list leaves "" and getTop is still called with it.
        for (int i = 0; i < middleList.size(); i++) {
            if (i == middleList.size() - 1) {
                mSections += middleList.get(i).getId();
            } else {
                mSections += middleList.get(i).getId() + ",";
            }
        }
        // Next stage of the chain; its answer arrives in setTop or setTopError.
        mPresenter.getTop(mSections);
    }

    @Override
    public void setError(String msg) {
        // Stops the pull-to-refresh spinner so a failed refresh does not keep spinning.
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        // Replaces the loading label that onReload set on the button.
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        // Same ending as setError, but the mask shows its empty state with the given text.
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        // Same ending as setError, but the mask shows its no-network state.
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setTop(List<NewsBean> newsBeans) {
        topList.clear();
        topList.addAll(newsBeans);

        // Shown again here because a previous setTopError may have hidden the banner and its
        // collapsing area.
        banner.setVisibility(View.VISIBLE);
        collapsingLayout.setVisibility(View.VISIBLE);
        // The page titles become the indicator labels, one per banner page in topList order.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < topList.size(); i++) {
            list.add(topList.get(i).getTitle());
        }

        final String[] arr = new String[list.size()];
        list.toArray(arr);

        // With one page, looping is turned off and that title is set as the banner's text.
        if (arr.length == 1) {
            banner.setCanLoop(false);
            banner.setTextBanner(arr[0]);
        }

        // Creates one holder per page, turns pages every 3000 ms, and right-aligns the indicator.
        banner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, topList).startTurning(3000)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_off, R.drawable.banner_indicator_on}, arr)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // The bottom list is requested only after the top news is shown, keeping the chain in
        // order.
        mPresenter.getBottom(mSections);
    }

    @Override
    public void setTopError(String msg) {
        // A failed top request hides the banner area but still continues to the bottom list, so
        // the news list can load without a banner.
        banner.setVisibility(View.GONE);
        collapsingLayout.setVisibility(View.GONE);
        Log.i("detail_town", msg);

        mPresenter.getBottom(mSections);
    }

    @Override
    public void setBottom(List<UnionRecBean> beanList) {
        // Success end of the chain: the spinner stops and the mask reveals the content.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        bottomList.clear();
        bottomList.addAll(beanList);

        // Rows are built into a new list and swapped into mDataList at the end.
        List<GlobalNewsBean> mList = new ArrayList<>();

        for (int i = 0; i < bottomList.size(); i++) {
            // Each catalog first gets a header row with type "100", its name as title and its
            // catalog id. For example, catalogs with 2 and 0 news give 4 rows: header A, A1, A2,
            // header B.
            GlobalNewsBean categoryTagNewsBean = new GlobalNewsBean(bottomList.get(i).getCatalogName(), "", "", "", 0, "", "100", 0, "", bottomList.get(i).getCatalogId(), true, null);
            mList.add(categoryTagNewsBean);

            GlobalNewsBean mBean = null;
            // A catalog with null or empty news contributes only its header row.
            if (bottomList.get(i).getNews() != null && bottomList.get(i).getNews().size() > 0) {
                for (int j = 0; j < bottomList.get(i).getNews().size(); j++) {
                    NewsBean item = bottomList.get(i).getNews().get(j);

                    int commentStyle = 0;
                    String logo1 = "";
                    String logo2 = "";
                    String logo3 = "";

                    boolean isPicSuccess = StringUtils.isPictureSuccess(item.getLogo());
                    String newsType;

                    // maps the server news type onto the local item type
                    switch (item.getType()) {
                        case "1":
                            newsType = "1";
                            switch (item.getPluralPicsFlag()) {
                                case 0:
                                    // Unlike the banner, plain list rows take their style from the
                                    // app-wide "globalCommon" config value, not from the item.
                                    commentStyle = (int) ((AppContext) getApplication()).getConValue("globalCommon");
                                    break;

                                case 1:
                                    commentStyle = 4;
                                    if (item.getImagess().size() == 1) {
                                        logo1 = item.getImagess().get(0).getImageUrlString();
                                        isPicSuccess = true;
                                    } else if (item.getImagess().size() == 2) {
                                        logo1 = item.getImagess().get(0).getImageUrlString();
                                        logo2 = item.getImagess().get(1).getImageUrlString();
                                        isPicSuccess = true;
                                    } else if (item.getImagess().size() < 3) {
                                        isPicSuccess = false;
                                    } else {
                                        logo1 = item.getImagess().get(0).getImageUrlString();
                                        logo2 = item.getImagess().get(1).getImageUrlString();
                                        logo3 = item.getImagess().get(2).getImageUrlString();
                                        isPicSuccess = true;
                                    }
                                    break;

                                case 2:
                                    commentStyle = 3;
                                    break;
                                default:
                                    commentStyle = (int) ((AppContext) getApplication()).getConValue("globalCommon");
                                    break;
                            }
                            break;
                        case "2":
                            newsType = "2";
                            if (item.getImagess().size() == 1) {
                                logo1 = item.getImagess().get(0).getImageUrlString();
                                isPicSuccess = true;
                            } else if (item.getImagess().size() == 2) {
                                logo1 = item.getImagess().get(0).getImageUrlString();
                                logo2 = item.getImagess().get(1).getImageUrlString();
                                isPicSuccess = true;
                            } else if (item.getImagess().size() < 3) {
                                isPicSuccess = false;
                            } else {
                                logo1 = item.getImagess().get(0).getImageUrlString();
                                logo2 = item.getImagess().get(1).getImageUrlString();
                                logo3 = item.getImagess().get(2).getImageUrlString();
                                isPicSuccess = true;
                            }
                            break;
                        case "3":
                            newsType = "9";
                            break;

                        case "4":
                            newsType = "8";
                            break;

                        case "5":
                            newsType = "3";
                            // Video rows take their style from the app-wide "globalVideo" config
                            // value.
                            commentStyle = (int) ((AppContext) getApplication()).getConValue("globalVideo");
                            break;

                        case "8":
                            newsType = "5";
                            item.setID(item.getRoomId());
                            break;

                        case "101":
                            newsType = "10";
                            break;
                        default:
                            newsType = "";
                            break;
                    }

                    // An empty hit count counts as 0. Otherwise parseInt throws NumberFormatException
                    // unless it is a decimal integer string, and that would abort the list update.
                    mBean = new GlobalNewsBean(item.getTitle(), item.getID(), item.getRedirectURL(), item.getLogo(), commentStyle, item.getPublishDate(), newsType, StringUtils.isEmpty(item.getHitCount()) ? 0 : Integer.parseInt(item.getHitCount()), item.getSource(), item.getCatalogID(), isPicSuccess, logo1, logo2, logo3, item.getLivetype(), item.getCommentCount());

                    mList.add(mBean);
                }
            }
        }

        // Swapped in place and redrawn in full, because mAdapter holds this list.
        mDataList.clear();
        mDataList.addAll(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomError(int flag, String msg) {
        refresh.finishRefresh();
        // Either way the mask leaves the loading state, so the header, banner and sub-section row
        // stay visible.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");

        // Flag 1 only logs and keeps the current rows; any other flag empties the list.
        if (flag == 1) {
            Log.i("detail_town", msg);

        } else {
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMeetingSuccess(MeetingRoomBean bean) {
        // Stores the room's id, name and rule for the entry's click and enables the drag
        // show/hide.
        hasRoom = true;
        toMeetingRoom.setVisibility(View.VISIBLE);
        streetId = bean.getId();
        titleName = bean.getMeetingName();
        rule = bean.getMessageRule();
        meetingName.setText(titleName);
    }

    @Override
    public void getMeetingError() {
        // With hasRoom false the touch handler never brings the entry back.
        hasRoom = false;
        toMeetingRoom.setVisibility(View.GONE);
    }

    /**
     * Banner page holder that creates one ImageView in createView and loads each page's logo into
     * it in UpdateUI.
     */
    class BannerImageHolderView implements com.qinanyu.bannerview.holder.SimpleHolder<NewsBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, NewsBean data) {
            // Loads through the application context with the shared options, so the request
            // follows the application lifecycle, not a single view's.
            Glide.with(context.getApplicationContext()).load(data.getLogo()).apply(options).into(imageView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page statistics for both analytics SDKs; onPause ends them with the same page
        // name.
        StatService.onResume(this);
        StatService.onPageStart(this, "乡镇详情");
        MobclickAgent.onPageStart("乡镇详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume, using the same page name in both SDKs.
        StatService.onPause(this);
        StatService.onPageEnd(this, "乡镇详情");
        MobclickAgent.onPageEnd("乡镇详情");
        MobclickAgent.onPause(this);
    }
}
