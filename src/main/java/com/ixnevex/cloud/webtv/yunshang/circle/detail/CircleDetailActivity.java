/*
 * Loads a post through the presenter, fills the header in setDetail, and only then starts paging
 * comments from cursor "0". Each page is appended and moves the cursor to its last comment's ID.
 * User actions go to the presenter, and the matching view callbacks update mBean and the views
 * locally instead of reloading. Some results also post bus events so other screens can refresh.
 * The sending flag, deletePos and praiseLayout's enabled state each let only one request of their
 * kind run at a time.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBarOnClickListenerImpl;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One circle post (route circle_detail, extra id): the post, its likes and its comments, with
 * commenting, replying, deleting one's own comment or post, following and reporting the author,
 * and opening a chat when the author allows it.
 */
public class CircleDetailActivity extends BaseActivity implements CircleDetailContract.CircleDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editbar)
    EditBar editbar;
    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.date)
    TextView publishDate;
    @BindView(R.id.scan_num)
    TextView scanNum;
    @BindView(R.id.to_chat)
    ImageView toChat;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.nine_layout)
    NineLayout nineLayout;
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.praise_txt)
    TextView praiseTxt;
    @BindView(R.id.praise_layout)
    RelativeLayout praiseLayout;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.video_cover)
    ImageView videoCover;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.video_tag)
    ImageView videoTag;

    private CircleDetailPresenter mPresenter;
    /**
     * Taken from the "id" extra. It keys every detail, comment, like and delete request on this
     * screen.
     */
    private String topicId;
    /**
     * Stays null until setDetail runs, so click handlers check it before use.
     */
    private CircleHomeBean mBean;
    private final List<CircleHomeBean.PostList> commentList = new ArrayList<>();
    private CommonAdapter<CircleHomeBean.PostList> commentAdapter;
    /**
     * Paging cursor. "0" asks for the first page and tells setComment to replace the list rather
     * than append to it.
     */
    private String lastPostId = "0";
    /**
     * Username of the comment being replied to. An empty string means a top-level comment.
     */
    private String replyUser = "";
    /**
     * Position of the comment awaiting deletion, or -1 when none is pending.
     */
    private int deletePos = -1;
    /**
     * Set while a comment is being sent. It is cleared by both commentSuccess and commentError.
     */
    private boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        topicId = getIntent().getStringExtra("id");
        mPresenter = new CircleDetailPresenter(this);
        initView();
        setListener();
        // Only the detail is fetched here. The first comment page is requested from setDetail once
        // the post has arrived.
        mPresenter.getDetail(topicId);
    }

    /**
     * Null or empty when logged out. Callers pass it as the argument to equals, so a null name
     * simply fails to match.
     */
    private String myName() {
        return (String) AppContext.getApp().getConValue("userName");
    }

    /**
     * Returns true after showing a toast and routing to login, and the caller then abandons the
     * action.
     */
    private boolean needLogin() {
        if (StringUtils.isEmpty(myName())) {
            showToast("尚未登录或登录已失效！", 2);
            RouterManager.routerLogin(this, 0);
            return true;
        }
        return false;
    }

    private void initView() {
        title.setText("详情");
        loadMask.setStatus(LoadingLayout.Loading);
        editbar.setActivity(this);
        editbar.hideShare(true);
        editbar.hideCollect(true);
        editbar.hideComment(true);
        // Pull-to-refresh is off. Only pulling up at the bottom, to load more comments, is
        // enabled.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the comment list scrolls together with the enclosing
        // ScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CommonAdapter<CircleHomeBean.PostList>(this, R.layout.item_circle_comment, commentList) {
            @Override
            protected void convert(ViewHolder holder, CircleHomeBean.PostList post, int position) {
                Glide.with(CircleDetailActivity.this).load(post.getUser() == null ? null : post.getUser().getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                                .transform(new GlideCircleTransform())).into((ImageView) holder.getView(R.id.head_icon));
                String name = post.getUser() == null ? "" : post.getUser().getNickName();
                // A type 2 comment with a target user is a reply. The target's nickname is
                // appended after the reply marker.
                if (post.getType() == 2 && post.getToUser() != null) {
                    name = name + " 回复 " + post.getToUser().getNickName();
                }
                holder.setText(R.id.nickName, name);
                holder.setText(R.id.content, post.getContent());
                holder.setText(R.id.date, DateUtils.mTranslateDate(post.getGmtCreate()));
            }
        };
        recyclerView.setAdapter(commentAdapter);
    }

    private void setListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(topicId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getComment(topicId, lastPostId);
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is disabled until a like or unlike callback re-enables it. This
                // blocks a second tap from sending an overlapping request.
                if (mBean == null || needLogin()) {
                    return;
                }
                praiseLayout.setEnabled(false);
                // The current isLove value picks the request. The count and icon change only after
                // the server succeeds.
                if (mBean.isLove()) {
                    mPresenter.undoLove(topicId);
                } else {
                    mPresenter.doLove(topicId);
                }
            }
        });
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null && mBean.getUser() != null) {
                    Router.build("circle_user").with("dstusername", mBean.getUser().getUsername()).go(CircleDetailActivity.this);
                }
            }
        });
        toChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat is not opened directly. checkShield answers through checkPass, which opens
                // the chat, or checkUnPass, which shows a message.
                if (mBean != null && mBean.getUser() != null && !needLogin()) {
                    mPresenter.checkShield(mBean.getUser().getUsername());
                }
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null) {
                    Router.build("video_empty_control").with("IntentKey_VideoUrl", mBean.getVideo())
                            .with("IntentKey_VideoCover", mBean.getVideoThumb()).go(CircleDetailActivity.this);
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // The author of the post gets only a delete option. Anyone else gets follow and
                // report.
                final boolean mine = mBean.getUser() != null && mBean.getUser().getUsername().equals(myName());
                new SingleChoiceDialog.Builder(CircleDetailActivity.this)
                        .setTitle("操作", R.color.global_gray_lv2)
                        .addList(mine ? new String[]{"删除"} : new String[]{"关注", "举报"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String item, int index) {
                                // For the author the list has a single entry, so any pick deletes
                                // the post. Otherwise index 0 is follow and index 1 is report.
                                if (mine) {
                                    mPresenter.deleteTopic(topicId);
                                } else if (index == 0) {
                                    if (!needLogin()) {
                                        mPresenter.doFollow(mBean.getUser().getUsername());
                                    }
                                } else {
                                    // Reporting skips the login check here. The report screen
                                    // itself sends a logged-out user to login.
                                    Router.build("circle_complain").with("id", topicId).go(CircleDetailActivity.this);
                                }
                            }
                        }).show();
            }
        });
        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                final CircleHomeBean.PostList post = commentList.get(position);
                // Tapping one's own comment offers deletion. Tapping anyone else's comment
                // switches the edit bar into reply mode for that user.
                if (post.getUser() != null && post.getUser().getUsername().equals(myName())) {
                    new SingleChoiceDialog.Builder(CircleDetailActivity.this)
                            .setTitle("评论", R.color.global_gray_lv2)
                            .addList(new String[]{"删除"})
                            .setCancelTextColor(R.color.global_base)
                            .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                                @Override
                                public void OnItemClick(String item, int index) {
                                    // The position is stored so deleteSuccess can remove the same
                                    // row. deleteSuccess checks it against the list's current
                                    // size.
                                    deletePos = position;
                                    mPresenter.deleteComment(post.getId() + "");
                                }
                            }).show();
                } else if (post.getUser() != null) {
                    replyUser = post.getUser().getUsername();
                    editbar.changeStateSend(CircleDetailActivity.this);
                    editbar.setEditTextHint("回复:" + post.getUser().getNickName());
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
                // When editClick fires, the reply target is cleared, so what the user types next
                // is sent as a top-level comment.
                replyUser = "";
                editbar.setEditTextHint("评论");
            }

            @Override
            public void onSend() {
                // This guard drops repeated taps while a send is in flight, and it also drops
                // sends from logged-out users.
                if (sending || needLogin()) {
                    return;
                }
                String content = editbar.getContent();
                if (StringUtils.isEmpty(content)) {
                    showToast("评论不能为空！", 2);
                    return;
                }
                sending = true;
                // replyUser goes in as the userName argument. It is empty for a top-level comment.
                mPresenter.sendMessage(topicId, content, replyUser);
            }
        });
    }

    /**
     * Runs on the first load and again after a reload from the error mask.
     */
    @Override
    public void setDetail(CircleHomeBean bean) {
        mBean = bean;
        loadMask.setStatus(LoadingLayout.Success);
        CircleHomeBean.User user = bean.getUser();
        Glide.with(this).load(user == null ? null : user.getLogo()).apply(new RequestOptions()
                .placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)
                .transform(new GlideCircleTransform())).into(headIcon);
        nickName.setText(user == null ? "" : user.getNickName());
        publishDate.setText(DateUtils.mTranslateDate(bean.getGmtCreate()));
        scanNum.setText("浏览 " + bean.getPageview());
        mContent.setText(bean.getContent());
        // Empty content and an empty location are hidden rather than left as blank rows.
        mContent.setVisibility(StringUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        location.setText(bean.getLocation());
        location.setVisibility(StringUtils.isEmpty(bean.getLocation()) ? View.GONE : View.VISIBLE);
        // The chat button is hidden on one's own post.
        toChat.setVisibility(user != null && user.getUsername().equals(myName()) ? View.GONE : View.VISIBLE);
        // Type 2 shows the picture grid and type 3 shows the video cover. The shared container is
        // visible for either, so a type 1 post hides all three.
        nineLayout.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        videoLayout.setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);
        typeLayout.setVisibility(bean.getType() == 2 || bean.getType() == 3 ? View.VISIBLE : View.GONE);
        // The grid shows thumbnails. The browser opens the full URLs at the same positions, so
        // both lists must keep the same order.
        if (bean.getType() == 2 && bean.getPicList() != null) {
            final ArrayList<String> urls = new ArrayList<>();
            List<Image> thumbs = new ArrayList<>();
            for (CircleHomeBean.PicList pic : bean.getPicList()) {
                urls.add(pic.getUrl());
                thumbs.add(new Image(pic.getThumb(), 0, 0));
            }
            nineLayout.setGap(6);
            nineLayout.setAdapter(new ItemPictureView.PictureAdapter(this, thumbs));
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    MNImageBrowser.showImageBrowser(CircleDetailActivity.this, view, position, urls);
                }
            });
        } else if (bean.getType() == 3) {
            Glide.with(this).load(bean.getVideoThumb()).apply(new RequestOptions()
                    .placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(videoCover);
        }
        showPraise();
        commentNum.setText("评论 " + bean.getPostCount());
        // The cursor is reset before fetching, so a reload replaces the old comments instead of
        // adding to them.
        lastPostId = "0";
        mPresenter.getComment(topicId, lastPostId);
    }

    /**
     * Requires mBean, so it is only called after setDetail has stored the post.
     */
    private void showPraise() {
        praiseImg.setImageResource(mBean.isLove() ? R.drawable.scoop_like_on_icon : R.drawable.scoop_like_off_icon);
        praiseTxt.setText(String.valueOf(mBean.getLoveCount()));
        // The summary text is empty when the count is 0.
        praiseContent.setText(mBean.getLoveCount() > 0 ? mBean.getLoveCount() + "人觉得很赞" : "");
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> list) {
        // Both setComment and setCommentError end the load-more state, so the footer never stays
        // spinning.
        refresh.finishLoadMore();
        if ("0".equals(lastPostId)) {
            commentList.clear();
        }
        if (list != null && list.size() > 0) {
            commentList.addAll(list);
            // The cursor becomes the last comment's ID. For example, a page with IDs 30, 29 and 28
            // gives "28". An empty page leaves the cursor unchanged.
            lastPostId = list.get(list.size() - 1).getId() + "";
        }
        // The whole comment block is hidden when no comments are loaded.
        commentLayout.setVisibility(commentList.isEmpty() ? View.GONE : View.VISIBLE);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String message) {
        // The network and general error states share the reload listener, which calls getDetail
        // again.
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(message);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String message) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(message);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setCommentError(String message) {
        // A failed comment page is only logged. The comments already shown stay as they are.
        refresh.finishLoadMore();
        Log.i("circle_comment", message);
    }

    @Override
    public void followSuccess(String message) {
        showToast(message, 2);
        BusFactory.getBus().post(new Event.followNumRefresh());
    }

    @Override
    public void followError(String message) {
        showToast(message, 2);
    }

    @Override
    public void doLoveSuccess() {
        praiseLayout.setEnabled(true);
        // Like state and count are updated locally rather than refetched. The bus event carries
        // the post ID with 1 for a like and 0 for an unlike.
        mBean.setLove(true);
        mBean.setLoveCount(mBean.getLoveCount() + 1);
        showPraise();
        BusFactory.getBus().post(new Event.praiseRefreshEvent(mBean.getId(), 1));
    }

    @Override
    public void doLoveError(String message) {
        praiseLayout.setEnabled(true);
        showToast(message, 2);
    }

    @Override
    public void undoLoveSuccess() {
        praiseLayout.setEnabled(true);
        mBean.setLove(false);
        mBean.setLoveCount(mBean.getLoveCount() - 1);
        showPraise();
        BusFactory.getBus().post(new Event.praiseRefreshEvent(mBean.getId(), 0));
    }

    @Override
    public void undoLoveError(String message) {
        praiseLayout.setEnabled(true);
        showToast(message, 2);
    }

    @Override
    public void commentSuccess(String message, int num) {
        // Sending is released and the reply target is cleared. The comments are then reloaded from
        // the first page so the new one appears.
        sending = false;
        showToast(message, 2);
        editbar.clearContent();
        editbar.changeStateDefault(this);
        replyUser = "";
        mBean.setPostCount(mBean.getPostCount() + 1);
        commentNum.setText("评论 " + mBean.getPostCount());
        lastPostId = "0";
        mPresenter.getComment(topicId, lastPostId);
    }

    @Override
    public void commentError(String message) {
        sending = false;
        showToast(message, 2);
    }

    @Override
    public void deleteSuccess() {
        // The comment is removed and the count lowered only while the stored position is still
        // within the list.
        if (deletePos >= 0 && deletePos < commentList.size()) {
            commentList.remove(deletePos);
            mBean.setPostCount(mBean.getPostCount() - 1);
            commentNum.setText("评论 " + mBean.getPostCount());
            commentAdapter.notifyDataSetChanged();
        }
        deletePos = -1;
        showToast("删除成功！", 2);
    }

    @Override
    public void deleteError(String message) {
        deletePos = -1;
        showToast(message, 2);
    }

    @Override
    public void deleteTopicSuccess() {
        showToast("删除成功！", 2);
        // The bus event carries the post's ID so other lists can refresh before this screen
        // closes.
        BusFactory.getBus().post(new Event.circleRefresh(mBean.getId()));
        finish();
    }

    @Override
    public void deleteTopicError(String message) {
        showToast(message, 2);
    }

    @Override
    public void checkPass() {
        // Reached only through checkShield from the chat button, which runs only once mBean and
        // its user are set.
        Router.build("circle_messages").with("dstusername", mBean.getUser().getUsername()).go(this);
    }

    @Override
    public void checkUnPass(String message) {
        showToast(message, 2);
    }
}
