/*
 * Shows one category of messages (picked by the "type" intent extra) as a paged list that supports
 * pull-to-refresh and load-more. Requests go from this activity to MessageDetailPresenter, then to
 * MessageDetailModel's HTTP call, and the results come back through the presenter to the set*
 * callbacks here. Two fields carry state between requests. lastId is the paging cursor, where "0"
 * means a first page. lastTime is loaded from SharedPreferences for the "system" and "tips" types.
 * When the activity is destroyed, those two types save the current time as the new lastTime and
 * post a MessageRefresh event on the bus.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view in the contract, so the presenter drives every loading, empty and error state
 * through the set* callbacks below.
 */
public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.MessageDetailView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Paging cursor sent as msgId. The value "0" tells the model this is a first load, so the
     * model reports isLoadMore=false. After each successful page, setMessageList sets it to the id
     * of the last item received.
     */
    private String lastId = "0";//请求消息最后一个消息的id
    /**
     * Sent as the "time" parameter. initView overwrites it from SharedPreferences for "system" and
     * "tips". Other types keep "0". Requests never change it during the activity's lifetime.
     */
    private String lastTime = "0";//最后请求时间
    /**
     * The adapter renders this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<MessageDetailBean> mDataList = new ArrayList<>();
    private CommonAdapter commonAdapter;

    private MessageDetailPresenter mPresenter;

    private String userName;
    /**
     * Must be supplied in the intent. Both initView and onDestroy switch on it, and switching on a
     * null String throws NullPointerException.
     */
    private String type;//消息类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Only there can a white status
        // bar get dark icons, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setSupportActionBar(toolbarLayout);
        this.type = getIntent().getStringExtra("type");
        // The stored user name is passed down as the model's "phone" request parameter.
        this.userName = (String) AppContext.getApp().getConValue("userName");
        this.mPresenter = new MessageDetailPresenter(this);
        // Order matters here. initView sets lastTime for the type and creates commonAdapter.
        // setListener dereferences that adapter, and the first request needs the final lastTime.
        initView();
        setListener();
        mPresenter.getMessageList(userName, lastTime + "", lastId, type);
    }

    private void initView() {
        // The mask stays in the Loading state until the first presenter callback replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setEmptyImage(R.drawable.empty_message);
        // For any type other than "system" or "tips", the title reads as interactive messages and
        // lastTime stays "0".
        switch (type) {
            case "system":
                toolbarTitle.setText("系统消息");
                lastTime = SpfManager.getInstance(MessageDetailActivity.this).getString("last_system_time", "0");
                break;
            case "tips":
                this.lastTime = SpfManager.getInstance(MessageDetailActivity.this).getString("last_tip_time", "0");
                toolbarTitle.setText("提示消息");
                break;
            default:
                toolbarTitle.setText("互动消息");
                break;
        }

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned in the same expression so that setListener can attach its item
        // click listener afterwards.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<MessageDetailBean>(this, R.layout.item_message_detail, mDataList) {

            @Override
            protected void convert(ViewHolder holder, MessageDetailBean bean, int position) {
                TextView title = holder.getView(R.id.title);
                TextView content = holder.getView(R.id.content);
                TextView date = holder.getView(R.id.date);
                TextView time = holder.getView(R.id.toDetail);
                RoundedImageView cover = holder.getView(R.id.cover);
                //设置是否已读颜色
                if (bean.getIsRead() == 1) {
                    // An isRead value of 1 gets the lv0 color. Every other value, including 0,
                    // gets lv4.
                    title.setTextColor(getResources().getColor(R.color.global_black_lv0));
                } else {
                    title.setTextColor(getResources().getColor(R.color.global_black_lv4));
                }
                title.setText(bean.getTitle());
                date.setText(DateUtils.getMessageDateFormat(bean.getCreateTime()));
                content.setText(bean.getContent());

                // Both branches set visibility because ViewHolders are recycled. Without that, a
                // row with no image could keep a cover from an earlier row.
                if (StringUtils.isEmpty(bean.getImage())) {
                    cover.setVisibility(View.GONE);
                } else {
                    cover.setVisibility(View.VISIBLE);
                    Glide.with(MessageDetailActivity.this).load(bean.getImage()).apply(new RequestOptions()
                            .error(R.drawable.cover_large_default)
                            .placeholder(R.drawable.cover_large_default)).into(cover);
                }
                // The toDetail view is shown only when skip is exactly 1. Both branches are set
                // for the same recycling reason as the cover.
                if (bean.getSkip() == 1) {
                    time.setVisibility(View.VISIBLE);
                } else {
                    time.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MessageDetailBean bean = mDataList.get(position);
                // contentType picks the route and its extras. An unrecognised type does nothing on
                // click. The "broke" and "activity" routes receive the id as an Integer, and all
                // others receive it as a String.
                switch (bean.getContentType()) {
                    case "link":
                        Router.build("adv").with("title", bean.getTitle()).with("url", bean.getLink()).with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "recNews":
                        Router.build("news_catch").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "cmsCommonNews":
                        Router.build("news_normal").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "broke":
                        Router.build("scoop_detail").with("id", Integer.valueOf(bean.getContentId())).go(MessageDetailActivity.this);
                        break;
                    case "cmsVideoNews":
                        Router.build("news_video").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "imageLive":
                        Router.build("teletext_detail").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "videoLive":
                        Router.build("teletext_video").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "circle":
                        Router.build("circle_detail").with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "lottery":
                        Router.build("luck_draw").with("title", bean.getTitle()).with("id", bean.getContentId() + "").go(MessageDetailActivity.this);
                        break;
                    case "activity":
                        Router.build("activity_newdetail").with("actId", Integer.valueOf(bean.getContentId())).go(MessageDetailActivity.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Resetting the cursor makes the retry count as a first load, so a success clears
                // and repopulates the list instead of appending.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMessageList(userName, lastTime + "", lastId, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the current lastId, so the model reports the result as load-more and it is
                // appended after the existing items.
                mPresenter.getMessageList(userName, lastTime + "", lastId, type);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page. The same lastTime is reused, since
                // only onDestroy updates the stored time.
                lastId = "0";
                mPresenter.getMessageList(userName, lastTime + "", lastId, type);
            }
        });
    }

    @Override
    public void setMessageList(List<MessageDetailBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mDataList.clear();
        }
        // The model calls this only with a non-null, non-empty list, so size()-1 is at least 0.
        lastId = list.get(list.size() - 1).getId() + "";
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            showToast(msg, 4);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setNoNetworkText(msg);
        }
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            showToast(msg, 4);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(msg);
        }
    }

    @Override
    public void setEmpty(String msg, boolean isLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            Log.i("message", msg);
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setEmptyText(msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        switch (type) {
            case "system":
                SpfManager.getInstance(MessageDetailActivity.this).putString("last_system_time", DateUtils.getCurrentTime());
                BusFactory.getBus().post(new Event.MessageRefresh("system"));
                break;
            case "tips":
                SpfManager.getInstance(MessageDetailActivity.this).putString("last_tip_time", DateUtils.getCurrentTime());
                BusFactory.getBus().post(new Event.MessageRefresh("tip"));
                break;
            default:
                toolbarTitle.setText("互动消息");
                break;
        }
    }
}
