/*
 * Shows a paged, pull-to-refresh list of topics for the circle id passed in the intent, and lets
 * the user add a post or comment on a topic. The presenter fetches pages by circleId and lastId
 * and answers through the view callbacks, which update mDataList and the loading mask; the list is
 * drawn through an EmptyWrapper around a multi-type adapter. Commenting spans several methods: a
 * bus CommentEvent picks the target topic and reply position and shows the edit bar, onSend checks
 * login and calls the presenter, and commentSuccess or commentError reopen the send guard. Other
 * bus events update like counts or remove topics in place.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailContract;
import com.ixnevex.cloud.webtv.yunshang.circle.topicdetail.TopicDetailPresenter;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.home.AndroidBug5497Workaround;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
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

public class PracticeCircleActivity extends NewBaseActivity implements TopicDetailContract.TopicDetailView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private List<CircleHomeBean> mDataList;
    private MultiItemTypeAdapter<CircleHomeBean> mAdapter;
    private EmptyWrapper emptyWrapper;
    private String circleId;
    /**
     * Created in init with this screen as its view; every page, comment and base-info request goes
     * through it.
     */
    private TopicDetailPresenter mPresenter;
    /**
     * Paging cursor sent with each getDatas call: "0" asks for the first page, and setDatas
     * replaces it with the id of the last item received, so load-more continues after that item.
     */
    private String lastId = "0";
    @BindView(R.id.editbar)
    EditBar editbar;
    /**
     * Topic the edit bar currently targets, set from the last CommentEvent; onSend and
     * commentSuccess both read it, so a CommentEvent must arrive before the edit bar is used.
     */
    private CircleHomeBean mBean;
    private boolean editbarEnable = true;//话题评论按钮状态
    private int postion;//评论定位
    private int uPos;//回复子话题定位
    private String content;//评论内容
    /**
     * Send time captured in onSend and reused by commentSuccess as the timestamp of the locally
     * built post.
     */
    private String date;

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_circle;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void init() {
        // The mask stays in its loading state until setDatas or one of the error callbacks changes
        // it.
        loadMask.setStatus(LoadingLayout.Loading);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        // Registered before the first request so comment, like and removal events reach this
        // screen; onDestroy unregisters it.
        BusFactory.getBus().register(this);
        mPresenter = new TopicDetailPresenter(this);
        String s = getIntent().getStringExtra("title");
        circleId = getIntent().getStringExtra("id");
        title.setText(s);
        editbar.hideShare(true);
        editbar.hideComment(true);
        editbar.hideCollect(true);
        mDataList = new ArrayList<>();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycleview_divider));
        recycleView.addItemDecoration(mDividerItemDecoration);
        // The adapter reads mDataList directly, so changes to that list show only after a notify
        // call.
        mAdapter = new MultiItemTypeAdapter<>(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemPictureView(this, true));
        mAdapter.addItemViewDelegate(new ItemTextView(this, true));
        mAdapter.addItemViewDelegate(new ItemVideoView(this, true));
        // The wrapper is what the RecyclerView holds, so each update below notifies emptyWrapper,
        // which shows the empty layout when mDataList has no items.
        emptyWrapper = new EmptyWrapper(mAdapter);
        emptyWrapper.setEmptyView(R.layout.layout_circle_content_emptyview);
        recycleView.setAdapter(emptyWrapper);
        // First page request, with lastId still "0".
        mPresenter.getDatas(circleId, lastId);
    }

    @OnClick({R.id.back_btn, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Asks for the content type, then opens the add screen with the circle id and a type
            // code: position 0 passes 5, position 1 passes 6.
            case R.id.add_btn:
                SingleChoiceDialog.Builder mBuilder = new SingleChoiceDialog.Builder(PracticeCircleActivity.this);
                mBuilder.setTitle("类型", R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setCancelTextColor(R.color.global_base);
                mBuilder.setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void OnItemClick(String text, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", circleId);
                        switch (position) {
                            case 0:
                                bundle.putInt("type", 5);
                                break;
                            case 1:
                                bundle.putInt("type", 6);
                                break;
                        }
                        RouterManager.intercepterRouter("circle_add", bundle, -1, PracticeCircleActivity.this);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload restarts from the first page, the same as pull-to-refresh.
                loadMask.setReloadButtonText("加载中...");
                lastId = "0";
                mPresenter.getDatas(circleId, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = "0";
                mPresenter.getDatas(circleId, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the lastId left by the previous setDatas, so it asks for items
                // after the last one shown.
                mPresenter.getDatas(circleId, lastId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is used directly as an index into mDataList to get the topic
                // id for the detail screen.
                Router.build("circle_detail")
                        .with("id", mDataList.get(position).getId() + "")
                        .go(PracticeCircleActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {

            @Override
            public void onSend() {
                // editbarEnable blocks a second send while a login check or request is in
                // progress; each branch that ends without a request, the login error callback,
                // commentSuccess and commentError set it back to true.
                if (editbarEnable) {
                    editbarEnable = false;
                    LoginUtils.checkLogin(PracticeCircleActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                content = editbar.getContent();
                                if (StringUtils.isNotEmpty(content)) {
                                    String userName = "";
                                    // uPos -1 means a comment on the topic itself with no reply
                                    // target; otherwise the reply goes to the author of the post
                                    // at that index in mBean's post list.
                                    if (uPos == -1) {
                                        userName = "";
                                    } else {
                                        userName = mBean.getPostList().get(uPos).getUser().getUsername();
                                    }
                                    // Stored so commentSuccess can stamp the locally built post
                                    // with the send time.
                                    date = DateUtils.getCurrentTime();
                                    mPresenter.sendComment(mBean.getId() + "", content, userName);
                                    // The bar is cleared as soon as the request starts, while
                                    // content keeps the text for commentSuccess.
                                    editbar.clearContent();
                                } else {
                                    {
                                        Toasty.normal(PracticeCircleActivity.this, "评论不能为空！").show();
                                        editbarEnable = true;
                                    }
                                }
                            } else {
                                Toasty.normal(PracticeCircleActivity.this, "尚未登录或登录已失效！").show();
                                // The guard is reopened so the user can send again after logging
                                // in.
                                RouterManager.routerLogin(PracticeCircleActivity.this, 0);
                                editbarEnable = true;
                            }
                        }

                        @Override
                        public void error(String error) {
                            editbarEnable = true;
                        }
                    });
                }
            }
        });

        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag hides the edit bar and drops any unsent text.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if ((editbar.getVisibility() == View.VISIBLE)) {
                        editbar.clearContent();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void setDatas(List<CircleHomeBean> list, boolean LoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // lastId advances only when the page has items; an empty page leaves the cursor where it
        // was.
        if (list != null && list.size() > 0) {
            lastId = list.get(list.size() - 1).getId() + "";
        }
        // Load-more appends; a refresh replaces the whole list and enables load-more only when the
        // first page had items, so an empty first page turns further paging off.
        if (LoadMore) {
            refresh.finishLoadMore();
            mDataList.addAll(list);
        } else {
            if (list != null && list.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            mDataList.clear();
            mDataList.addAll(list);
        }
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String error) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The No_Network state shows the error text and a reload button wired to onReload in
        // setListener.
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(error);
    }


    @Override
    public void setError(String error) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }


    @Override
    public void setEmpty(String empty) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(empty);
    }

    @Override
    public void setLog(String log) {
        // Only the load-more indicator is stopped here; a running refresh is left as it is.
        refresh.finishLoadMore();
        Log.i("info", log);

    }

    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        Toasty.normal(this, message).show();
    }

    /**
     * Empty body: the base info requested after login is not shown on this screen.
     */
    @Override
    public void setBase(CircleHomeBean.TagList taglist) {
    }

    @Override
    public void setBaseError(String error) {
        // Unlike setError, this leaves the refresh and load-more indicators running.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void commentSuccess(int id, String message, int type) {
        Toasty.normal(this, message).show();
        // The current user's nickname, user name and avatar come from app-wide values and become
        // the author of the locally inserted post, so the topic updates without reloading the
        // page.
        String nickName = (String) AppContext.getApp().getConValue("nickName");
        String userName = (String) AppContext.getApp().getConValue("userName");
        String pic = (String) AppContext.getApp().getConValue("headicon");
        CircleHomeBean.PostList post;
        // type 0 builds a post of kind 1 addressed to the topic author; any other type builds kind
        // 2 addressed to the user of the post at uPos.
        if (type == 0) {
            post = new CircleHomeBean.PostList(date, id, 1, content, new CircleHomeBean.User(nickName, pic, userName, false), mBean.getUser());
        } else {
            post = new CircleHomeBean.PostList(date, id, 2, content, new CircleHomeBean.User(nickName, pic, userName, false), mBean.getPostList().get(uPos).getUser());
        }
        // Once the list has four or more posts its length is kept: the new post goes first and
        // index 3 is dropped, e.g. [a,b,c,d] becomes [p,a,b,d].
        if (mBean.getPostList() != null && mBean.getPostList().size() >= 4) {
            mBean.getPostList().add(0, post);
            mBean.getPostList().remove(3);
        } else {
            // A topic with no posts yet gets a new one-item list.
            if (mBean.getPostList() == null) {
                List<CircleHomeBean.PostList> list = new ArrayList<>();
                list.add(post);
                mBean.setPostList(list);
            } else {
                mBean.getPostList().add(0, post);
            }
        }
        mBean.setPostCount(mBean.getPostCount() + 1);
        // Writes the updated topic back at the list position recorded from the CommentEvent.
        mDataList.set(postion, mBean);
        emptyWrapper.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
        editbarEnable = true;
        // A coin reward is requested only when the app config's integralSwitch is "1".
        if (((String) ((AppContext) getApplication()).getConfData().get("integralSwitch")).equals("1")) {
            // 获取金币
            getCommentCoin();
        }
    }

    /**
     * Posts an encrypted JSON request for the comment reward: the body is encrypted with the
     * codeKey returned by encodeMapUrl, and the same key is handed to the callback to decode the
     * reply. Failures and non-200 codes are only logged, never shown.
     */
    private void getCommentCoin() {
        Map<String, String> map = DESedeUtil.encodeMapUrl("http://coin.example/api");
        String url = map.get("url");
        JSONObject jObject = new JSONObject();
        String userName = (String) AppContext.getApp().getConValue("userName");
        try {
            jObject.put("siteId", 56);
            jObject.put("version", MyConfig.version);
            jObject.put("name", "gainCoin");
            jObject.put("username", userName);
            jObject.put("type", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte().url(url).content(DESedeUtil.encryptMode(map.get("codeKey"), jObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().
                execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), map.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("coin_error", e.toString());
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        // Only code 200 shows the coin toast; other codes are logged with the
                        // message LoginUtils maps them to.
                        if (response.getCode() == 200) {
                            Toasty.normal(PracticeCircleActivity.this, "成功评论，获得" + response.getData().getCoin() + "金币！").show();
                        } else {
                            Log.i("coin_error", LoginUtils.getScoreMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void commentError(String error) {
        Toasty.normal(this, error).show();
        // Reopens the send guard set in onSend so the user can try again.
        editbarEnable = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent event) {
        if (event != null) {
            // Stores the target topic, its list position and the reply index for onSend and
            // commentSuccess, then shows the edit bar in send mode.
            mBean = event.getBean();
            postion = event.getPostion();
            uPos = event.getuPos();
            editbar.setVisibility(View.VISIBLE);
            editbar.changeStateSend(this);
            // A negative uPos gives a plain comment hint; otherwise the hint names the nickname on
            // the post being replied to.
            if (uPos < 0) {
                editbar.setEditTextHint("评论");
            } else {
                editbar.setEditTextHint("回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        if (event != null) {
            int topicId = event.getTopicId();
            // Every topic with a matching id is updated: type 1 marks it liked and adds one to its
            // count, any other type unmarks it and subtracts one.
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
    public void getMessage(Event.LoginMessage event) {
        if (event != null) {
            // After a login the presenter is asked for the circle's base info; setBase does
            // nothing with the result.
            mPresenter.getBaseInfo(circleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh event) {
        if (event != null) {
            if (mDataList != null) {
                // Removes topics whose id matches the event and notifies the wrapper after each
                // removal.
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getId() == event.getTopicId()) {
                        mDataList.remove(i);
                        emptyWrapper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves full-screen video if the player is in it; only otherwise is the
            // screen finished before the default handling runs.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking and video playback resume here and pause in onPause under the
        // same page names, so each start has a matching end.
        StatService.onResume(this);
        StatService.onPageStart(this, "圈子话题");
        //渠道统计
        MobclickAgent.onPageStart("圈子话题"); //统计页面
        MobclickAgent.onResume(this);
        GSYVideoManager.onResume();
        ActionLogUtils.getInstance().onResume(this, "circleTopic");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "圈子话题");
        //渠道统计
        MobclickAgent.onPageEnd("圈子话题");
        MobclickAgent.onPause(this);
        GSYVideoManager.onPause();
        ActionLogUtils.getInstance().onPause(this, "circleTopic");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in init so the bus stops delivering to a destroyed screen, then
        // releases all video players.
        super.onDestroy();
        BusFactory.getBus().unregister(this);
        GSYVideoManager.releaseAllVideos();
    }

}
