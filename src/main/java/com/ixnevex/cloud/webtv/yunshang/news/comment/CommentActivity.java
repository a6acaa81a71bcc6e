/*
 * Shows all comments on one article, pages through them with pull-to-refresh and load-more, and
 * lets a logged-in user post a new comment. Each request goes from this activity to
 * CommentPresenter and on to CommentModel. The model's network callbacks return through the
 * presenter into the view methods here, such as setComment, setEmpty and setNetError. The shared
 * field commentId is the paging cursor: "0" asks for the first page, and after each successful
 * load it holds the id of the last comment received, so the next load-more continues from there.
 * The editbarEnable flag blocks a second send while one is still running.
 */
package com.ixnevex.cloud.webtv.yunshang.news.comment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCoin;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部评论
 */
public class CommentActivity extends BaseActivity implements CommentContract.CommentView, BaseActivity.InputListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    /**
     * Created in onCreate before the first fetch; every load and send goes through it.
     */
    private CommentPresenter mPresenter;
    private CommonAdapter<NormalNewsBean.ArticleComment> commonAdapter;
    /**
     * Backing list shared with commonAdapter; it is changed in place, then the adapter is
     * notified.
     */
    private List<NormalNewsBean.ArticleComment> mList;
    private RequestOptions options;
    /**
     * Send guard: set false when a send starts, and set true again on every path that ends it.
     */
    private boolean editbarEnable = true;
    /**
     * commentId "0" means first page, and any other value is treated as load-more by the model;
     * the other three come from the launching intent.
     */
    private String commentId = "0", newsId, sectionId, mTitle;
    /**
     * Progress dialog shown while a comment is being posted and dismissed in sendError or
     * sendSuccess.
     */
    private LoadingDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        mPresenter = new CommentPresenter(this);
        newsId = getIntent().getStringExtra("id");
        sectionId = getIntent().getStringExtra("sectionId");
        mTitle = getIntent().getStringExtra("title");

        initView();
        setListener();
        // The first fetch uses cursor "0", so its result replaces the list instead of appending.
        mPresenter.getComment(newsId, commentId);
    }

    /**
     * 布局初始化
     */
    private void initView() {
        // Registers for keyboard events so hideKeyboard can reset the edit bar.
        addInputListener(this);

        // 默认显示加载中
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText("全部评论");

        // 数据源
        mList = new ArrayList<>();

        // 刷新控件
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        // The list is not touchable while mList is being replaced or extended.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);

        // 头像图片属性
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.comment_head_default)
                .error(R.drawable.comment_head_default)
                .transform(new GlideCircleTransform())
                .priority(Priority.HIGH);

        // 评论列表
        commonAdapter = new CommonAdapter<NormalNewsBean.ArticleComment>(CommentActivity.this, R.layout.item_comment, mList) {
            // Binds one row. Rows are recycled, so reply_layout is hidden explicitly when there is
            // no reply; otherwise a row could keep the previous item's reply.
            @Override
            protected void convert(ViewHolder viewHolder, NormalNewsBean.ArticleComment item, int position) {
                // 昵称
                viewHolder.setText(R.id.nickName, item.getCommentuser());
                // 内容
                viewHolder.setText(R.id.content, item.getContent());
                // 时间
                viewHolder.setText(R.id.publish_date, DateUtils.mTranslateDate(item.getAddtime()));
                // 头像
                ImageView walkerSdvThumb = viewHolder.getView(R.id.head_icon);
                // 使用Glide 加载图片地址
                Glide.with(CommentActivity.this.getApplicationContext())
                        .load(item.getLogo())
                        .apply(options)
                        .into(walkerSdvThumb);
                // 如果存在回复
                if (StringUtils.isNotEmpty(item.getReplyuser())) {
                    viewHolder.setVisible(R.id.reply_layout, true);
                    SpanUtils su = new SpanUtils(CommentActivity.this);
                    su.append(item.getReplyuser() + "：").setSpans(new TextAppearanceSpan(CommentActivity.this, R.style.comment_reply_user));
                    su.append(item.getReplycontent()).setSpans(new TextAppearanceSpan(CommentActivity.this, R.style.comment_reply_content));
                    ((TextView) viewHolder.getView(R.id.reply_content)).setText(su.create());
                    viewHolder.setText(R.id.reply_time, DateUtils.mTranslateDate(item.getReplytime()));
                } else {
                    viewHolder.setVisible(R.id.reply_layout, false);
                }
            }
        };
        listview.setAdapter(commonAdapter);

        // Puts the bar in send mode and hides its collect, comment and share buttons, leaving only
        // text entry and send.
        editbar.changeStateSend(this);
        editbar.hideCollect(true);
        editbar.hideComment(true);
        editbar.hideShare(true);

        builder = new LoadingDialog.Builder(this);
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        // The user can cancel the dialog with back, but a touch outside it does not close it.
        builder.setCancelable(true);
    }

    /**
     * 所有监听器
     */
    private void setListener() {
        // 下拉刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the model treat the response as a first page, so
                // setComment replaces mList.
                commentId = "0";
                mPresenter.getComment(newsId, commentId);
            }
        });
        // 上拉加载
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reuses the cursor left by the last setComment, so the server returns comments
                // after that one.
                mPresenter.getComment(newsId, commentId);
            }
        });

        // 重新加载按钮
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress text on the retry button; the result handlers set it back to
                // "点击重试~~".
                loadMask.setReloadButtonText("加载中...");
                commentId = "0";
                mPresenter.getComment(newsId, commentId);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ignores taps while a send is already in progress.
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSend() {
                // 发送
                if (editbarEnable) {
                    editbarEnable = false;
                    // 判断是否登录
                    LoginUtils.checkLogin(CommentActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void error(String msg) {
                            // 登录接口出现异常状况
                            editbarEnable = true;
                        }

                        @Override
                        public void login(boolean isLogon) {
                            if (isLogon) {
                                String message = editbar.getContent();
                                if (StringUtils.isEmpty(message)) {
                                    // 内容不能为空
                                    Toasty.normal(CommentActivity.this, "评论内容不能为空！").show();
                                    editbarEnable = true;
                                } else {
                                    builder.show();
                                    // Nickname comes from app config, and "1" is passed as
                                    // topicID, which the model sends as catalogType.
                                    String nickname = (String) AppContext.getApp().getConValue("nickName");
                                    mPresenter.sendComment(mTitle, sectionId, "1", newsId, nickname, message);
                                    // The input is cleared as soon as the request starts, not
                                    // after success, while editbarEnable stays false until
                                    // sendError or sendSuccess.
                                    editbar.clearContent();
                                    hideInput();
                                }
                            } else {
                                // 先去登录
                                Toasty.normal(CommentActivity.this, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(CommentActivity.this, 0);
                                editbarEnable = true;
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 设置评论列表
     *
     * @param datas      评论列表
     * @param isLoadMore 是否为加载更多
     */
    @Override
    public void setComment(List<NormalNewsBean.ArticleComment> datas, boolean isLoadMore) {
        // One method serves both refresh and load-more, so both indicators are stopped.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // The cursor becomes the last item's id. For example, ids "900", "880", "861" give
        // commentId "861", and the next load-more requests commentID=861. An empty list throws,
        // and the catch resets the cursor to "0".
        try {
            commentId = datas.get(datas.size() - 1).getCommentid();
        } catch (Exception e) {
            commentId = "0";
        }
        // Load-more appends to what is shown; otherwise the first page replaces the whole list.
        if (isLoadMore) {
            mList.addAll(datas);
        } else {
            mList.clear();
            mList.addAll(datas);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 发送评论失败
     *
     * @param error 错误信息
     */
    @Override
    public void sendError(String error) {
        // Closes the dialog and re-enables sending so the user can retry.
        builder.dismiss();
        Toasty.normal(this, error).show();
        editbarEnable = true;
    }

    /**
     * 发送评论成功
     *
     * @param message 提示
     */
    @Override
    public void sendSuccess(String message) {
        builder.dismiss();
        // Returns the edit bar to its default state and re-enables sending.
        editbar.changeStateDefault(this);
        editbarEnable = true;
        // With commentRule 0 the new comment is reloaded from the first page; any other value only
        // shows a pending-review toast.
        if ((int) AppContext.getApp().getConValue("commentRule") == 0) {
            // 评论成功！
            Toasty.normal(this, "评论成功！").show();
            commentId = "0";
            mPresenter.getComment(newsId, commentId);
        } else {
            // 评论成功，等待审核！
            Toasty.normal(this, "评论成功，等待审核！").show();
        }
        // A coin reward is requested only when the config value integralSwitch is "1".
        if (((String) ((AppContext) getApplication()).getConfData().get("integralSwitch")).equals("1")) {
            getCoin();
        }
    }

    /**
     * Posts an encrypted request for a coin reward after a comment. The JSON body is encrypted
     * with the codeKey from encodeMapUrl, and DeCodeGenericsCallback decodes the reply with the
     * same key. Only code 200 shows a toast with the coin count; anything else is logged.
     */
    private void getCoin() {
        String requestUrl = "http://mps.newsapp.example/api";
        // The returned map supplies both the request "url" and the "codeKey" used for encryption
        // and for decoding the response.
        Map<String, String> listMap = DESedeUtil.encodeMapUrl(requestUrl);
        JSONObject jsonObject = new JSONObject();
        String userName = (String) AppContext.getApp().getConValue("userName");
        try {
            jsonObject.put("siteId", 56);
            jsonObject.put("version", MyConfig.version);
            jsonObject.put("name", "gainCoin");
            jsonObject.put("username", userName);
            jsonObject.put("type", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postByte()
                .url(listMap.get("url"))
                .content(DESedeUtil.encryptMode(listMap.get("codeKey"), jsonObject.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCoin>(new JsonGenericsSerializator(), listMap.get("codeKey")) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_comment", e.toString());
                    }

                    @Override
                    public void onResponse(JsonCoin response, int id) {
                        if (response.getCode() == 200) {
                            Toasty.normal(CommentActivity.this, "获得" + response.getData().getCoin() + "金币！").show();
                        } else {
                            Log.e("error_comment", response.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载或刷新错误
     *
     * @param error 错误
     */
    @Override
    public void setError(String error) {
        // Full-screen error state, used when the first page could not be parsed.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 网络异常，加载失败！
     *
     * @param error 错误
     */
    @Override
    public void setNetError(String error) {
        // Full-screen no-network state, used when the first page fails on the network.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setNoNetworkText(error);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 列表为空
     *
     * @param error 错误
     */
    @Override
    public void setEmpty(String error) {
        // Empty state with its own image, used when the first page has no comments.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setEmptyText(error);
        loadMask.setEmptyImage(R.drawable.empty_comment);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 加载更多失败时提示
     *
     * @param msg 错误
     */
    @Override
    public void showMessage(String msg) {
        // Used for failed load-more: only a toast, so the comments already shown stay visible.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        Toasty.normal(this, msg).show();
        loadMask.setReloadButtonText("点击重试~~");
    }

    /**
     * 没有更多数据时结束刷新
     *
     * @param error 错误信息
     */
    @Override
    public void showLog(String error) {
        // Used when load-more returns nothing: it stops the indicators without showing the
        // message.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired under the same page name in onResume and onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "全部评论");
        MobclickAgent.onPageStart("全部评论");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "全部评论");
        MobclickAgent.onPageEnd("全部评论");
        MobclickAgent.onPause(this);
    }

    /**
     * Nothing needs to change when the keyboard opens.
     */
    @Override
    public void showkeyboard() {

    }

    @Override
    public void hideKeyboard() {
        // Restores the edit bar when the keyboard is closed.
        editbar.changeStateDefault(this);
    }
}
