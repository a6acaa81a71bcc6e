/*
 * Shows a paged, pull-to-refresh feed of circle posts and lets the user comment on a post, or
 * reply to one of its comments, through an inline edit bar. CircleMomentPresenter answers requests
 * through the view callbacks, which fill mDataList. That list is shared by reference with the
 * multi-type adapter. Paging is keyed by lastId, the id of the last post received, with "0"
 * restarting from the first page. Event-bus messages pick the post being commented on, update like
 * counts, add or remove posts and trigger reloads. The bus registration made in onActivityCreated
 * is undone in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InputListener so that HomeActivity can forward keyboard show and hide to the edit
 * bar.
 */
public class CircleMomentFragment extends BaseFragment implements CircleMomentContract.CircleMomentView,
        BaseActivity.InputListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.editbar)
    EditBar editbar;
    private CircleMomentPresenter mPresenter;
    private MultiItemTypeAdapter mAdapter;
    private List<CircleHomeBean> mDataList;
    private View view;
    private LoadingDialog.Builder builder;
    /**
     * Blocks a second send while one is pending. onSend clears it, and it is set again on empty
     * content, on a missing login, on a login error, and in commentSuccess or commentError.
     */
    private boolean editbarEnable = true;
    /**
     * Comment text read at send time, kept so commentSuccess can build the local comment entry.
     */
    private String content;
    /**
     * The post being commented on, taken from the last CommentEvent.
     */
    private CircleHomeBean mBean;
    /**
     * Index of mBean in mDataList, replaced after a successful comment.
     */
    private int postion;
    private boolean isVisibleToUser = false;
    /**
     * Send time captured in onSend and used as the new comment's time.
     */
    private String date;
    /**
     * Id of the last post in the newest page, sent as the paging cursor; "0" asks for the first
     * page.
     */
    private String lastId = "0";
    /**
     * Index of the reply target in mBean's comment list; a negative value means the comment is on
     * the post itself.
     */
    private int uPos;
    private RefreshHotTopic refreshHotTopic;
    /**
     * Asked to refresh as well whenever the user pulls to refresh.
     */
    private CircleHomeFragment homeFragment;

    public void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void setRefreshHotTopic(RefreshHotTopic refreshHotTopic) {
        this.refreshHotTopic = refreshHotTopic;
    }

    /**
     * Called when the user taps reload on the loading mask, so the hot topics load again alongside
     * the feed.
     */
    public interface RefreshHotTopic {
        void refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle_moment, null);
        ButterKnife.bind(this, view);
        // Marks the views as bound so lazyLoad may run.
        mIsPrepared = true;
        return view;
    }

    public static CircleMomentFragment newInstance(CircleHomeFragment homeFragment) {
        CircleMomentFragment fragment = new CircleMomentFragment();
        fragment.setHomeFragment(homeFragment);
        return fragment;
    }

    private boolean mIsPrepared;
    private boolean mIsInited;

    /**
     * The presenter must exist before lazyLoad sends a request, and initView creates mAdapter
     * before setListener attaches its click listener.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new CircleMomentPresenter(this);
        BusFactory.getBus().register(this);
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Loads the first page once the view is ready and visible to the user.
     */
    public void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists, so this check runs both there and
        // from onActivityCreated. mIsInited limits the automatic first load to once.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // Set before the request so later visibility changes do not issue it again.
        mIsInited = true;
        String username = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getContent(username, lastId);
    }

    /**
     * Hiding the fragment stops every video and closes an open edit bar, discarding its text. The
     * null check covers calls made before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            GSYVideoManager.releaseAllVideos();
        }

        if (editbar != null && editbar.getVisibility() == View.VISIBLE) {
            editbar.clearContent();
            editbar.setVisibility(View.GONE);
        }
    }

    private void initView() {

        // The mask shows Loading until a presenter callback sets another status.
        loadMask.setStatus(LoadingLayout.Loading);
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);

        mDataList = new ArrayList<>();
        editbar.setActivity(getActivity());
        editbar.hideShare(true);
        editbar.hideCollect(true);
        editbar.hideComment(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadMore(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter keeps mDataList itself, so later code changes that list in place and calls
        // notifyDataSetChanged. Each item is drawn by whichever of the three delegates accepts it.
        mAdapter = new MultiItemTypeAdapter(getContext(), mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(getActivity(), true));
        mAdapter.addItemViewDelegate(new ItemTextView(getActivity(), true));
        mAdapter.addItemViewDelegate(new ItemVideoView(getActivity(), true));

        recyclerView.setAdapter(mAdapter);

    }

    private void setListener() {

        ((HomeActivity) getActivity()).addInputListener(this);

        // Reload, pull-to-refresh and login events reset lastId to "0" so the feed starts over
        // from the first page.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                String username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getContent(username, lastId);
                refreshHotTopic.refresh();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                homeFragment.doRefresh();
                lastId = "0";
                String username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getContent(username, lastId);
            }
        });

        // Load-more keeps the current lastId, so the request continues after the last post already
        // shown.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getContent(username, lastId);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a post marked isLocal opens nothing.
                if (!mDataList.get(position).isLocal) {
                    Router.build("circle_detail").with("id", "" + mDataList.get(position).getId()).go(getContext());
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "circleDetail");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void editClick() {
                ((HomeActivity) getActivity()).setTabbarVisibility();
            }

            @Override
            public void onSend() {
                // Ignores taps while a send is in progress.
                if (editbarEnable) {
                    editbarEnable = false;
                    LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                content = editbar.getContent();
                                if (StringUtils.isNotEmpty(content)) {
                                    // uPos -1 sends an empty reply name, meaning a comment on the
                                    // post itself. Any other value sends the username of the
                                    // author of that comment.
                                    String replyUserName = uPos == -1 ? "" : mBean.getPostList().get(uPos).getUser().getUsername();
                                    builder.show();
                                    // Captured now because commentSuccess builds the displayed
                                    // comment later, from these saved fields.
                                    date = DateUtils.getCurrentTime();
                                    mPresenter.sendComment(mBean.getId() + "", content, replyUserName);
                                    // The text is already saved in content, so clearing the bar
                                    // here does not lose it for commentSuccess.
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
                        public void error(String msg) {
                            editbarEnable = true;
                        }
                    });
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag closes the edit bar and drops any typed text.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && editbar.getVisibility() == View.VISIBLE) {
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Example: the server returns ids [30,29,28] and the cache holds [31,29]. lastId becomes "28",
     * 31 is prepended, and 29 is skipped because it already exists, giving [31,30,29,28]. Several
     * missing cached posts end up in reverse cache order, since each one goes to index 0.
     */
    @Override
    public void setContent(List<CircleHomeBean> result, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Taken from the server page before any cached posts are prepended, and it needs at least
        // one element in result.
        lastId = result.get(result.size() - 1).getId() + "";
        if (isLoadMore) {
            mDataList.addAll(result);
        } else {
            // A first page replaces the whole list instead of appending to it.
            mDataList.clear();
            // Prepend locally cached posts that the server result does not contain yet
            if (Hawk.contains("circle_local")) {
                List<CircleHomeBean> circle_local = Hawk.get("circle_local");
                boolean isExists;
                for (int i = 0; i < circle_local.size(); i++) {
                    isExists = false;
                    // The scan covers posts already prepended to result, so a cached id that
                    // appears twice is added only once.
                    for (int j = 0; j < result.size(); j++) {
                        if (circle_local.get(i).getId() == result.get(j).getId()) {
                            isExists = true;
                        }
                    }
                    if (!isExists) {
                        result.add(0, circle_local.get(i));
                    }
                }
                mDataList.addAll(result);
            } else {
                mDataList.addAll(result);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every load callback finishes both the refresh and the load-more animations, so neither
     * spinner keeps running whichever request ended.
     */
    @Override
    public void setNetError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.error_content);
    }

    /**
     * An empty feed reuses the Error status and shows the empty-content image.
     */
    @Override
    public void setEmpty(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorImage(R.drawable.empty_content);
    }

    /**
     * Only stops the spinners and logs the message; the mask status stays as it was.
     */
    @Override
    public void setLog(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Log.i("info", message);
    }

    @Override
    public void showMessage(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(getContext(), message).show();
    }

    /**
     * Status 0 builds a type 1 comment addressed to the post's author. Any other status builds a
     * type 2 reply addressed to the author of the comment at uPos. Both use the content, date,
     * mBean and uPos saved when the comment was sent.
     */
    @Override
    public void commentSuccess(int commentId, String stateMsg, int status) {
        Toasty.normal(getContext(), stateMsg).show();
        builder.dismiss();
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String username = (String) AppContext.getApp().getConValue("userName");
        String headicon = (String) AppContext.getApp().getConValue("headicon");
        CircleHomeBean.PostList mPostList;
        if (status == 0) {
            mPostList = new CircleHomeBean.PostList(date, commentId, 1, content,
                    new CircleHomeBean.User(nickName, headicon, username, false),
                    mBean.getUser());
        } else {
            mPostList = new CircleHomeBean.PostList(date, commentId, 2, content,
                    new CircleHomeBean.User(nickName, headicon, username, false),
                    mBean.getPostList().get(uPos).getUser());
        }
        // Example with four comments [a,b,c,d] and new comment x: adding gives [x,a,b,c,d], and
        // remove(3) leaves [x,a,b,d]. With fewer than four comments the new one is only added at
        // the front, and a null list becomes a new one-element list.
        if (mBean.getPostList() == null || mBean.getPostList().size() < 4) {
            if (mBean.getPostList() == null) {
                List<CircleHomeBean.PostList> thisList = new ArrayList<>();
                thisList.add(mPostList);
                mBean.setPostList(thisList);
            } else {
                mBean.getPostList().add(0, mPostList);
            }
        } else {
            mBean.getPostList().add(0, mPostList);
            mBean.getPostList().remove(3);
        }
        // The count is raised on its own, independent of how many comments the preview keeps.
        mBean.setPostCount(mBean.getPostCount() + 1);
        mDataList.set(postion, mBean);
        mAdapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        editbarEnable = true;
        // The coin request is sent only when the app config's integralSwitch equals "1".
        if (((String) ((AppContext) (getActivity().getApplication())).getConfData().get("integralSwitch")).equals("1")) {
            getCommentCoin();
        }
    }

    /**
     * Dismisses the dialog and allows sending again. The typed text was already cleared in onSend.
     */
    @Override
    public void commentError(String message) {
        builder.dismiss();
        Toasty.normal(getContext(), message).show();
        editbarEnable = true;
    }

    /**
     * encodeMapUrl supplies the request url and a codeKey. The JSON body is encrypted with that
     * key, and DeCodeGenericsCallback decodes the reply with the same key. Failures are only
     * logged.
     */
    private void getCommentCoin() {
        Map params = DESedeUtil.encodeMapUrl("http://api-host.example/api");
        JSONObject object = new JSONObject();
        String username = (String) AppContext.getApp().getConValue("userName");
        try {
            object.put("siteId", 56);
            object.put("version", MyConfig.version);
            object.put("name", "gainCoin");
            object.put("username", username);
            object.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url((String) params.get("url")).
                content(DESedeUtil.encryptMode((String) params.get("codeKey"), object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), (String) params.get("codeKey")) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("coin_error", e.toString());
            }

            @Override
            public void onResponse(JsonCoin response, int id) {
                // Code 200 toasts the coins gained; any other code is turned into a message by
                // LoginUtils.getScoreMessage and logged.
                if (response.getCode() == 200) {
                    Toasty.normal(CircleMomentFragment.this.getContext(), "成功评论，获得" + response.getData().getCoin() + "金币！").show();
                } else {
                    Log.i("coin_error", LoginUtils.getScoreMessage(response.getCode()));
                }
            }
        });
    }

    /**
     * Opens the edit bar in send mode and stores the post, its list position and the reply index
     * that onSend and commentSuccess read later. The hint names the reply target when uPos is zero
     * or more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        if (event != null) {
            ((HomeActivity) getActivity()).setTabbarVisibility();
            editbar.setVisibility(View.VISIBLE);
            editbar.changeStateSend(getActivity());
            mBean = event.getBean();
            postion = event.getPostion();
            uPos = event.getuPos();
            if (uPos < 0) {
                editbar.setEditTextHint("评论");
            } else {
                editbar.setEditTextHint("回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
            }
        }
    }

    /**
     * Type 1 marks every post with the topic id as liked and adds one to its like count. Any other
     * type unmarks it and subtracts one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        if (event != null) {
            int topic_id = event.getTopicId();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == topic_id) {
                    if (event.getType() == 1) {
                        mDataList.get(i).setLove(true);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() + 1);
                    } else {
                        mDataList.get(i).setLove(false);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            lastId = "0";
            String username = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getContent(username, lastId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent event) {
        // Only type 1 events scroll the list to the top.
        if (event != null && event.getType() == 1) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh refresh) {
        if (refresh != null && mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId() == refresh.getTopicId()) {
                    mDataList.remove(i);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleLocalAdd(Event.circleLocalAdd event) {
        if (event != null) {
            mDataList.add(0, event.getBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery and keyboard forwarding once the fragment is destroyed.
        BusFactory.getBus().unregister(this);
        ((HomeActivity) getActivity()).removeInputListener(this);
    }

    @Override
    public void showkeyboard() {
        // Only a fragment that is visible takes keyboard focus, so a hidden one does not take it.
        if (isVisibleToUser) {
            editbar.getEditText().requestFocus();
        }
    }

    @Override
    public void hideKeyboard() {
        if (isVisibleToUser) {
            editbar.getEditText().clearFocus();
        }
    }
}
