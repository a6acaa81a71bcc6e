/*
 * Shows the comment list for one practice activity and lets a logged-in user post a new comment.
 * The screen calls PracticeActCommentPresenter, which forwards each request to the model's HTTP
 * calls and routes the results back into the view methods here. Paging runs on the shared page
 * counter: every list request sends the current page, and only a successful load advances it.
 * Posting is a chain of calls: the click handler stores message and userName, then the volunteer
 * lookup supplies a display name and logo, then the comment is sent. On success the comment is
 * shown at the top of the list without a reload.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 文明实践 参加活动评论界面
 */

public class PracticeActCommentActivity extends BaseActivity implements PracticeActCommentContract.PracticeActCommentView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Incremented only in setCommentList, so after the first successful load it is 2 and the next
     * load-more asks for page 2. Refresh and reload reset it to 1, and the model treats the string
     * "1" as a replace rather than an append.
     */
    private int page = 1;//当前页数

    private PracticeActCommentPresenter mPresenter;
    private CommonAdapter commonAdapter;
    /**
     * Read from the intent extra "id" in onCreate and passed unchanged to every list and add
     * request.
     */
    private String actId;//活动ID
    /**
     * userName and message are set in onViewClicked before the volunteer lookup starts, and read
     * later in setVolInfo when the comment is sent, so they must be assigned first.
     */
    private String userName;
    private String message;

    /**
     * The adapter holds this same list, so it is always changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<PracticeCommentBean> mDataList = new ArrayList<>();
    /**
     * Local entry for the last comment sent. setVolInfo builds it and commentSuccess inserts it at
     * the top; it is null until the first send.
     */
    private PracticeCommentBean indexBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_comment);
        //6.0以上手机设置顶部沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//设置顶部通知栏颜色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initView and setListenter, which use the bound views.
        ButterKnife.bind(this);
        mPresenter = new PracticeActCommentPresenter(this);
        actId = getIntent().getStringExtra("id");
        initView();
        setListenter();
        // The first load uses page 1, so its result replaces the list.
        mPresenter.getCommentList(actId, page + "");
    }

    private void initView() {

        // Stays in the loading state until setCommentList or setCommentError switches it.
        loadMask.setStatus(LoadingLayout.Loading);
        setSupportActionBar(toolbar);

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The assignment inside setAdapter keeps a reference for the later notifyDataSetChanged
        // calls.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeCommentBean>(this, R.layout.item_comment, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeCommentBean practiceCommentBean, int position) {
                holder.setText(R.id.nickName, practiceCommentBean.getNickName());
                holder.setText(R.id.content, practiceCommentBean.getContent());
                holder.setText(R.id.publish_date, DateUtils.mTranslateDate(practiceCommentBean.getCreateDate()));
                ImageView headIcon = holder.getView(R.id.head_icon);
                // Loads through the application context so the request is not tied to this
                // activity. The placeholder and the error image are both the default head, and
                // circleCrop makes the picture round.
                Glide.with(getApplicationContext())
                        .load(practiceCommentBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default).circleCrop())
                        .into(headIcon);
            }
        });
    }

    private void setListenter() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging so the model sees "1" and the result replaces the list.
                page = 1;
                mPresenter.getCommentList(actId, page + "");
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page without changing it. Because page only moves forward
                // after data arrives, an empty or failed load-more is retried with the same
                // number.
                mPresenter.getCommentList(actId, page + "");
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getCommentList(actId, page + "");
            }
        });

        commentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the submit button only while the field has text; onViewClicked still
                // checks for empty input itself.
                if (StringUtils.isNotEmpty(s.toString())) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void commentError(String message) {
        showToast(message, 4);
    }

    @Override
    public void commentSuccess(String message) {
        loadMask.setStatus(LoadingLayout.Success);
        showToast(message, 4);
        commentContent.setText("");
        if (indexBean != null) {
            // Inserts the locally built entry at position 0 instead of reloading, so the new
            // comment appears at once and page is left unchanged.
            mDataList.add(0, indexBean);
            commonAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setCommentList(List<PracticeCommentBean> data, boolean append) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // append is false only for a page 1 request: it finishes the refresh spinner and replaces
        // the contents. Otherwise it finishes the load-more footer and adds to the end.
        if (!append) {
            refresh.finishRefresh();
            mDataList.clear();
        } else {
            refresh.finishLoadMore();
        }
        mDataList.addAll(data);
        // For example, after page 2 is appended, page becomes 3.
        page++;
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommentError(String log, boolean append) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more keeps the existing list and only shows a toast, while a failed first
        // page replaces the screen with the error mask.
        if (append) {
            refresh.finishLoadMore();
            showToast(log, 4);
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            refresh.finishRefresh();
            // No network is checked first and overrides the model's text. Next, the model's "暂无"
            // messages (empty data or code 202) become the empty-content picture; any other text
            // is shown as given.
            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (log.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText("暂无任何评论！");
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(log);
                }
            }
        }
    }

    @Override
    public void setVolInfo(PracticeVolunteerBean bean) {
        String name = "";
        String logo = "";
        // If the lookup failed or found no volunteer, falls back to the nickname and head icon
        // stored in the app's config values.
        if (bean == null) {
            name = (String) AppContext.getApp().getConValue("nickName");
            logo = (String) AppContext.getApp().getConValue("headicon");
        } else {
            name = bean.getName();
            logo = bean.getLogo();
        }
        indexBean = new PracticeCommentBean(message, userName, DateUtils.getCurrentTime(), name, logo);
        // The comment is sent only after the lookup, so indexBean is ready before commentSuccess
        // can arrive.
        mPresenter.addComment(actId, userName, message);
        hideInput();
    }

    //评论提交按钮点击事件
    @OnClick(R.id.commit_btn)
    public void onViewClicked() {
        // If the user is not logged in, opens the login route and sends nothing. If logged in,
        // captures the text at click time, rejects empty text with a toast, and reads userName
        // from config to start the volunteer lookup, which leads to setVolInfo and then
        // addComment. The error callback does nothing.
        LoginUtils.checkLogin(this, new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean islogin) {
                if (islogin) {
                    message = commentContent.getText().toString();
                    if (StringUtils.isEmpty(message)) {
                        showToast("内容不能为空！", 4);
                        return;
                    } else {
                        userName = (String) AppContext.getApp().getConValue("userName");
                        mPresenter.getVolInfo(userName);
                    }
                } else {
                    RouterManager.routerLogin(PracticeActCommentActivity.this, 0);
                }
            }

            @Override
            public void error(String log) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a PracticeActRefresh event carrying 0 on the bus as the screen closes; its effect
        // depends on the subscribers.
        BusFactory.getBus().post(new Event.PracticeActRefresh(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the same "practiceComment" tag to ActionLogUtils, so each
        // pair stays matched.
        ActionLogUtils.getInstance().onResume(this, "practiceComment");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceComment");
    }

}
