/*
 * Shows a topic header and a paged feed of circle posts, and lets the user comment inline.
 * onCreate fires the header request and the first page; the presenter answers through the
 * TopicDetailView callbacks. Paging state lives in lastId, and the inline comment target lives in
 * mBean, postion and uPos, which EventBus comment events set before the edit bar sends. Praise and
 * delete events from other screens patch mDataList in place.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One circle topic (route circle_topic, extra id = tag id): its cover and summary over the posts
 * tagged with it, paged by the last post id, with commenting as in the feed.
 */
public class TopicDetailActivity extends BaseActivity implements TopicDetailContract.TopicDetailView {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.join_num)
    TextView joinNum;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.topic_toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.editbar)
    EditBar editbar;

    private TopicDetailPresenter mPresenter;
    private String tagId;
    /**
     * "0" asks for the first page; after each page it holds the id of the last post received.
     */
    private String lastId = "0";
    private final List<CircleHomeBean> mDataList = new ArrayList<>();
    private MultiItemTypeAdapter<CircleHomeBean> mAdapter;
    /**
     * The post being commented on, taken from the last comment event; commentSuccess changes it
     * and writes it back at postion.
     */
    private CircleHomeBean mBean;
    private int postion;
    /**
     * A negative value means a comment on the post itself; otherwise it indexes mBean's post list
     * for the reply target.
     */
    private int uPos;
    /**
     * Kept from the moment of sending, because the edit bar is cleared at once and commentSuccess
     * needs the text and time to build the local entry.
     */
    private String content;
    private String date;
    /**
     * Blocks a second send while one is pending; every exit path of onSend, commentSuccess and
     * commentError sets it back to true.
     */
    private boolean editbarEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tagId = getIntent().getStringExtra("id");
        mPresenter = new TopicDetailPresenter(this);
        // Registered before any request so that events from other screens are not missed;
        // onDestroy unregisters.
        BusFactory.getBus().register(this);
        initView();
        setListener();
        // The header and the first page are requested independently; either may answer first.
        mPresenter.getBaseInfo(tagId);
        mPresenter.getDatas(tagId, lastId);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        editbar.setActivity(this);
        // The bar is used only for writing comments here, so share, collect and its own comment
        // button are hidden.
        editbar.hideShare(true);
        editbar.hideCollect(true);
        editbar.hideComment(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mDataList itself, so callbacks change that list and then notify.
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        // All three delegates get true for isComment.
        mAdapter.addItemViewDelegate(new ItemPictureView(this, true));
        mAdapter.addItemViewDelegate(new ItemTextView(this, true));
        mAdapter.addItemViewDelegate(new ItemVideoView(this, true));
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload starts from the first page again and refetches the header too.
                lastId = "0";
                mPresenter.getBaseInfo(tagId);
                mPresenter.getDatas(tagId, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                mPresenter.getDatas(tagId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more sends the id of the last post shown, so the next page begins after it.
                mPresenter.getDatas(tagId, lastId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("circle_detail").with("id", mDataList.get(position).getId() + "").go(TopicDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                if (!editbarEnable) {
                    return;
                }
                // Disabled before the asynchronous login check, so taps during the check are
                // ignored.
                editbarEnable = false;
                LoginUtils.checkLogin(TopicDetailActivity.this, new LoginUtils.LoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (!isLogin) {
                            showToast("尚未登录或登录已失效！", 2);
                            RouterManager.routerLogin(TopicDetailActivity.this, 0);
                            editbarEnable = true;
                            return;
                        }
                        content = editbar.getContent();
                        if (StringUtils.isEmpty(content)) {
                            showToast("评论不能为空！", 2);
                            editbarEnable = true;
                            return;
                        }
                        // Empty when commenting on the post; otherwise the username of the comment
                        // being replied to, which is sent along with the text.
                        String userName = uPos == -1 ? "" : mBean.getPostList().get(uPos).getUser().getUsername();
                        date = DateUtils.getCurrentTime();
                        mPresenter.sendComment(mBean.getId() + "", content, userName);
                        editbar.clearContent();
                    }

                    @Override
                    public void error(String error) {
                        editbarEnable = true;
                    }
                });
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting to drag the list closes the edit bar and discards the draft.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setDatas(List<CircleHomeBean> list, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        // Both are finished on every result, since either a refresh or a load more may have caused
        // it.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (!isLoadMore) {
            // A first page replaces the list; a further page is appended.
            mDataList.clear();
        }
        if (list != null && list.size() > 0) {
            // For example, a page whose last post has id 120 makes the next load more ask with
            // "120". An empty page leaves lastId and the list unchanged.
            lastId = list.get(list.size() - 1).getId() + "";
            mDataList.addAll(list);
        }
        // Shows the empty state only when nothing at all is listed, not when a further page comes
        // back empty.
        if (mDataList.isEmpty()) {
            loadMask.setEmptyText("该话题暂无内容！");
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            loadMask.setStatus(LoadingLayout.Success);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        showToast(message, 2);
    }

    @Override
    public void setEmpty(String empty) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setEmptyText(empty);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setLog(String log) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Log.i("info", log);
    }

    @Override
    public void setError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setBase(CircleHomeBean.TagList tag) {
        Glide.with(this).load(tag.getPic()).apply(new RequestOptions()
                .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
        // The header wraps the name as #name#, while the collapsing toolbar shows it bare.
        title.setText("#" + tag.getName() + "#");
        toolbarLayout.setTitle(tag.getName());
        joinNum.setText(tag.getJoinNum() + "人参与");
        summary.setText(tag.getDesc());
    }

    @Override
    public void setBaseError(String error) {
        showToast(error, 2);
    }

    @Override
    public void commentSuccess(int postId, String message, int type) {
        showToast(message, 2);
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String userName = (String) AppContext.getApp().getConValue("userName");
        String pic = (String) AppContext.getApp().getConValue("headicon");
        CircleHomeBean.User me = new CircleHomeBean.User(nickName, pic, userName, false);
        // Type 0 builds an entry with kind 1 addressed to the post's author. Any other type builds
        // one with kind 2 addressed to the user of the comment at uPos.
        CircleHomeBean.PostList post = type == 0
                ? new CircleHomeBean.PostList(date, postId, 1, content, me, mBean.getUser())
                : new CircleHomeBean.PostList(date, postId, 2, content, me, mBean.getPostList().get(uPos).getUser());
        // A post with no comments yet may have a null list, which must exist before insertion.
        if (mBean.getPostList() == null) {
            mBean.setPostList(new ArrayList<CircleHomeBean.PostList>());
        }
        // Added at the front with the count raised by one, so the list shows the new comment
        // without reloading.
        mBean.getPostList().add(0, post);
        mBean.setPostCount(mBean.getPostCount() + 1);
        mDataList.set(postion, mBean);
        mAdapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        editbarEnable = true;
    }

    @Override
    public void commentError(String error) {
        showToast(error, 2);
        editbarEnable = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        // Acts only on events for a post shown in this list, by contains/indexOf, which keeps
        // events meant for another screen from opening this bar.
        if (event != null && mDataList.contains(event.getBean())) {
            mBean = event.getBean();
            postion = mDataList.indexOf(mBean);
            uPos = event.getuPos();
            editbar.setVisibility(View.VISIBLE);
            editbar.changeStateSend(this);
            // The hint names the reply target's nickname when uPos points at a comment.
            editbar.setEditTextHint(uPos < 0 ? "评论" : "回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        for (CircleHomeBean bean : mDataList) {
            // Changes only a post whose liked state differs from the event, so a repeated event
            // never counts twice. For example, unliked with 5 likes plus a type 1 event gives
            // liked with 6, and a second such event changes nothing.
            if (bean.getId() == event.getTopicId() && bean.isLove() != (event.getType() == 1)) {
                bean.setLove(event.getType() == 1);
                bean.setLoveCount(bean.getLoveCount() + (event.getType() == 1 ? 1 : -1));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh event) {
        // Goes backwards so that removing an item does not shift the indices still to be checked.
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            if (mDataList.get(i).getId() == event.getTopicId()) {
                mDataList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A video shown full screen is closed first, and the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        // Releases any player started from the list's video items.
        GSYVideoManager.releaseAllVideos();
    }
}
