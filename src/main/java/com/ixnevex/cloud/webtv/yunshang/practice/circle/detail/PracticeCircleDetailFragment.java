/*
 * Shows one practice-circle tag's posts as a refreshable list with paging, and lets the user
 * comment, reply and start a new post. After the view exists and the page is visible, initView
 * builds the list and asks TopicDetailPresenter for the first page. Results come back through the
 * TopicDetailView callbacks, and lastId carries the paging cursor between requests. Event-bus
 * messages open the comment bar for a chosen post, change like counts, drop deleted posts and
 * refetch tag info after login. A sent comment is inserted into the cached post locally on
 * success, without reloading the feed.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailContract;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailPresenter;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeCircleDetailFragment extends BaseFragment implements TopicDetailContract.TopicDetailView {

    private View view;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.editBar)
    EditBar editbar;
    @BindView(R.id.add_btn)
    ImageButton addBtn;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set only through newInstance/setTagId, and sent as a string with every data request.
     */
    private int tagId;

    private EmptyWrapper<CircleHomeBean> emptyWrapper;
    private MultiItemTypeAdapter<CircleHomeBean> mAdapter;
    private List<CircleHomeBean> mDataList = new ArrayList<>();
    /**
     * Paging cursor: "0" asks for the first page, and setDatas replaces it with the id of the last
     * post received.
     */
    private String lastId = "0";
    private TopicDetailPresenter mPresenter;

    /**
     * Index, in mBean's post list, of the comment being replied to; -1 or below means a comment on
     * the post itself.
     */
    private int uPos;
    private CircleHomeBean mBean;
    /**
     * Index of mBean in mDataList, where commentSuccess writes the updated post back.
     */
    private int postion;

    /**
     * Makes sure only one comment send is in progress. It is cleared when sending starts and set
     * again on every path that ends the send: empty text, not logged in, login check error,
     * commentSuccess and commentError.
     */
    private boolean editbarEnable = true;

    public PracticeCircleDetailFragment() {
    }

    public void setTagId(int id) {
        this.tagId = id;
    }

    private boolean mIsInited;
    private boolean mIsPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_circle_detail, null);
            ButterKnife.bind(this, view);
            mPresenter = new TopicDetailPresenter(this);
            mIsPrepared = true;
            lazyLoad();
        }
        return view;

    }

    public static PracticeCircleDetailFragment newInstance(int id) {
        PracticeCircleDetailFragment fragment = new PracticeCircleDetailFragment();
        fragment.setTagId(id);
        return fragment;
    }

    /**
     * onCreateView and setUserVisibleHint both call this, and loading starts on whichever call
     * finds the page visible, the view prepared and no load started yet.
     */
    public void lazyLoad() {
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
        initView();
        // setListener must come after initView, because it attaches a click listener to mAdapter,
        // which initView creates.
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Besides triggering the first load, visibility changes resume video playback when
            // this page is shown and pause it when the page is hidden.
            GSYVideoManager.onResume();
            lazyLoad();
        } else {
            GSYVideoManager.onPause();
        }
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only after the first load has started.
        BusFactory.getBus().register(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider);
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter reads mDataList directly, picking one of the three item delegates for each
        // post. The code therefore changes that list and then notifies emptyWrapper, which shows
        // the empty layout when the list has no items.
        mAdapter = new MultiItemTypeAdapter<>(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(getActivity(),true));
        mAdapter.addItemViewDelegate(new ItemTextView(getActivity(),true));
        mAdapter.addItemViewDelegate(new ItemVideoView(getActivity(),true));
        emptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_circle_content_emptyview);
        recyclerView.setAdapter(emptyWrapper);
        // First request, with lastId still "0".
        mPresenter.getDatas(tagId + "", lastId);
    }

    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // As soon as the user starts dragging the list, an open comment bar is cleared and
                // hidden.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.clearContent();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                // Reload and pull-to-refresh reset the cursor to "0", so the response replaces the
                // list. Load more sends the current lastId instead.
                lastId = "0";
                mPresenter.getDatas(tagId + "", lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = "0";
                mPresenter.getDatas(tagId + "", lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getDatas(tagId + "", lastId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDataList directly; the post's id is passed as a string to
                // the detail route.
                Router.build("circle_detail")
                        .with("id", mDataList.get(position).getId() + "")
                        .go(PracticeCircleDetailFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                //发送评论
                if (editbarEnable) {
                    // Cleared before the asynchronous login check, so repeated taps are ignored
                    // until a callback sets it again.
                    editbarEnable = false;
                    LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean state) {
                            if (state) {
                                // content and date are kept in fields because commentSuccess reads
                                // them to build the local copy of the new comment.
                                content = editbar.getContent();
                                if (StringUtils.isNotEmpty(content)) {
                                    // uPos -1 sends an empty reply-to user. Otherwise it sends the
                                    // username of the commenter at uPos in mBean's post list.
                                    String reUser = uPos == -1 ? "" : mBean.getPostList().get(uPos).getUser().getUsername();
                                    date = DateUtils.getCurrentTime();
                                    mPresenter.sendComment(mBean.getId() + "", content, reUser);
                                    editbar.clearContent();
                                } else {
                                    Toasty.normal(getContext(), "评论不能为空！").show();
                                    editbarEnable = true;
                                }
                            } else {
                                Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(getContext(), 0);
                                editbarEnable = true;
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            editbarEnable = true;
                        }
                    });
                }
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发表 文本 视频
                new SingleChoiceDialog.Builder(getContext())
                        .setTitle("类型",R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String text,int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id",tagId+"");
                                bundle.putBoolean("isPractice",true);

                                // The first choice sends type 3 and the second type 4. Together
                                // with the tag id and isPractice true, this bundle goes to the
                                // add-post route.
                                switch (position){

                                    case 0:
                                        bundle.putInt("type", 3);

                                        break;
                                    case 1:
                                        bundle.putInt("type", 4);
                                        break;
                                }

                                RouterManager.intercepterRouter("circle_add", bundle,-1,getActivity());
                            }
                        })
                        .show();
            }
        });
    }

    private String content;

    private String date;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        // 点击评论信息
        if (event != null) {
            // Remembers which post, list position and comment the next send targets, which
            // commentSuccess relies on. A negative uPos shows a plain comment hint; otherwise the
            // hint names the commenter being replied to.
            mBean = event.getBean();
            postion = event.getPostion();
            uPos = event.getuPos();

            editbar.setVisibility(View.VISIBLE);
            editbar.changeStateSend(getActivity());
            if (uPos < 0) {
                editbar.setEditTextHint("评论");
            } else {
                editbar.setEditTextHint("回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        // 点赞
        if (event != null) {
            int topicId = event.getTopicId();
            // Every post with the matching id is updated. Type 1 marks it liked and adds one to
            // its count; any other type unmarks it and subtracts one.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == topicId) {
                    if (event.getType() == 1) {
                        mDataList.get(i).setLove(true);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() + 1);
                    } else {
                        mDataList.get(i).setLove(false);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            // 重新获取业务
            mPresenter.getBaseInfo(tagId + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh refresh) {
        // 删除动态
        if (refresh != null && mDataList != null) {
            // Drops posts whose id matches the deleted topic and redraws the list after each
            // removal.
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == refresh.getTopicId()) {
                    mDataList.remove(i);
                    emptyWrapper.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        // Unregisters from the bus registered in initView and releases every video player.
        GSYVideoManager.releaseAllVideos();
    }

/*****************相关业务*********************************************************************************************************************************************/

    @Override
    public void setDatas(List<CircleHomeBean> list, boolean isLoadMore) {
        // Moves the cursor forward. For example, a page whose last post has id 57 makes the next
        // load-more request send lastId "57"; an empty or null page leaves the cursor unchanged.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (list != null && list.size() > 0) {
            lastId = list.get(list.size() - 1).getId() + "";
        }
        // Load-more pages are appended. Refresh pages replace the whole list, and an empty refresh
        // page turns load more off until a refresh returns posts again.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (list != null) {
                mDataList.addAll(list);
            }
        } else {
            if (list != null && list.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            mDataList.clear();
            if (list != null) {
                mDataList.addAll(list);
            }
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String message) {
        // Both indicators are stopped because the callback does not say whether a refresh or a
        // load-more request failed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(message);
    }

    @Override
    public void setError(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(message);
    }

    @Override
    public void setEmpty(String message) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // An empty result uses the mask's Empty state, unlike setError, with the presenter's
        // message as its text.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(message);
    }

    @Override
    public void setLog(String message) {
        // Only the load-more indicator is stopped; the message is written to the log and the list
        // is left unchanged.
        refresh.finishLoadMore();
        Log.i("info", message);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message).show();
    }

    /*****************相关业务*********************************************************************************************************************************************/
    @Override
    public void setBase(CircleHomeBean.TagList bean) {

    }

    @Override
    public void setBaseError(String message) {
    }

    @Override
    public void commentSuccess(int id, String message, int mType) {
        Toasty.normal(getContext(), message).show();
        // 初始化数据
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String userName = (String) AppContext.getApp().getConValue("userName");
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        CircleHomeBean.PostList postList;
        // mType 0 builds a comment of type 1 addressed to the post's author. Any other value
        // builds a reply of type 2 addressed to the commenter at uPos.
        if (mType == 0) {
            //评论
            postList = new CircleHomeBean.PostList(date, id, 1, content, new CircleHomeBean.User(nickName, headicon, userName, false), mBean.getUser());
        } else {
            //回复
            postList = new CircleHomeBean.PostList(date, id, 2, content, new CircleHomeBean.User(nickName, headicon, userName, false), mBean.getPostList().get(uPos).getUser());
        }
        // With four or more cached comments, the new one goes first and the entry at index 3 is
        // removed, so the count stays the same: [a,b,c,d] becomes [n,a,b,d]. A null list is
        // replaced by a one-item list.
        if (mBean.getPostList() != null && mBean.getPostList().size() >= 4) {
            mBean.getPostList().add(0, postList);
            mBean.getPostList().remove(3);
        } else {
            if (mBean.getPostList() == null) {
                List<CircleHomeBean.PostList> list = new ArrayList<>();
                list.add(postList);
                mBean.setPostList(list);
            } else {
                mBean.getPostList().add(0, postList);
            }
        }
        // 修改评论数
        mBean.setPostCount(mBean.getPostCount() + 1);

        // Writes the updated post back at the position from the comment event, then closes the bar
        // and allows the next send.
        mDataList.set(postion, mBean);
        emptyWrapper.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        editbarEnable = true;
    }

    @Override
    public void commentError(String message) {
        // On failure the typed text stays in the bar and sending is allowed again.
        Toasty.normal(getContext(), message).show();
        editbarEnable = true;
    }

}
