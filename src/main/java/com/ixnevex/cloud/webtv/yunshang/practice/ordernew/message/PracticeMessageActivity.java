/*
 * Shows a paged list of service messages for the current user. Pages are fetched through the
 * presenter using the user name, a last-visit time kept in preferences, and the paging cursor
 * lastId. Pull-to-refresh and reload reset lastId to "0", and the first page replaces the list,
 * while load-more keeps the cursor and appends. The presenter answers through one of four view
 * callbacks, each told whether the request was a load-more. Tapping a row whose skip flag is 1
 * opens a screen chosen by its content type, and closing the screen stores the current time for
 * the next visit.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.message;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PracticeMessageActivity extends NewBaseActivity implements PracticeMessageContract.PracticeMessageView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;

    private PracticeMessagePresenter mPresenter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<MessageDetailBean> mDataList = new ArrayList<>();
    private CommonAdapter<MessageDetailBean> commonAdapter;
    /**
     * instId, volId and volStatus come from the launching intent and are only forwarded to screens
     * opened from a row.
     */
    private String instId;
    private String userName;
    /**
     * Read from preferences with a default of "0"; onDestroy writes a new value only for the next
     * visit, so it stays fixed while the screen is open.
     */
    private String lastTime;
    /**
     * "0" requests the first page; otherwise it holds the id of the last loaded message, e.g. a
     * page ending with id 35 leaves "35".
     */
    private String lastId = "0";
    private String volId;
    private int volStatus;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_message;
    }

    @Override
    protected void init() {
        // The mask stays in the loading state until the first presenter callback.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeMessagePresenter(this);
        volStatus = getIntent().getIntExtra("volStatus", 0);
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        String titleStr = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default heading.
        if (StringUtils.isEmpty(titleStr)){
            title.setText("我的服务消息");
        } else {
            title.setText(titleStr);
        }
        userName = (String) AppContext.getApp().getConValue("userName");
        lastTime = SpfManager.getInstance(this).getString("last_practice_time", "0");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commonAdapter = new CommonAdapter<MessageDetailBean>(this, R.layout.item_practice_message, mDataList) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                if (item.getContentType().equals("practicePunish")) {
                    holder.setTextColorRes(R.id.title, R.color.global_base);
                } else if (item.getContentType().equals("practiceWarning")) {
                    holder.setTextColorRes(R.id.title, R.color.practice_warning);
                } else {
                    if (item.getIsRead() == 1) {
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.reason, R.color.global_black_lv1);
                    } else {
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv4);
                        holder.setTextColorRes(R.id.reason, R.color.global_black_lv4);
                    }
                }
                // For review messages, the text after the first '#' is shown as the rejection
                // reason and the button offers editing; every other type hides the reason line.
                // E.g. content "Order info#Missing photo" gives the reason "Missing photo".
                if (item.getContentType().equals("practiceOrderReview")) {
                    holder.setVisible(R.id.reason, true);
                    holder.setText(R.id.enter_btn, "重新编辑");
                    holder.setTextColorRes(R.id.enter_btn, R.color.global_base);
                    if (item.getContent().contains("#")) {
                        holder.setText(R.id.reason, "未通过原因：" + item.getContent().substring(mDataList.get(position).getContent().indexOf("#") + 1));
                    }
                } else {
                    holder.setVisible(R.id.reason, false);
                    holder.setText(R.id.enter_btn, "查看详情");
                    holder.setTextColorRes(R.id.enter_btn, R.color.global_black_lv1);
                }
                // For every type only the part before the first '#' is body text, so the example
                // above shows "Order info"; content with no '#' is shown whole.
                if (item.getContent().contains("#")) {
                    holder.setText(R.id.content, item.getContent().substring(0, item.getContent().indexOf("#")));
                } else {
                    holder.setText(R.id.content, item.getContent());
                }


                holder.setText(R.id.date, DateUtils.getMessageDateFormat(item.getCreateTime()));

                // The detail row is shown only when skip is 1, matching the click handler, which
                // ignores rows with any other value.
                if (item.getSkip() == 1){
                    holder.setVisible(R.id.to_detail_layout, true);
                } else {
                    holder.setVisible(R.id.to_detail_layout, false);
                }
            }
        });
        // First page request; lastId is still "0" here.
        mPresenter.getMessageList(userName, lastTime + "", lastId);
    }

    @Override
    protected void setListener() {
        // Navigation depends on content type. Order messages open the order detail with the
        // volunteer context. Review messages open the order editor with the text after '#' as the
        // reason, or an empty one. Activity messages open the activity detail, and other types do
        // nothing. The editor receives contentId as it is, while the other two screens get it as a
        // string.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mDataList.get(position).getSkip() == 1) {
                    if (mDataList.get(position).getContentType().equals("practiceOrder")) {
                        Router.build("practice_love_detail")
                                .with("instId", instId)
                                .with("orderId", mDataList.get(position).getContentId() + "")
                                .with("volStatus", volStatus)
                                .with("volId", volId)
                                .go(PracticeMessageActivity.this);
                    } else if (mDataList.get(position).getContentType().equals("practiceOrderReview")) {
                        String reason = "";
                        if (mDataList.get(position).getContent().contains("#")) {
                            reason = mDataList.get(position).getContent().substring(mDataList.get(position).getContent().indexOf("#") + 1);
                        }
                        Router.build("practice_order_edit")
                                .with("orderId", mDataList.get(position).getContentId())
                                .with("volId", volId)
                                .with("reason", reason)
                                .go(PracticeMessageActivity.this);
                    } else if (mDataList.get(position).getContentType().equals("practiceAct")) {
                        Router.build("practice_act_detail")
                                .with("id", mDataList.get(position).getContentId() + "")
                                .with("userName", userName)
                                .with("instId", instId)
                                .with("type", "")
                                .with("title", mDataList.get(position).getTitle())
                                .go(PracticeMessageActivity.this);
                    }

                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload starts again from the first page; the button text shows progress until a
                // callback restores it.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMessageList(userName, lastTime + "", lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMessageList(userName, lastTime + "", lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the cursor so the first page is requested again.
                lastId = "0";
                mPresenter.getMessageList(userName, lastTime + "", lastId);
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setMessageList(List<MessageDetailBean> dataList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Only writes each content type to the log; it has no effect on the list.
        for (int i = 0; i < dataList.size(); i++) {
            Log.i("@@@", dataList.get(i).getContentType());
        }

        lastId = dataList.get(dataList.size() - 1).getId() + "";
        mDataList.addAll(dataList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            showToast(msg);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void setEmpty(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refresh.finishLoadMore();
            Log.i("message", msg);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SpfManager.getInstance(this).putString("last_practice_time", DateUtils.getCurrentTime());
    }
}
