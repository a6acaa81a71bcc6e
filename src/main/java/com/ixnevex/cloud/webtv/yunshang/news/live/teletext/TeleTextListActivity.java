/*
 * Full-screen teletext list that reads a type and a title from its intent, passes the type to
 * TeleTextListPresenter, and pages through entries with pull-to-refresh and pull-up load-more.
 * onCreate styles the status bar, binds the views and builds the presenter. It then runs initView
 * and setListener before requesting the first page with cursor "0". Results return through the
 * same four view callbacks the fragment uses, which replace or append mDataList and move the
 * sceneId cursor to the last received id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class TeleTextListActivity extends BaseActivity implements TeleTextListContract.TeleTextListView {


    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView mTitle;

    private CommonAdapter<TeleTextBean> mAdapter;
    private List<TeleTextBean> mDataList;
    /**
     * Paging cursor: "0" means the first page, and after each load it holds the last received
     * item's id.
     */
    private String sceneId = "0";

    private TeleTextListPresenter mPresenter;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teletext_list);
        // The light status bar flag needs API 23, so the white bar with dark icons is only set
        // from Android 6.0 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        mPresenter = new TeleTextListPresenter(this);
        // The type has to reach the presenter before the first getDatas call at the end of
        // onCreate.
        mPresenter.setType(getIntent().getStringExtra("type"));
        title = getIntent().getStringExtra("title");
        initView();
        setListener();
        // Runs after initView, so mDataList and mAdapter already exist when results arrive.
        mPresenter.getDatas(sceneId);
    }


    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // The list is created here and handed to the adapter, so initView must run before any
        // setDatas call.
        mDataList = new ArrayList<>();
        mTitle.setText(StringUtils.isEmpty(title) ? "全媒体直播" : title);
        // Unlike the fragment, load-more is enabled here, with a classic footer shown during
        // paging.
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setDisableContentWhenRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<TeleTextBean>(this, R.layout.item_teletext_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, TeleTextBean liveBean, int position) {
                holder.setText(R.id.item_live_title, liveBean.getTitle());
                if (!StringUtils.isEmpty(liveBean.getHits())) {
                    holder.setText(R.id.item_live_friends, liveBean.getHits() + "人参与");
                } else {
                    holder.setText(R.id.item_live_friends, "0人参与");
                }
                ImageView logoView = holder.getView(R.id.item_live_logo);
                ImageView liveStatus = holder.getView(R.id.live_status);
                Glide.with(TeleTextListActivity.this).load(liveBean.getCoverPic()).apply(new RequestOptions().error(R.drawable.cover_large_default)).into(logoView);


                // Status 2, 3, 6 and 7 show the live, ended, forecast and review badges. Any other
                // number hides the badge, which also resets a recycled row.
                switch (Integer.parseInt(liveBean.getStatus())) {
                    case 2:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_live);

                        break;
                    case 3:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_end);
                        break;
                    case 6:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_forecast);
                        break;
                    case 7:
                        liveStatus.setVisibility(View.VISIBLE);
                        liveStatus.setImageResource(R.drawable.icon_lives_review);
                        break;
                    default:
                        liveStatus.setVisibility(View.GONE);
                        break;
                }

            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                sceneId = "0";
                mPresenter.getDatas(sceneId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sceneId = "0";
                mPresenter.getDatas(sceneId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the id of the last item shown.
                mPresenter.getDatas(sceneId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ActionLogUtils.getInstance().onEvent("flowScene", "home", "teletextDetail");
                // Below Android 5.0 only a toast appears. Otherwise status "6" opens the detail
                // screen, type "1" opens the video screen, and anything else opens the detail
                // screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if ("6".equals(mDataList.get(position).getStatus())) {
                        Router.build("teletext_detail").with("id", "" + mDataList.get(position).getId()).go(TeleTextListActivity.this);
                    } else {
                        if ("1".equals(mDataList.get(position).getType())) {
                            Router.build("teletext_video").with("id", "" + mDataList.get(position).getId()).go(TeleTextListActivity.this);
                        } else {
                            Router.build("teletext_detail").with("id", "" + mDataList.get(position).getId()).go(TeleTextListActivity.this);
                        }

                    }
                } else {
                    Toasty.normal(TeleTextListActivity.this, "此功能暂时不支持在当前手机系统版本上使用！").show();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void setDatas(List<TeleTextBean> datas, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        sceneId = datas.get(datas.size() - 1).getId() + "";
        mDataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void setEmpty(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public void setNetError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg, 4);
        } else {
            refresh.finishRefresh();
            loadMask.setReloadButtonText("点击重试~~");
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    protected void onResume() {
        // Each page start is paired with a page end under the same name in onPause, for Baidu and
        // Umeng analytics.
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(TeleTextListActivity.this, "全媒体列表");
        // 页面统计
        MobclickAgent.onPageStart("全媒体列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(TeleTextListActivity.this, "全媒体列表");
        // 页面统计
        MobclickAgent.onPageEnd("全媒体列表");
        MobclickAgent.onPause(this);
    }

}
