/*
 * Shows a two-column grid of ranked short videos, with a title and rank badges chosen by the
 * integer type extra, and pages through the results with a presenter. onCreate reads the type and
 * id extras, builds the views and listeners, then asks ShortVideoRankPresenter for page 1. The
 * presenter answers through setData or setError, which grow or reset mDataList and settle the
 * refresh layout and the loading mask. The page field is shared by the first load,
 * pull-to-refresh, load-more, reload and item clicks, and it only advances on success. Scrolling
 * slides the bottom bar away or back, and its buttons lead back, to search or to shooting.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.view.GridDividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周榜，总榜
 */
public class ShortVideoRankActivity extends BaseActivity implements ShortVideoRankContract.ShortVideoRankView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Ranking kind taken from the "type" extra, 0 when absent. 7 selects the total-ranking title
     * and 6 selects the weekly badges. It is passed unchanged to every data request and to the
     * player route.
     */
    private int type;
    private String activityId;
    /**
     * Next page to request, sent as a string. It starts at 1 and is set back to 1 before a refresh
     * or reload. Only setData raises it by one, so a failed load-more retries the same page.
     * Example: the first load asks for "1" and leaves 2, a load-more asks for "2" and leaves 3,
     * and a pull-to-refresh asks for "1" again and leaves 2.
     */
    private int page = 1;
    private ShortVideoRankPresenter mPresenter;
    private CommonAdapter commonAdapter;
    /**
     * The adapter's backing list, also read by the item click handler. It is never reassigned, so
     * the adapter always sees this instance, and the cast to Serializable holds because it is an
     * ArrayList.
     */
    private List<ShortVideoBean> mDataList = new ArrayList<>();
    /**
     * Where the bottom bar should be. It changes before the slide starts, so each scroll direction
     * triggers only one slide until the scrolling reverses.
     */
    private BottomBarStatus bottomBarStatus = BottomBarStatus.EXPAND;
    /**
     * True from the start to the end of a bar animation. showHideBottombar ignores scroll events
     * meanwhile, so relative translations do not overlap.
     */
    private boolean isRunning = false;


    private enum BottomBarStatus {
        EXPAND, COLLAPSED
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_rank);
        ButterKnife.bind(this);
        // On API 23 and above the status bar is painted white and given dark icons, so the icons
        // stay visible on the white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mPresenter = new ShortVideoRankPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        activityId = getIntent().getStringExtra("id");
        initView();
        setListener();
        // The first request comes after initView and setListener, so the adapter and listeners
        // exist before setData or setError can be called back.
        mPresenter.getDataList(type, activityId, page + "");
    }

    private void initView() {
        // Only type 7 gets the total-ranking title. Every other type, including the default 0,
        // gets the weekly title.
        if (type == 7) {
            title.setText("总榜");
        } else {
            title.setText("周榜");
        }
        // The mask shows loading until setData marks success or setError marks an error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.short_video_bg)));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<ShortVideoBean>(this, R.layout.item_short_video_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoBean bean, int position) {
                holder.setText(R.id.summary, bean.getTitle());
                holder.setText(R.id.user_nickname, bean.getUserNickName());
                holder.setText(R.id.hot_value, bean.getScore() + "");
                holder.setText(R.id.tagName, bean.getTagName());
                ImageView rankTag = holder.getView(R.id.rank_tag);
                // Holders are recycled, so the badge of a previous row is cleared first. Without
                // this, a row ranked 4 or lower could keep a stale top-3 badge.
                rankTag.setImageDrawable(null);
                // Type 6 uses the weekly position and weekly badges. Any other type uses
                // getmRanking with the total-ranking badges.
                if (type == 6) {
                    // Only ranks 1 to 3 get a badge; other ranks leave rankTag empty.
                    switch (bean.getwRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_week_rank_top3);
                            break;
                    }
                } else {
                    switch (bean.getmRanking()) {
                        case 1:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top1);
                            break;
                        case 2:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top2);
                            break;
                        case 3:
                            rankTag.setImageResource(R.drawable.short_video_total_rank_top3);
                            break;
                    }
                }
                //封面
                ImageView cover = holder.getView(R.id.cover);
                // Cover and avatar show default images while loading and when loading fails.
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);
                //用户头像
                RoundedImageView avatar = holder.getView(R.id.user_avatar);
                Glide.with(ShortVideoRankActivity.this)
                        .load(bean.getUserLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(avatar);
            }
        });
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and asks again with the same type and activity id.
                page = 1;
                mPresenter.getDataList(type, activityId, page + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current page unchanged, because setData already advanced it
                // after the previous success.
                mPresenter.getDataList(type, activityId, page + "");
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a progress label until setData or setError sets it back to the
                // retry label.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getDataList(type, activityId, page + "");
            }
        });
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The vertical scroll delta drives the bottom bar. A positive dy means the list
                // moved toward later items.
                showHideBottombar(dy);
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The whole loaded list, the tapped position and the next page number are handed
                // to the player route, together with the activity id and the type.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("short_video_play")
                        .with("actId", activityId)
                        .with("list", bundle)
                        .with("position", position)
                        .with("page", page)
                        .with("type", type)
                        .go(ShortVideoRankActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Handles the back, search and shoot clicks bound by ButterKnife. Search opens with type "all"
     * and the current activity id.
     */
    @OnClick({R.id.back_btn, R.id.search_btn, R.id.shoot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                Router.build("short_video_search")
                        .with("type", "all")
                        .with("id", activityId)
                        .go(this);
                break;
            case R.id.shoot_btn: {
                // The activity state comes from the app config. Null is mapped to an empty string
                // because switching on a null String throws, so a missing value falls into the
                // not-started branch.
                String short_video_state = (String) AppContext.getApp().getConValue("short_video_state");
                switch (short_video_state == null ? "" : short_video_state) {
                    case "END":
                        showToast("活动已结束！", 4);
                        break;
                    // Shooting needs storage, camera and microphone permissions and a logged-in
                    // user. A denial shows a tips dialog, and a missing login shows a toast and
                    // opens the login route.
                    case "BEGINNING":
                        //权限申请
                        MPermissionUtils.requestPermissionsResult(this, 1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                //通过
                                LoginUtils.checkLogin(ShortVideoRankActivity.this, new LoginUtils.LoginCallBack() {
                                    @Override
                                    public void login(boolean isLogin) {
                                        if (isLogin) {
                                            // The shoot route depends only on whether
                                            // StringUtils.isMi8() returns true, and both routes
                                            // receive the activity id.
                                            if (StringUtils.isMi8()) {
                                                Router.build("short_video_shoot2")
                                                        .with("id", activityId)
                                                        .go(ShortVideoRankActivity.this);
                                            } else {
                                                Router.build("short_video_shoot")
                                                        .with("id", activityId)
                                                        .go(ShortVideoRankActivity.this);
                                            }
                                        } else {
                                            Toasty.normal(ShortVideoRankActivity.this, "尚未登录或登录已失效！").show();
                                            RouterManager.routerLogin(ShortVideoRankActivity.this, 0);
                                        }
                                    }

                                    @Override
                                    public void error(String msg) {
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(ShortVideoRankActivity.this);
                            }
                        });
                        break;
                    default:
                        showToast("活动未开始！", 4);
                        break;
                }
            }
            break;
        }
    }

    @Override
    public void setData(List<ShortVideoBean> beans, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        page++;
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(beans);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(msg);
            if (msg.contains("网络")) {
                loadMask.setErrorImage(R.drawable.error_network);
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
        }
    }

    /**
     * 滚动时底部的显示隐藏
     *
     * @param dy 上下滑动的距离
     */
    public void showHideBottombar(int dy) {
        // Scroll deltas of 10 or less in either direction are ignored, as are all deltas while a
        // slide is running.
        if (!isRunning) {
            if (dy > 10) {
                if (bottomBarStatus == BottomBarStatus.EXPAND) {//当下去的时候，隐藏底部栏
                    bottomBarStatus = BottomBarStatus.COLLAPSED;
                    // The bar moves by 70 dp relative to its current translation, so collapse and
                    // expand must alternate for it to return to its start. Example: a dy of 15
                    // while expanded moves it down 70 dp, and a later dy of -12 moves it up 70 dp,
                    // back to zero.
                    ViewCompat.animate(bottomBar).translationYBy(StringUtils.dip2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View animView) {
                            isRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(View animView) {
                            isRunning = false;
                        }

                        @Override
                        public void onAnimationCancel(View animView) {

                        }
                    });
                }
            } else if (dy < -10) {//当上滑的时候展开底部
                if (bottomBarStatus == BottomBarStatus.COLLAPSED) {
                    bottomBarStatus = BottomBarStatus.EXPAND;
                    // Mirrors the collapse branch, moving the bar up by the same 70 dp.
                    ViewCompat.animate(bottomBar).translationYBy(-StringUtils.dip2px(this, 70)).setDuration(300).setListener(new ViewPropertyAnimatorListener() {

                        @Override
                        public void onAnimationStart(View animView) {
                            isRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(View animView) {
                            isRunning = false;
                        }

                        @Override
                        public void onAnimationCancel(View animView) {

                        }
                    });
                }
            }
        }
    }
}
