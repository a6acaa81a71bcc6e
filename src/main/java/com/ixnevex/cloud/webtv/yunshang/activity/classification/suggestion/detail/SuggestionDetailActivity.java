/*
 * Shows one suggestion note with its title, text, images, author, view count and comment count,
 * and, when comments are enabled, a paged comment list whose rows hold nested reply lists. init
 * reads the intent extras, builds the comment adapter and asks the presenter for the detail.
 * setDetail fills the header and then requests the first comment page. Later pages come back
 * through setComment, and extra reply pages come back through setReply, which patches a single
 * row. The fields curStatus, curId, replyId and replyName decide whether the send button posts a
 * comment or a reply. Touching the edit bar runs a login and resident-info check first, unless the
 * user's info is already complete.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.classification.info.ClassificationUserInfoPopWindow;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationReplyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;
import com.ixnevex.cloud.webtv.yunshang.home.AndroidBug5497Workaround;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionDetailActivity extends NewBaseActivity implements SuggestionDetailContract.SuggestionDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nine_layout)
    BGANinePhotoLayout nineLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.load_mask)
    com.weavey.loading.lib.LoadingLayout loadMask;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.edit_bar)
    EditText editBar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Created in init. Every network request goes through it, and its results come back through
     * the SuggestionDetailView callbacks below.
     */
    private SuggestionDetailPresenter mPresenter;
    /**
     * Read from the "id" extra, with 0 as the default. It is sent as a string to getDetail,
     * getComment and sendComment.
     */
    private int noteId;
    /**
     * The number of the next comment page to request. setComment increments it after each page
     * that arrives, so the first load asks for page 1 and the first load-more asks for page 2.
     * sendCommentSuccess sets it back to 1.
     */
    private int commentPage = 1;
    /**
     * One reply page counter serves every comment row. sendReplySuccess resets it to 1, and so
     * does paging a comment other than replyCommentId.
     */
    private int replyPage = 1;
    /**
     * The id of the comment whose replies were paged last. A "more" tap compares against it to
     * decide whether the shared replyPage still belongs to the tapped row.
     */
    private int replyCommentId;
    /**
     * An extra value of 0 hides the comment area. In init any other value builds the list, but
     * only the value 1 requests comments and shows the comment title.
     */
    private int hasComment;
    /**
     * The adapter position of the comment row that setReply will update. Reply buttons and "more"
     * buttons set it before any request is made.
     */
    private int curPosition = 0;
    /**
     * Stays null when hasComment is 0, because it is only built in the comments branch of init.
     */
    private BaseQuickAdapter<ClassificationCommentBean, BaseViewHolder> mAdapter;
    /**
     * When true, touches on the edit bar pass straight through. When false, the first touch runs
     * the login and info check instead.
     */
    private boolean isCompleted;
    /**
     * Filled from the extras or from setInfo, and reset to 0 on logout. It is sent with every
     * comment and reply.
     */
    private int userId;
    private int userCommunityId;
    private int userStreetId;
    /**
     * Holds the latest detail. It is null until setDetail runs, and the share handler checks for
     * that.
     */
    private ClassificationSuggestionBean mBean;
    /**
     * A value of 0 sends the text as a new comment on the note. A value of 1 sends it as a reply
     * under curId. Reply buttons set it to 1, and sendReplySuccess sets it back to 0.
     */
    private int curStatus = 0;
    private String curComment;
    /**
     * The top-level comment id that a reply attaches to. A reply to a reply uses the parent's
     * commentId, so every reply stays in the same thread.
     */
    private int curId = 0;
    /**
     * The resident id and name of the person being answered. Both are passed to sendReply.
     */
    private int replyId;
    private String replyName;
    /**
     * The local comment count. It goes up by one after each sent comment instead of reloading the
     * detail.
     */
    private int comNum;
    /**
     * The image used for sharing when the note has no images.
     */
    private String actCover;
    /**
     * Created on the first call that needs it, then reused for later prompts.
     */
    private ClassificationUserInfoPopWindow popWindow;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves the same as the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void init() {
        // Registered so that getMessage receives login events. It is unregistered in onDestroy.
        BusFactory.getBus().register(this);
        // The mask stays in the loading state until setDetail or setError changes it.
        loadMask.setStatus(com.weavey.loading.lib.LoadingLayout.Loading);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        mPresenter = new SuggestionDetailPresenter(this);
        // Missing extras default to 0 or null, so a missing "hasComment" extra disables comments.
        noteId = getIntent().getIntExtra("id", 0);
        hasComment = getIntent().getIntExtra("hasComment", 0);
        actCover = getIntent().getStringExtra("actCover");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh is disabled. The refresh layout is used only for loading more comments.
        refresh.setEnableRefresh(false);
        refresh.setDragRate(0.8f);
        // With comments off, there is no adapter and no load-more, and the share button moves from
        // the bottom bar to the header.
        if (hasComment == 0) {
            //不允许评论
            commentLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
            refresh.setEnableLoadMore(false);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.GONE);
            refresh.setEnableLoadMore(true);
            commentRecycler.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is given the same commentList instance that setComment later fills. The
            // payload form of convert handles "reply" partial updates, and the two-argument form
            // does a full row bind.
            mAdapter = new BaseQuickAdapter<ClassificationCommentBean, BaseViewHolder>(R.layout.item_classification_comment, commentList) {
                @Override
                protected void convert(BaseViewHolder helper, ClassificationCommentBean bean, List<?> payloads) {
                    // A bind without a payload rebinds the whole row through the normal path,
                    // which ends in the two-argument convert.
                    if (payloads.isEmpty()) {
                        onBindViewHolder(helper, helper.getAdapterPosition());
                    } else {
                        // The "reply" payload comes from setReply. Only the reply sub-list and the
                        // more button are rebuilt, from the bean's full reply list rather than a
                        // first-three excerpt.
                        if (payloads.get(0).toString().equals("reply")) {
                            // The more button hides once the loaded replies reach replyCount. For
                            // example, 10 loaded out of 12 keeps it visible, and 12 out of 12
                            // hides it.
                            if (bean.getReplyCommentList().size() >= bean.getReplyCount()) {
                                helper.setGone(R.id.more_btn, true);
                            } else {
                                helper.setGone(R.id.more_btn, false);
                            }
                            TextView moreBtn = helper.getView(R.id.more_btn);
                            final RecyclerView replyRecycler = helper.getView(R.id.recycler_view);
                            replyRecycler.setLayoutManager(new LinearLayoutManager(SuggestionDetailActivity.this));
                            // This adapter wraps the bean's reply list directly, so later appends
                            // in setReply show up on the next "reply" rebind.
                            replyRecycler.setAdapter(new BaseQuickAdapter<ClassificationReplyBean, BaseViewHolder>(R.layout.item_classification_comment_item, bean.getReplyCommentList()) {
                                @Override
                                protected void convert(BaseViewHolder helper1, final ClassificationReplyBean replyBean) {
                                    helper1.setText(R.id.nickname, replyBean.getUserName());
                                    RoundedImageView headIcon = helper1.getView(R.id.head_icon);
                                    Glide.with(SuggestionDetailActivity.this).load(replyBean.getUserIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                                    SpanUtils spanUtils = new SpanUtils(SuggestionDetailActivity.this);
                                    // With no target user id or name, only the reply text is
                                    // shown. Otherwise the text is the reply prefix, then the
                                    // target name in the reply style, then ":" and the text.
                                    if (replyBean.getReplyUserId() == 0 || !StringUtils.isNotEmpty(replyBean.getReplyUserName())) {
                                        spanUtils.append(replyBean.getText()).setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment));
                                    } else {
                                        spanUtils.append("回复")
                                                .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment))
                                                .append(replyBean.getReplyUserName())
                                                .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_reply))
                                                .append(":" + replyBean.getText())
                                                .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment));
                                    }
                                    TextView textView = helper1.getView(R.id.content);
                                    textView.setText(spanUtils.create());
                                    helper1.setText(R.id.date, DateUtils.mTranslateDate(replyBean.getCreateTime()));
                                    TextView relyBtn = helper1.getView(R.id.rely_btn);
                                    relyBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // helper here is the outer comment row's holder. The
                                            // reply therefore targets the parent comment, and
                                            // curPosition points at that row, not at the inner
                                            // reply row.
                                            curId = replyBean.getCommentId();
                                            curStatus = 1;
                                            curPosition = helper.getAdapterPosition();
                                            replyId = replyBean.getResidentId();
                                            replyName = replyBean.getUserName();
                                            commentEdit(replyBean.getUserName());
                                        }
                                    });
                                }
                            });
                            // Once a row has been rebuilt by payload, every tap on its more button
                            // fetches another server page.
                            moreBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // replyPage is shared by all rows, so switching to another
                                    // comment starts from 1 again before the increment. For
                                    // example, after paging comment A to page 3, a tap on comment
                                    // B requests page 2 for B.
                                    if (replyCommentId != bean.getId()) {
                                        replyPage = 1;
                                    }
                                    replyCommentId = bean.getId();
                                    curPosition = helper.getAdapterPosition();
                                    replyPage++;
                                    mPresenter.getReply(bean.getId(), replyPage);
                                }
                            });
                        }
                    }
                }

                @Override
                protected void convert(BaseViewHolder helper, final ClassificationCommentBean bean) {
                    helper.setText(R.id.nickname, bean.getUserName());
                    RoundedImageView headIcon = helper.getView(R.id.head_icon);
                    Glide.with(SuggestionDetailActivity.this).load(bean.getUserIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                    helper.setText(R.id.content, bean.getText());
                    helper.setText(R.id.date, DateUtils.mTranslateDate(bean.getCreateTime()));
                    TextView relyBtn = helper.getView(R.id.rely_btn);
                    // Tapping reply on the comment itself targets that comment and its author.
                    // commentEdit only changes the edit bar, so curStatus has to be set here
                    // first.
                    relyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            curId = bean.getId();
                            curStatus = 1;
                            curPosition = helper.getAdapterPosition();
                            replyId = bean.getResidentId();
                            replyName = bean.getUserName();
                            commentEdit(bean.getUserName());
                        }
                    });
                    // A fresh list is made on each bind. The preview adapter and the more-button
                    // handler below both hold it, so adding to it expands the preview in place.
                    List<ClassificationReplyBean> shortList = new ArrayList<>();
                    if (bean.getReplyCommentList() == null || bean.getReplyCommentList().size() <= 0) {
                        helper.setGone(R.id.reply_layout, true);
                    } else {
                        helper.setGone(R.id.reply_layout, false);
                        boolean isOver = true;
                        // With more than three replies in total, only the first three embedded
                        // replies are shown and the more button stays visible. With three or
                        // fewer, all embedded replies are shown and the button is hidden.
                        if (bean.getReplyCount() > 3) {
                            isOver = false;
                            for (int i = 0; i < 3; i++) {
                                shortList.add(bean.getReplyCommentList().get(i));
                            }
                        } else {
                            shortList.addAll(bean.getReplyCommentList());
                        }
                        helper.setGone(R.id.more_btn, isOver ? true : false);
                        final TextView moreBtn = helper.getView(R.id.more_btn);
                        RecyclerView replyRecycler = helper.getView(R.id.recycler_view);
                        replyRecycler.setLayoutManager(new LinearLayoutManager(SuggestionDetailActivity.this));
                        final BaseQuickAdapter commonAdapter = new BaseQuickAdapter<ClassificationReplyBean, BaseViewHolder>(R.layout.item_classification_comment_item, shortList) {
                            @Override
                            protected void convert(BaseViewHolder helper1, final ClassificationReplyBean replyBean) {
                                helper1.setText(R.id.nickname, replyBean.getUserName());
                                RoundedImageView headIcon = helper1.getView(R.id.head_icon);
                                Glide.with(SuggestionDetailActivity.this).load(replyBean.getUserIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                                SpanUtils spanUtils = new SpanUtils(SuggestionDetailActivity.this);
                                if (replyBean.getReplyUserId() == 0 || !StringUtils.isNotEmpty(replyBean.getReplyUserName())) {
                                    spanUtils.append(replyBean.getText()).setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment));
                                } else {
                                    spanUtils.append("回复")
                                            .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment))
                                            .append(replyBean.getReplyUserName())
                                            .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_reply))
                                            .append(":" + replyBean.getText())
                                            .setSpans(new TextAppearanceSpan(SuggestionDetailActivity.this, R.style.classification_comment));
                                }
                                TextView textView = helper1.getView(R.id.content);
                                textView.setText(spanUtils.create());
                                helper1.setText(R.id.date, DateUtils.mTranslateDate(replyBean.getCreateTime()));
                                TextView relyBtn = helper1.getView(R.id.rely_btn);
                                relyBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        curId = replyBean.getCommentId();
                                        curStatus = 1;
                                        // helper refers to the outer comment row here, so
                                        // curPosition becomes that comment's adapter position.
                                        curPosition = helper.getAdapterPosition();
                                        replyId = replyBean.getResidentId();
                                        replyName = replyBean.getUserName();
                                        commentEdit(replyBean.getUserName());
                                    }
                                });
                            }
                        };
                        replyRecycler.setAdapter(commonAdapter);
                        moreBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first tap, while the row still shows exactly three, expands
                                // it locally with the rest of the embedded replies and makes no
                                // request. For example, with 10 embedded and a count of 15,
                                // replies 4 to 10 are inserted at index 3 and the button stays.
                                // With a count of 10 or less, the button is hidden.
                                if (replyPage == 1) {
                                    if ((commonAdapter.getData().size() == 3)) {
                                        for (int i = 3; i < bean.getReplyCommentList().size(); i++) {
                                            shortList.add(bean.getReplyCommentList().get(i));
                                        }
                                        commonAdapter.notifyItemRangeInserted(3, bean.getReplyCommentList().size() - 3);
                                        if (bean.getReplyCount() > 10) {
                                        } else {
                                            moreBtn.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // The row is already expanded, so page 2 is fetched from
                                        // the server. The result is applied to this row through
                                        // curPosition in setReply.
                                        replyCommentId = bean.getId();
                                        curPosition = helper.getAdapterPosition();
                                        replyPage++;
                                        mPresenter.getReply(bean.getId(), replyPage);
                                    }
                                } else {
                                    // replyPage has moved past 1, possibly because of another row.
                                    // If this row is not the one that was paged, the counter
                                    // restarts so this request asks for page 2.
                                    if (replyCommentId != bean.getId()) {
                                        replyPage = 1;
                                    }
                                    replyCommentId = bean.getId();
                                    curPosition = helper.getAdapterPosition();
                                    replyPage++;
                                    mPresenter.getReply(bean.getId(), replyPage);
                                }
                            }
                        });
                    }
                }
            };
            // The empty view is shown when the comment list has no items.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.classification_comment_empty_view, null);
            mAdapter.setEmptyView(emptyView);
            commentRecycler.setAdapter(mAdapter);
        }

        // If the extras say the resident info is complete, the user ids come from the intent and
        // the edit bar is usable without the touch check.
        isCompleted = getIntent().getBooleanExtra("isCompleted", false);
        if (isCompleted) {
            //已完善信息
            userId = getIntent().getIntExtra("userId", 0);
            userCommunityId = getIntent().getIntExtra("userCommunityId", 0);
            userStreetId = getIntent().getIntExtra("userStreetId", 0);
        }
        // Any value other than 1 gets a single-space title.
        if (hasComment == 1) {
            toolbarLayout.setTitle("评论");
        } else {
            toolbarLayout.setTitle(" ");
        }
        setSupportActionBar(toolbar);
        // Only the detail is requested here. Comments follow from setDetail once the detail has
        // arrived.
        mPresenter.getDetail(noteId + "");
    }

    /**
     * This initializer runs during construction, before init, so the adapter built in init never
     * receives a null list even though the field is declared below.
     */
    private List<ClassificationCommentBean> commentList = new ArrayList<>();


    @Override
    public void setDetail(ClassificationSuggestionBean bean) {
        // A successful detail load clears the mask. The reload text is reset after a retry changed
        // it.
        loadMask.setStatus(com.weavey.loading.lib.LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        title.setText(bean.getTitle());
        content.setText(bean.getText());
        nickname.setText(bean.getNoteResident().getUserName());
        comNum = bean.getCommentCount();
        // comNum is kept so sendCommentSuccess can raise the label without fetching the detail
        // again.
        commentNum.setText(comNum + "条评论");
        Glide.with(this).load(bean.getNoteResident().getUserIcon()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        scanNum.setText(bean.getViews() + "人浏览");
        // translate treats a null image list as empty.
        nineLayout.setData(translate(bean.getNoteImages()));
        // The first comment page is requested only after the detail arrives, and only when
        // comments are enabled, because mAdapter exists only then.
        if (hasComment == 1) {
            mPresenter.getComment(noteId + "", commentPage);
        }
    }

    @Override
    public void setError(String msg) {
        // An error leaves the mask showing the message. Its reload listener in setListener retries
        // getDetail.
        loadMask.setStatus(com.weavey.loading.lib.LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setErrorText(msg);
    }

    @Override
    public void setComment(List<ClassificationCommentBean> list) {
        // Page 1 replaces the list, for example after a new comment is posted. Later pages are
        // appended.
        if (commentPage == 1) {
            refresh.finishRefresh();
            commentList.clear();
        } else {
            refresh.finishLoadMore();
        }
        commentList.addAll(list);
        // The same list instance that the adapter was built with is passed back in.
        mAdapter.setList(commentList);
        // The counter moves only on success, so after a failed page commentError leaves it
        // unchanged and the next load-more asks for the same page again.
        commentPage++;
    }

    @Override
    public void commentError(String msg) {
        // The counter is left alone, so the failed page is requested again on the next attempt.
        if (commentPage == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void setReply(List<ClassificationReplyBean> list) {
        // Page 1 replaces the row's reply list, as after sendReplySuccess. Later pages are
        // appended to it. The "reply" payload routes the refresh to the payload form of convert,
        // so only the reply area of the row at curPosition is rebuilt.
        if (replyPage == 1) {
            mAdapter.getData().get(curPosition).setReplyCommentList(list);
        } else {
            mAdapter.getData().get(curPosition).getReplyCommentList().addAll(list);
        }
        mAdapter.notifyItemChanged(curPosition, "reply");
    }

    @Override
    public void replyError(String msg) {
        // A failed reply request dismisses the loading dialog and shows the message as a toast.
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void sendCommentSuccess() {
        dismissLoading();
        // Reloading page 1 clears and refills the list, so the new comment appears in server
        // order.
        commentPage = 1;
        mPresenter.getComment(noteId + "", commentPage);
        comNum++;
        commentNum.setText(comNum + "条评论");
    }

    @Override
    public void sendReplySuccess() {
        dismissLoading();
        // Replies for curId are reloaded from page 1. curPosition still holds the row from the
        // reply tap, so setReply replaces that row's replies. The status and hint are then reset
        // so the next send posts a plain comment.
        replyPage = 1;
        mPresenter.getReply(curId, 1);
        curStatus = 0;
        editBar.setHint("写评论");
    }

    @Override
    public void sendError(String msg) {
        // A failed send only dismisses the loading dialog and shows the message, so curStatus and
        // the reply target stay as they were.
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void setInfo(ClassificationResidentBean bean, int code) {
        // A non-null bean means the resident info was found. The ids are stored, completion is
        // saved in the app config, and the keyboard is kept visible so typing can start. With a
        // null bean, code 0 reports a fetch failure, and any other code asks the user to fill in
        // their info through the popup.
        if (bean != null) {
            //已完善信息
            userId = bean.getId();
            userCommunityId = bean.getCommunityId();
            userStreetId = bean.getStreetId();
            isCompleted = true;
            AppContext.getApp().getConfData().put("classification_isComplete", true);
            AppContext.getApp().getConfData().put("classification_userId", bean.getId());
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            if (code == 0) {
                showToast("居民信息获取失败！");
            } else {
                showToast("请完善居民信息！");
                // The popup is created once and reused. It is set not to close on an outside
                // touch.
                if (popWindow == null) {
                    popWindow = new ClassificationUserInfoPopWindow(this);
                    popWindow.setDismissWhenTouchOuside(false);
                }
                popWindow.showPopupWindow();
            }
        }
    }

    @Override
    protected void setListener() {
        // Tapping an image opens the browser over the full URL list. mBean is set by then, since
        // the images are only filled in setDetail.
        nineLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                MNImageBrowser.showImageBrowser(SuggestionDetailActivity.this, view, position, translate(mBean.getNoteImages()));
            }
        });
        loadMask.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry only reloads the detail. Comments follow from setDetail as on the first
                // load.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(noteId + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // commentPage already points at the next page, because setComment increments it
                // after each page.
                mPresenter.getComment(noteId + "", commentPage);
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // An offset of 0 means fully expanded. An absolute offset at least the total
                // scroll range means collapsed, and anything in between is intermediate. state
                // starts null, so the first callback always applies one branch.
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        // The expanded header uses the white back icon and a blank title.
                        toolbar.setNavigationIcon(R.drawable.btn_white_back_default);
                        toolbarLayout.setTitle(" ");
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        // The collapsed bar switches to the other back icon, and shows the comment
                        // title only when comments are enabled.
                        toolbar.setNavigationIcon(R.drawable.btn_back_default);
                        if (hasComment == 1) {
                            toolbarLayout.setTitle("评论");
                        }
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {

                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                        // While the bar is moving between the two ends, the title is kept blank.
                        toolbarLayout.setTitle(" ");
                    }
                }
            }
        });
        editBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is visible only while the edit bar has text.
                curComment = editable.toString();
                if (TextUtils.isEmpty(curComment)) {
                    sendBtn.setVisibility(View.GONE);
                } else {
                    sendBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        editBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked. Once the info is complete, returning false lets the
                // edit bar focus and open the keyboard as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isCompleted) {
                        return false;
                    }
                    // Before the info is complete, the touch is consumed so the bar does not
                    // focus. A logged-in user gets an info lookup that ends in setInfo, and anyone
                    // else is sent to the login screen.
                    LoginUtils.checkLogin(SuggestionDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // The "userName" config value is passed to getInfo.
                                String userName = (String) AppContext.getApp().getConValue("userName");
                                mPresenter.getInfo(userName);
                            } else {
                                showToast("尚未登录或登录已失效！");
                                RouterManager.routerLogin(SuggestionDetailActivity.this, 0);
                            }
                        }

                        @Override
                        public void error(String msg) {

                        }
                    });
                    // Consuming the touch keeps the edit bar from taking focus until setInfo marks
                    // the info complete.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.bottom_share_btn, R.id.share_btn, R.id.back_btn, R.id.send_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_share_btn:
            case R.id.share_btn:
                // Both share buttons first ask for storage permission. Nothing is shared until the
                // detail has loaded.
                MPermissionUtils.requestPermissionsResult(this, 1,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    String imgUrl;
                                    // The first note image is used for sharing when one exists,
                                    // and actCover otherwise.
                                    if (mBean.getNoteImages() == null || mBean.getNoteImages().size() <= 0) {
                                        imgUrl = actCover;
                                    } else {
                                        imgUrl = mBean.getNoteImages().get(0).getUrl();
                                    }
                                    new MShareBoard(SuggestionDetailActivity.this, mBean.getId() + "", mBean.getTitle(), imgUrl, mBean.getText(), 34, false, true, "", hasComment).showPopupWindow();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                // A denied permission only shows the tips dialog, and no share
                                // board is opened.
                                MPermissionUtils.showTipsDialog(SuggestionDetailActivity.this);
                            }
                        });
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.send_btn:
                // The text is read again here rather than trusting curComment. Blank input is
                // rejected after the keyboard has been hidden.
                curComment = editBar.getText().toString();
                hideKeyboard(v.getWindowToken());//隐藏键盘
                if (StringUtils.isEmpty(curComment)) {
                    showToast("内容不能为空!");
                    return;
                }
                // curStatus picks a new comment on the note or a reply under curId aimed at
                // replyId and replyName.
                if (curStatus == 0) {
                    mPresenter.sendComment(noteId + "", curComment, userId);
                } else {
                    mPresenter.sendReply(curId + "", curComment, userId, replyId, replyName);
                }
                // The loading dialog is dismissed by the matching success or error callback.
                showLoading();
                // The input is cleared as soon as the request starts, before its result is known,
                // so a failed send loses the typed text.
                editBar.getText().clear();
                break;
        }
    }

    /**
     * Tracks the last applied app-bar state so that icons and titles change only when the state
     * changes.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开 
        COLLAPSED,//折叠 
        INTERNEDIATE//中间状态 
    }

    /**
     * Starts as null, so the first offset callback always counts as a change of state.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * Maps each image entry to its URL string in the same order. An empty or null list gives an
     * empty result.
     */
    private ArrayList<String> translate(List<ClassificationSuggestionBean.ClassificationImage> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(list.get(i).getUrl());
            }
        }
        return arrayList;
    }

    /**
     * Only focuses the bar, sets the hint to the target name and shows the keyboard. Callers must
     * set curStatus and the reply target before calling it.
     */
    private void commentEdit(String userName) {
        editBar.setFocusable(true);
        editBar.setFocusableInTouchMode(true);
        editBar.requestFocus();
        editBar.setHint("回复 @" + userName + ":");
        showKeyboard(editBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        if (loginMessage != null) {
            if (loginMessage.isLogin()) {
                String userName = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getInfo(userName);
            } else {
                userId = 0;
                userCommunityId = 0;
                userStreetId = 0;
                isCompleted = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters the subscriber registered in init, so getMessage stops receiving events
        // after destruction.
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected int getContentView() {
        // The layout supplies every view bound with @BindView above.
        return R.layout.activity_classification_suggestion_detail;
    }
}
