/*
 * Shows a popup that lists a vlog's comments, loads more of them in pages and has a box for
 * posting a new comment. The popup is the view for a presenter, which passes requests to a model
 * and sends results back through setCommentList, setError, sendSuccess and sendError. Paging uses
 * the cursor lastId: 0 asks for the first page, and each result stores the id of the last comment
 * received so the next load-more request continues after it. Comments live in mDataList, which the
 * list adapter reads directly, so the list is changed in place and then notifyDataSetChanged is
 * called. Sending checks the text and the login first, and a tap on the send button keeps it
 * disabled until some outcome enables it again.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.comment;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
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
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogCommentBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SchoolVlogCommentPopupWindow extends BasePopupWindow implements SchoolVlogCommentContract.SchoolVlogCommentView {

    /**
     * Backing list shared with commonAdapter; it is replaced by a first-page result and appended
     * to by a load-more result.
     */
    List<SchoolVlogCommentBean> mDataList = new ArrayList<>();
    private Activity mContext;
    private View popupView;
    private RecyclerView recyclerView;
    private LoadingLayout loadMask;
    private SmartRefreshLayout refreshLayout;
    private TextView sendBtn;
    private EditText content;
    private ImageView closeBtn;
    private SchoolVlogCommentPresenter mPresenter;
    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the id of the last comment
     * shown. It is reset to 0 on a retry, on a refresh and after a posted comment that needs no
     * review.
     */
    private int lastId = 0;
    /**
     * Author name and text of the comment being sent, captured once login is confirmed; mContent
     * is cleared after a successful send.
     */
    private String userName, mContent;
    private int vlogId;
    private CommonAdapter commonAdapter;

    public SchoolVlogCommentPopupWindow(Activity context, int vlogId) {
        super(context);
        // The presenter must exist before initView, which requests the first page through it
        // straight away.
        mPresenter = new SchoolVlogCommentPresenter(this);
        this.vlogId = vlogId;
        this.mContext = context;
        // bindEvent must run first because initView and setListener use the views it looks up; it
        // in turn needs popupView, which onCreatePopupView assigns.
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
        // The close button also gets its own click listener in setListener, which hides the
        // keyboard before dismissing.
        return popupView.findViewById(R.id.close_btn);
    }

    @Override
    public View onCreatePopupView() {
        // Keeps the inflated root in popupView so bindEvent and getClickToDismissView can find
        // child views in it.
        return popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_school_vlog_comment, null);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindEvent() {
        recyclerView = popupView.findViewById(R.id.recycle_view);
        loadMask = popupView.findViewById(R.id.load_mask);
        refreshLayout = popupView.findViewById(R.id.refresh);
        sendBtn = popupView.findViewById(R.id.send_btn);
        content = popupView.findViewById(R.id.content);
        closeBtn = popupView.findViewById(R.id.close_btn);
    }

    private void initView() {
        // The mask shows loading until the first setCommentList or setError call changes its
        // state.
        loadMask.setStatus(LoadingLayout.Loading);
        // Pull-to-refresh is off, so new pages come only from load-more at the bottom, a retry
        // from the error mask or a sent comment.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<SchoolVlogCommentBean>(mContext, R.layout.item_school_vlog_comment, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolVlogCommentBean o, int position) {
                holder.setText(R.id.nickName, o.getUser().getNickName());
                holder.setText(R.id.content, o.getContent());
                // Top-level dates go through DateUtils.mTranslateDate, while reply dates below
                // show the raw string.
                holder.setText(R.id.date, DateUtils.mTranslateDate(o.getCreateTime()));
                RoundedImageView headIcon = holder.getView(R.id.head_icon);
                // The default head drawable is shown both while the logo loads and when it fails.
                Glide.with(mContext).load(o.getUser().getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                RecyclerView replyRecycler = holder.getView(R.id.reply_recycler);
                // Replies get their own nested list, built anew on each bind; a null or empty
                // reply list hides the nested view, so a recycled row does not keep the replies of
                // another comment.
                if (null != o.getReplyList() && o.getReplyList().size() > 0) {
                    replyRecycler.setVisibility(View.VISIBLE);
                    replyRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    CommonAdapter adapter = new CommonAdapter<SchoolVlogCommentBean.Reply>(mContext, R.layout.item_school_vlog_comment_reply, o.getReplyList()) {

                        @Override
                        protected void convert(ViewHolder holder, SchoolVlogCommentBean.Reply o, int position) {
                            holder.setText(R.id.reply_content, o.getContent());
                            holder.setText(R.id.reply_date, o.getCreateTime());
                        }
                    };
                    replyRecycler.setAdapter(adapter);
                } else {
                    replyRecycler.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);

        // Initial fetch with lastId still 0, so it asks for the first page.
        mPresenter.getCommentList(this.vlogId, lastId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A retry from the error mask starts again at the first page by resetting the
                // cursor.
                lastId = 0;
                mPresenter.getCommentList(vlogId, lastId);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                mPresenter.getCommentList(vlogId, lastId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current cursor, so the next page starts after the last
                // comment shown.
                mPresenter.getCommentList(vlogId, lastId);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden here and again in onDismiss.
                hideKeyboard(mContext, content);
                dismiss();
            }
        });

        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled; it runs the same checks as the send button
                // but does not disable the button first.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND: {
                        // Both the raw text and the trimmed text must be non-empty, so input of
                        // three spaces is rejected with a toast instead of being sent.
                        if (StringUtils.isNotEmpty(content.getText().toString()) && StringUtils.isNotEmpty(content.getText().toString().trim())) {
                            LoginUtils.checkLogin(mContext, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        // The user name comes from the app's stored config value,
                                        // and the text is read when the callback runs.
                                        userName = (String) AppContext.getApp().getConValue("userName");
                                        mContent = content.getText().toString();
                                        mPresenter.sendComment(userName, mContent, vlogId);
                                    } else {
                                        sendBtn.setEnabled(true);
                                        Toasty.normal(mContext, "尚未登录或登录已失效！").show();
                                        // When the user is not logged in, the button is enabled
                                        // again and the login screen is opened.
                                        RouterManager.routerLogin(mContext, 0);

                                    }
                                }

                                @Override
                                public void error(String error) {
                                    sendBtn.setEnabled(true);
                                }
                            });
                        } else {
                            sendBtn.setEnabled(true);
                            Toast.makeText(mContext, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    }
                    default:
                        break;
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block repeated taps; every branch below, and later
                // sendSuccess or sendError, enables it again.
                sendBtn.setEnabled(false);
                if (StringUtils.isNotEmpty(content.getText().toString()) && StringUtils.isNotEmpty(content.getText().toString().trim())) {
                    LoginUtils.checkLogin(mContext, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                userName = (String) AppContext.getApp().getConValue("userName");
                                mContent = content.getText().toString();
                                mPresenter.sendComment(userName, mContent, vlogId);
                            } else {
                                sendBtn.setEnabled(true);
                                Toasty.normal(mContext, "尚未登录或登录已失效！").show();
                                RouterManager.routerLogin(mContext, 0);

                            }
                        }

                        @Override
                        public void error(String error) {
                            sendBtn.setEnabled(true);
                        }
                    });
                } else {
                    sendBtn.setEnabled(true);
                    Toast.makeText(mContext, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Does nothing for a null view or when the input method service is unavailable;
     * HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
     */
    public void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDismiss() {
        // Dismissal by any route, including the close view from getClickToDismissView, also hides
        // the keyboard.
        super.onDismiss();
        hideKeyboard(mContext, content);
    }

    /**
     * When isLoad is true the page came from load-more: the footer stops and the items are
     * appended. Otherwise it is a fresh first page: the refresh stops and the old items are
     * dropped. The cursor moves to the id of the last item received, so a page ending with comment
     * id 7 sets lastId to 7. The retry text is restored after onReload changed it.
     */
    @Override
    public void setCommentList(List<SchoolVlogCommentBean> list, boolean isLoad) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        lastId = list.get(list.size() - 1).getId();
        if (isLoad) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * A load-more failure only stops the footer and keeps the current list; a first-page failure
     * switches the mask to its error state with the message and the empty-comment image.
     */
    @Override
    public void setError(String error, boolean isLoad) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoad) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText(error);
            loadMask.setErrorImage(R.drawable.empty_comment);
        }
    }

    /**
     * A comment that awaits review gets only a toast and no reload; otherwise the list is fetched
     * again from cursor 0 so the new comment appears. In both cases the input is cleared and
     * unfocused, and the keyboard is hidden.
     */
    @Override
    public void sendSuccess(boolean auditing) {
        sendBtn.setEnabled(true);
        loadMask.setStatus(LoadingLayout.Success);
        if (auditing) {
            Toast.makeText(mContext, "评论成功，等待审核！", Toast.LENGTH_SHORT).show();
        } else {
            lastId = 0;
            mPresenter.getCommentList(vlogId, 0);
        }
        content.setText("");
        mContent = "";
        content.clearFocus();
        hideKeyboard(mContext, content);
    }

    /**
     * The typed text is kept so the user can try again.
     */
    @Override
    public void sendError(String error) {
        sendBtn.setEnabled(true);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
}
