/*
 * Shows a video's comments in a popup with paged loading and a box for posting, acting as the view
 * for ShortVideoCommentPresenter. The constructor binds the layout, requests page 1 and installs
 * listeners. Results arrive asynchronously through setComment, setCommentError, commentSuccess and
 * commentError. page and mDataList are shared between the listeners and these callbacks: page
 * names the next page to request and advances only on a successful load. Sending disables the
 * button until some outcome path re-enables it.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoNewCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShortVideoCommentPopupWindow extends BasePopupWindow implements ShortVideoCommentContract.ShortVideoCommentView {

    private RecyclerView recyclerView;
    private LoadingLayout loadMask;
    private SmartRefreshLayout refreshLayout;
    private TextView title;
    private ImageView closeBtn;
    private Activity mContext;
    private TextView sendBtn;
    private String workId;
    private EditText content;
    private String userName;
    private String mContent;
    private String userLogo;
    private String userNickName;

    private CommonAdapter commonAdapter;
    /**
     * The adapter reads this list directly, so rows change by editing it and then calling
     * notifyDataSetChanged.
     */
    private List<ShortVideoCommentBean> mDataList = new ArrayList<>();
    private int page = 1;

    /**
     * Field initializers run after super(context) returns, so this presenter already exists when
     * initView makes the first request.
     */
    private ShortVideoCommentPresenter mPresenter = new ShortVideoCommentPresenter(this);
    private int commentNum;
    /**
     * This is assigned only in onCreatePopupView, and bindEvent relies on it already being set
     * when the constructor body runs. A field initializer here would reset it after super returns.
     */
    private View popupView;

    public ShortVideoCommentPopupWindow(Activity context, String id, int commentNum) {
        super(context);
        this.workId = id;
        this.commentNum = commentNum;
        this.mContext = context;
        // Views must be bound before initView configures them and starts the first request, and
        // the listeners attach to those same views.
        bindEvent();
        initView();
        setListener();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.close_btn);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_short_video_comment, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        recyclerView = popupView.findViewById(R.id.recycle_view);
        loadMask = popupView.findViewById(R.id.load_mask);
        refreshLayout = popupView.findViewById(R.id.refresh);
        title = popupView.findViewById(R.id.title);
        sendBtn = popupView.findViewById(R.id.send_btn);
        content = popupView.findViewById(R.id.content);
        closeBtn = popupView.findViewById(R.id.close_btn);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText("评论 " + this.commentNum);
        refreshLayout.setEnableRefresh(false); //关闭下拉刷新
        refreshLayout.setEnableLoadMore(true); //开启上拉加载
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext)); //设置刷新样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext)); //设置加载样式
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<ShortVideoCommentBean>(mContext, R.layout.item_short_video_comment, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoCommentBean commentBean, int position) {
                holder.setText(R.id.nickName, commentBean.getUserNickName());
                holder.setText(R.id.summary, commentBean.getContent());
                holder.setText(R.id.date, DateUtils.mTranslateDate(commentBean.getCreateDate()));
                RoundedImageView headIcon = holder.getView(R.id.head_icon);
                Glide.with(mContext)
                        .load(commentBean.getUserLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(headIcon);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        page = 1;
        // This first request sends "1", so its result arrives with isLoadMore false and replaces
        // the list.
        mPresenter.getComment(workId, page + "");
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading label until setComment or setCommentError restores
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getComment(workId, page + "");
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getComment(workId, page + "");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is reused unchanged because setComment already moved it past the last
                // loaded page. After a failed load, the same page is requested again.
                mPresenter.getComment(workId, page + "");
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mContext, content);
                dismiss();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at once so repeated taps cannot send twice. Every branch
                // below re-enables it, either directly or through commentSuccess or commentError.
                sendBtn.setEnabled(false);
                if (!StringUtils.isNotEmpty(content.getText().toString()) || !StringUtils.isNotEmpty(content.getText().toString().trim())) {
                    sendBtn.setEnabled(true);
                    Toast.makeText(mContext, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    LoginUtils.checkLogin(mContext, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // The text and author fields are captured now so commentSuccess
                                // can build the local row later. The stored userName is what gets
                                // sent as the user phone.
                                userName = (String) AppContext.getApp().getConValue("userName");
                                mContent = content.getText().toString();
                                userLogo = (String) AppContext.getApp().getConValue("headicon");
                                userNickName = (String) AppContext.getApp().getConValue("nickName");
                                mPresenter.addComment(workId, mContent, userName);
                            } else {
                                // No request is made here, so the button comes back on and the
                                // user can retry after logging in.
                                sendBtn.setEnabled(true);
                                Toasty.normal(mContext, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(mContext, 0);
                            }
                        }

                        @Override
                        public void error(String msg) {
                            // A failed login check only re-enables the button and shows no
                            // message.
                            sendBtn.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setComment(ShortVideoNewCommentBean data, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // For example, page "1" arrives with isLoadMore false: the list is cleared and refilled,
        // and page becomes 2. A load-more then requests "2", which is appended, and page becomes
        // 3.
        page++;
        // The server's count replaces the one passed to the constructor.
        title.setText("评论 " + data.getCommentNumber());
        if (isLoadMore) { //获取更多列表成功，结束加载状态
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(data.getCommentList());
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCommentError(String message, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) { //获取更多列表失败
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(message);
            loadMask.setErrorImage(R.drawable.empty_comment);
        }
    }

    @Override
    public void commentSuccess(String commentNum, String message) {
        sendBtn.setEnabled(true);
        loadMask.setStatus(LoadingLayout.Success);
        // If the message marks the comment as awaiting review, nothing is added locally and the
        // count and title stay as they were. Otherwise the captured text and author fields become
        // a new top row stamped with the local time, and the count is updated.
        if (message.equals("请耐心等待审核")) {
            Toast.makeText(mContext, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "评论成功！", Toast.LENGTH_SHORT).show();
            ShortVideoCommentBean bean = new ShortVideoCommentBean(mContent, DateUtils.getCurrentTime(), userLogo, userNickName);
            mDataList.add(0, bean);
            commonAdapter.notifyDataSetChanged();
            title.setText("评论 " + commentNum);
            // The new count string, such as "12", is posted on the event bus for any subscriber.
            BusFactory.getBus().post(new Event.refreshCommentNum(commentNum));
        }
        // The box is cleared and the keyboard hidden on both success paths, but not on failure, so
        // a failed comment stays editable.
        content.setText("");
        mContent = "";
        content.clearFocus();
        hideKeyboard(mContext, content);
    }

    @Override
    public void commentError(String message) {
        sendBtn.setEnabled(true);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(Context context, View view) {
        // A null view has no window token to hide from, so the method returns without doing
        // anything.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // This hides the keyboard on every dismissal, not only when the close button is tapped.
        hideKeyboard(mContext, content);
    }

}
