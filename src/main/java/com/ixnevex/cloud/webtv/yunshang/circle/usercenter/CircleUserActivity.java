/*
 * Shows one user's circle profile and posts, and lets the signed-in user follow, block or chat
 * with them. onCreate reads the target and signed-in users, builds the list, then asks
 * CircleUserPresenter for the first page; results return through the CircleUserView callbacks.
 * getSuccess replaces the header and list and sets the paging cursor lastTopicId, and setMoreInfo
 * appends posts and moves the cursor. The follow and block flags live here: the server sets them
 * on load, and they are changed locally after each successful action. The options menu is rebuilt
 * through invalidateOptionsMenu whenever isBlock may have changed.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.itemView.ItemCircleUserPicture;
import com.ixnevex.cloud.webtv.yunshang.circle.usercenter.itemView.ItemCircleUserVideo;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleUCenterBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's circle page (route circle_user, extra dstusername): head, follow and fan counts, the
 * user's posts by day, and follow, block and chat actions.
 */
public class CircleUserActivity extends BaseActivity implements CircleUserContract.CircleUserView {

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.tag_follow)
    TextView tagFollow;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar mUsertoolbar;
    @BindView(R.id.tochat)
    TextView tochat;
    @BindView(R.id.follow_btn)
    TextView followBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.title)
    TextView title;

    private CircleUserPresenter mPresenter;
    private String dstUsername;
    /**
     * The signed-in user's name, empty when logged out; needLogin re-reads it so a login made
     * after onCreate is picked up by later requests.
     */
    private String userName;
    /**
     * Paging cursor: "0" asks for the first page, otherwise it holds the id of the last loaded
     * post, e.g. "345" after a page ending with post 345.
     */
    private String lastTopicId = "0";
    /**
     * Shared by the adapter and all three delegates, so it is only changed in place (clear,
     * addAll) and never reassigned.
     */
    private final List<CircleHomeBean> mDataList = new ArrayList<>();
    private MultiItemTypeAdapter<CircleHomeBean> mAdapter;
    /**
     * Set from the server in getSuccess and flipped locally only when a follow or block reply
     * succeeds.
     */
    private boolean isFollow;
    private boolean isBlock;
    /**
     * Local fan count, so a follow or unfollow can show plus or minus one without reloading the
     * page.
     */
    private int fans;
    /**
     * Added without an id, so onOptionsItemSelected recognises it by reference; a new item
     * replaces it each time the menu is rebuilt.
     */
    private MenuItem blockItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_user);
        // Views must be bound before the toolbar and initView touch them.
        ButterKnife.bind(this);
        setSupportActionBar(mUsertoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dstUsername = getIntent().getStringExtra("dstusername");
        userName = (String) AppContext.getApp().getConValue("userName");
        mPresenter = new CircleUserPresenter(this);
        initView();
        setListener();
        // Runs after initView and setListener, so the adapter and the reload listener exist before
        // any reply arrives.
        mPresenter.getCenterInfo(dstUsername, userName, lastTopicId);
    }

    private void initView() {
        // Stays in the loading state until getSuccess, getNetError or getError switches it.
        loadMask.setStatus(LoadingLayout.Loading);
        // Hidden until getSuccess knows whether this is the user's own page.
        bottomLayout.setVisibility(View.GONE);
        // Pull-to-refresh is off; a full reload happens only through the loading mask's retry, and
        // only load-more is active.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemCircleUserPicture(this, mDataList));
        mAdapter.addItemViewDelegate(new ItemCircleUserVideo(this, mDataList));
        // Fallback delegate for posts without pictures or video; the adapter gives each item to
        // the delegate whose isForViewType accepts it.
        mAdapter.addItemViewDelegate(new ItemViewDelegate<CircleHomeBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_circle_user;
            }

            @Override
            public boolean isForViewType(CircleHomeBean item, int position) {
                // Accepts every type except 2 and 3; for example, a type 1 post renders as text
                // only.
                return item.getType() != 2 && item.getType() != 3;
            }

            @Override
            public void convert(ViewHolder holder, CircleHomeBean bean, int position) {
                // The date shows only on the first post of each day. With posts dated day 5, day
                // 5, day 4, rows 0 and 2 show it and row 1 hides it. INVISIBLE keeps the row's
                // space, so the layout stays aligned.
                boolean sameDay = position > 0 && DateUtils.isSameDay(bean.getGmtCreate(), mDataList.get(position - 1).getGmtCreate());
                holder.getView(R.id.date).setVisibility(sameDay ? View.INVISIBLE : View.VISIBLE);
                holder.setText(R.id.date, DateUtils.circleUcenterTime(bean.getGmtCreate()).replace("|", " "));
                // Set on every bind because holders are recycled, so the media views never show on
                // a text post.
                holder.setVisible(R.id.cover, false);
                holder.setVisible(R.id.video_tag, false);
                holder.setVisible(R.id.picture_num, false);
                holder.setText(R.id.content, bean.getContent());
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The cursor is reset so that getSuccess starts again from the first page.
                loadMask.setReloadButtonText("加载中...");
                lastTopicId = "0";
                mPresenter.getCenterInfo(dstUsername, userName, lastTopicId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the posts after the current cursor; setMoreInfo or showMessage/showLog
                // ends the footer's loading state.
                mPresenter.getMoreInfo(dstUsername, userName, lastTopicId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail page expects the post id as a string extra.
                Router.build("circle_detail").with("id", mDataList.get(position).getId() + "").go(CircleUserActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needLogin()) {
                    return;
                }
                // Stays disabled until one of the follow or unfollow replies re-enables it, so a
                // double tap cannot send two requests.
                followBtn.setEnabled(false);
                if (isFollow) {
                    mPresenter.undoFollow(dstUsername);
                } else {
                    mPresenter.doFollow(dstUsername);
                }
            }
        });
        tochat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!needLogin()) {
                    // The chat opens only after checkShield: checkPass routes to it, and
                    // checkUnPass shows the reason instead.
                    mPresenter.checkShield(dstUsername);
                }
            }
        });
    }

    private boolean needLogin() {
        // Re-read on every call, because the user may have logged in or out since onCreate.
        userName = (String) AppContext.getApp().getConValue("userName");
        if (StringUtils.isEmpty(userName)) {
            showToast("尚未登录或登录已失效！", 2);
            RouterManager.routerLogin(this, 0);
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The title is fixed when the menu is built, which is why every change of isBlock is
        // followed by invalidateOptionsMenu.
        blockItem = menu.add(isBlock ? "取消屏蔽" : "屏蔽");
        // Blocking is offered only to a signed-in user looking at someone else's page.
        blockItem.setVisible(StringUtils.isNotEmpty(userName) && !dstUsername.equals(userName));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        if (item == blockItem) {
            // isBlock is not flipped here; it changes only in blockSuccess or unBlockSuceess, so a
            // failed request leaves the menu as it was.
            if (isBlock) {
                mPresenter.undoBlock(dstUsername);
            } else {
                mPresenter.doBlock(dstUsername);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFollow() {
        // Writes both the button text and the fan count, so callers change isFollow or fans first
        // and then call this.
        followBtn.setText(isFollow ? "已关注" : "+ 关注");
        fansNum.setText(String.valueOf(fans));
    }

    @Override
    public void getSuccess(CircleUCenterBean bean) {
        loadMask.setStatus(LoadingLayout.Success);
        CircleHomeBean.User user = bean.getUser();
        // With no user object, the head image, names and mutual-follow tag keep whatever they
        // showed before.
        if (user != null) {
            Glide.with(this).load(user.getLogo()).apply(new RequestOptions()
                    .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                    .transform(new GlideCircleTransform())).into(headIcon);
            nickName.setText(user.getNickName());
            title.setText(user.getNickName());
            // The mutual-follow tag shows only when isBoth is true.
            tagFollow.setVisibility(user.isBoth() ? View.VISIBLE : View.GONE);
        }
        followNum.setText(String.valueOf(bean.getFollowCount()));
        fans = bean.getFansCount();
        isFollow = bean.isFollow();
        isBlock = bean.isBlock();
        showFollow();
        // Rebuilds the menu so the block title and visibility follow the new isBlock and userName.
        invalidateOptionsMenu();
        bottomLayout.setVisibility(dstUsername.equals(userName) ? View.GONE : View.VISIBLE);
        // Replaces rather than appends, because this reply also answers a retry after the cursor
        // was reset.
        mDataList.clear();
        // An empty or null topic list leaves the cursor unchanged, e.g. still "0" after a reload.
        if (bean.getTopicList() != null && bean.getTopicList().size() > 0) {
            mDataList.addAll(bean.getTopicList());
            lastTopicId = mDataList.get(mDataList.size() - 1).getId() + "";
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreInfo(List<CircleHomeBean> infoList) {
        // Stops the load-more footer first, whatever the page holds.
        refresh.finishLoadMore();
        mDataList.addAll(infoList);
        // The cursor moves to the last appended post, e.g. "360" after a page ending with post
        // 360.
        lastTopicId = mDataList.get(mDataList.size() - 1).getId() + "";
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNetError(String msg) {
        // The retry button calls onReload, which restarts from the first page.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void getError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showMessage(String msg) {
        // Also called for failures during load-more, so the footer is stopped here as well.
        refresh.finishLoadMore();
        showToast(msg, 2);
    }

    @Override
    public void showLog(String msg) {
        refresh.finishLoadMore();
        Log.i("info", msg);
    }

    @Override
    public void followSuccess(String success) {
        followBtn.setEnabled(true);
        isFollow = true;
        // Adjusted locally instead of being re-read from the server.
        fans++;
        showFollow();
        showToast(success, 2);
        // Tells other screens that follow counts changed.
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void followError(String msg) {
        followBtn.setEnabled(true);
        showToast(msg, 2);
    }

    @Override
    public void unFollowSuccess(String success) {
        followBtn.setEnabled(true);
        isFollow = false;
        fans--;
        showFollow();
        showToast(success, 2);
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void unFollowError(String msg) {
        followBtn.setEnabled(true);
        showToast(msg, 2);
    }

    @Override
    public void blockSuccess(String success) {
        isBlock = true;
        // Rebuilds the menu so its item now reads as unblock.
        invalidateOptionsMenu();
        showToast(success, 2);
    }

    @Override
    public void blockError(String msg) {
        showToast(msg, 2);
    }

    @Override
    public void unBlockSuceess(String success) {
        isBlock = false;
        invalidateOptionsMenu();
        showToast(success, 2);
    }

    @Override
    public void unBlockError(String msg) {
        showToast(msg, 2);
    }

    @Override
    public void checkPass() {
        // Reached only after checkShield succeeded.
        Router.build("circle_messages").with("dstusername", dstUsername).go(this);
    }

    @Override
    public void checkUnPass(String msg) {
        showToast(msg, 2);
    }
}
