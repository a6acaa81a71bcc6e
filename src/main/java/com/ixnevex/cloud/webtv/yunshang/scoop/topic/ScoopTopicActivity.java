/*
 * Shows one topic's scoop posts as a paged, pull-to-refresh list. ScoopTopicPresenter loads each
 * page and calls back into setData or one of the error, network-error and empty handlers; an
 * inline CommonAdapter draws each row from mDataList. The brokeId field is the paging cursor
 * shared by every request: setData stores the last row's id in it, and refresh, reload and login
 * events set it back to "0". Follow and unfollow taps pass through a login check to
 * ScoopItemPresenter, whose results come back to setAddAttention and setCancelAttention, which
 * update the row in place. Event-bus messages can also reload the list or sync a row's follow
 * state. The bus registration made in initView is undone in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideCircleTransform;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both view contracts so that each of the two presenters created in onCreate can call
 * back into this one activity.
 */
public class ScoopTopicActivity extends BaseActivity implements ScoopTopicContract.ScoopTopicView,
        ScoopItemContract.ScoopItemView {

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title)
    TextView mTitle;

    private ScoopItemPresenter itemPresenter;
    private ScoopTopicPresenter mPresenter;

    /**
     * Paging cursor passed unchanged to every getData call; "0" requests the first page. Load-more
     * sends whatever setData last stored here.
     */
    private String brokeId = "0";
    private String title;
    private String topicId;

    /**
     * The adapter is built over this exact list instance, so rows must be changed in place with
     * clear, addAll or set calls, never by assigning a new list.
     */
    private List<ScoopListBean> mDataList;

    private CommonAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_topic);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // white status bar with dark status bar icons
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to happen before initView, which uses the bound views. Both presenters must
        // exist before the first getData call below.
        ButterKnife.bind(this);
        itemPresenter = new ScoopItemPresenter(this);
        mPresenter = new ScoopTopicPresenter(this);
        topicId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initView();
        setListener();
        // The user id is read again from app config before every request, so a login change made
        // since the last request is sent with the next one.
        String userId = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getData(userId, brokeId, topicId);
    }

    private void initView() {
        // The mask stays in its loading state until one of the presenter callbacks switches it to
        // success, error, no network or empty.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration pairs with the unregister call in onDestroy; both @Subscribe handlers run
        // on the main thread.
        BusFactory.getBus().register(this);
        mDataList = new ArrayList<>();
        mTitle.setText(title);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh.setRefreshFooter(footer);
        MaterialHeader header = new MaterialHeader(this);
        refresh.setRefreshHeader(header);
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so convert sets every field and visibility in both directions for
        // each bind. Otherwise a row would keep images, labels or listeners from the post it
        // showed before.
        mAdapter = new CommonAdapter<ScoopListBean>(ScoopTopicActivity.this, R.layout.item_scoop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean bean, int i) {
                ImageView iv = holder.getView(R.id.head_icon);
                TextView nickName = holder.getView(R.id.nickname);

                // An isAnonymous value of 0 shows the bundled default head and a fixed nickname;
                // any other value loads the creator's avatar, cropped by GlideCircleTransform, and
                // shows the author's name.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(ScoopTopicActivity.this).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(iv);
                    nickName.setText("匿名用户");
                } else {
                    Glide.with(ScoopTopicActivity.this).load(bean.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform())).into(iv);
                    nickName.setText(bean.getBrokeNews().getAuthor());
                }

                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                TextView date = holder.getView(R.id.publish_date);
                date.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));

                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                TextView likeBtn = holder.getView(R.id.like_btn);
                // A zero isAttention draws the unfollowed label, base colour and "on" icon; any
                // other value draws the followed label, black colour and "off" icon.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopTopicActivity.this, R.drawable.scoop_like_off_icon), null, null, null);
                }
                // The click decides between follow and unfollow by comparing the button's current
                // text, not the bean, so the literal compared here must stay the same as the one
                // set above. Both paths require login: on failure a toast is shown and the login
                // route opens with request code 300. The server result arrives later in
                // setAddAttention or setCancelAttention.
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (likeBtn.getText().toString().equals("关注")) {
                            LoginUtils.checkLogin(ScoopTopicActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean success) {
                                    if (success) {
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String error) {
                                }
                            });
                        } else {
                            LoginUtils.checkLogin(ScoopTopicActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean success) {
                                    if (success) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopTopicActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String error) {
                                }
                            });
                        }
                    }
                });
                // On this screen the topic label is hidden on every row.
                holder.setVisible(R.id.topic_title, false);

                TextView summary = holder.getView(R.id.summary);

                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                }

                // Type 0 is a picture post and type 1 a video post. Any other type, or a picture
                // post with no images, hides the whole content area.
                int type = bean.getBrokeNews().getType();
                switch (type) {
                    case 0:
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            final RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            final RoundedImageView picThreeView = holder.getView(R.id.pic_three);
                            final RelativeLayout threeLayout = holder.getView(R.id.pic_three_layout);
                            // Up to three thumbnails are drawn. With more, the pic_num badge shows
                            // the total count; for example five images draw three tiles and the
                            // badge reads "+5". The 3-image case hides the badge explicitly
                            // because a recycled row may have it shown.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    // Unused slots are made INVISIBLE rather than GONE, so they
                                    // keep their space in the row and the shown thumbnails keep
                                    // their size.
                                    pic_two.setVisibility(View.INVISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.INVISIBLE);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThreeView);
                                    break;
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    threeLayout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(ScoopTopicActivity.this).load(bean.images.get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(picThreeView);
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }

                            // Each tile opens the browser at its own index over the full-size URL
                            // list. The third tile always opens index 2, even when the badge shows
                            // more images.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, pic_one, 0, getImageList((bean)));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, pic_two, 1, getImageList((bean)));
                                }
                            });
                            threeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(ScoopTopicActivity.this, threeLayout, 2, getImageList((bean)));
                                }
                            });
                        } else {
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1:
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        ImageView video_cover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams lp = video_cover.getLayoutParams();
                        // Landscape covers clamp width to the range 1..600 and set height to
                        // width*9/16. Other covers, including square ones, clamp height the same
                        // way and set width to height*9/16. For example, 1280x720 gives 600x337
                        // and 720x1280 gives 337x600; a zero or negative size falls back to 600.
                        if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {
                            lp.width = (bean.getVideoCoverWidth() <= 600 && bean.getVideoCoverWidth() > 0) ? bean.getVideoCoverWidth() : 600;
                            lp.height = lp.width * 9 / 16;
                        } else {
                            lp.height = (bean.getVideoCoverHeight() <= 600 && bean.getVideoCoverHeight() > 0) ? bean.getVideoCoverHeight() : 600;
                            lp.width = lp.height * 9 / 16;
                        }
                        video_cover.setLayoutParams(lp);
                        Glide.with(ScoopTopicActivity.this).load(bean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default)).into(video_cover);

                        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the "video_empty_control" route with the post's video URL
                                // and cover as extras instead of playing the video inline.
                                Router.build("video_empty_control").with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl()).with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl()).go(ScoopTopicActivity.this);
                            }
                        });
                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }

                TextView status = holder.getView(R.id.status);
                // Status 21 and 22 show a coloured state label; 23 and any other value hide it.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        status.setVisibility(View.VISIBLE);
                        status.setText("已处理");
                        status.setTextColor(getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 23:
                        status.setVisibility(View.GONE);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }
                TextView location = holder.getView(R.id.location);
                // Posts with an empty address hide the location line instead of showing blank
                // text.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        // Refresh resets the cursor to "0" so setData replaces the list. It also stops any playing
        // audio and puts the audio view back to showing its duration, the same steps onPause
        // takes.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                brokeId = "0";
                String userId = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(userId, brokeId, topicId);

                MediaManager manager = MediaManager.getIntance();
                if (manager.isPlay()) {
                    manager.release();
                    manager.getTextView().endAnimation();
                    manager.getTextView().setContent(manager.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        // Load-more continues from the brokeId cursor that setData saved (the last row's id).
        // Pull-to-refresh and reload reset it to "0".
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String userId = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(userId, brokeId, topicId);
            }
        });
        // Reload resets the cursor, and the button text changes while the request runs; every
        // presenter callback below sets the retry text back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                String userId = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getData(userId, brokeId, topicId);
            }
        });
        // Position indexes mDataList directly, since the adapter has no header and draws one row
        // per list entry; the post id is passed to the "scoop_detail" route.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopTopicActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Every callback ends both the refresh and load-more animations, whichever one started the
     * request, so neither indicator is left spinning. With append true the page is added after the
     * existing rows; with false it replaces them.
     */
    @Override
    public void setData(List<ScoopListBean> list, boolean append) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (append) {
            mDataList.addAll(list);
        } else {
            mDataList.clear();
            mDataList.addAll(list);
        }
        // Stores the last row's post id as the cursor for the next load-more; a page whose last
        // post has id 115 makes the next request send "115".
        brokeId = list.get(list.size() - 1).getBrokeNews().getId() + "";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps mDataList as it is and only swaps the mask to its error state with the given text.
     */
    @Override
    public void setError(String error) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(error);
    }

    /**
     * Same handling as setError but shows the mask's no-network state.
     */
    @Override
    public void setNetError(String netError) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(netError);
    }

    /**
     * Same handling again, showing the mask's empty state with the given text.
     */
    @Override
    public void setEmpty(String empty) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(empty);
    }

    /**
     * Shows the message as a toast and leaves the mask state unchanged.
     */
    @Override
    public void showMessage(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, message).show();
    }

    /**
     * Ends the animations and writes the message to the log under the "scoop_topic" tag; nothing
     * is shown to the user.
     */
    @Override
    public void showLog(String message) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Log.i("scoop_topic", message);
    }

    /**
     * A login-state change reloads the first page with the freshly read user id, so follow flags
     * match the current user. Both branches send the same request. A null message sends nothing,
     * but the cursor is still reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        String userId = (String) AppContext.getApp().getConValue("userName");
        brokeId = "0";
        if (loginMessage != null) {
            if (loginMessage.isLogin()) {
                mPresenter.getData(userId, brokeId, topicId);
            } else {
                mPresenter.getData(userId, brokeId, topicId);
            }
        }
    }

    /**
     * Copies the follow flag and count from the event's bean onto every row with the same post id.
     * Unlike setAddAttention, the loop does not stop at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage refreshMessage) {
        if (refreshMessage != null) {
            ScoopListBean bean = refreshMessage.getBean();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == bean.getBrokeNews().getId()) {
                    mDataList.get(i).setIsAttention(bean.getIsAttention());
                    mDataList.get(i).setAttention(bean.getAttention());
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Starts page tracking in both analytics agents under the same page name that onPause ends, so
     * each start has a matching end.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(ScoopTopicActivity.this, "内容话题");
        MobclickAgent.onPageStart("内容话题");
        MobclickAgent.onResume(this);
    }

    /**
     * Stops audio and releases all video players before super.onPause, so playback does not go on
     * after the screen is left.
     */
    @Override
    public void onPause() {
        MediaManager manager = MediaManager.getIntance();
        if (manager.isPlay()) {
            manager.release();
            manager.getTextView().endAnimation();
            manager.getTextView().setContent(manager.getContentBean().getBrokeNews().getAudioDuration());
        }
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);

        StatService.onPageEnd(ScoopTopicActivity.this, "内容话题");
        MobclickAgent.onPageEnd("内容话题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    /**
     * While a video is fullscreen, back only leaves fullscreen and keeps the activity open.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The toolbar back button closes the activity without the fullscreen check that onBackPressed
     * makes.
     */
    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds full-size URLs in the same order as the thumbnails, so a tile's index finds the
     * matching image in the browser.
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        ArrayList<String> strList = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            strList.add(bean.getImages().get(i).getUrl());
        }
        return strList;
    }

    /**
     * The brokeId parameter is the post id given to addAttention; it shadows the paging field,
     * which stays unchanged. On success the first row with that id gets its count raised by one (7
     * becomes 8), its flag set to 1 and only that row redrawn. On failure a toast is shown.
     */
    @Override
    public void setAddAttention(boolean success, String brokeId) {
        if (success) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(brokeId)) {
                    int attention = mDataList.get(i).getAttention();
                    attention++;
                    mDataList.get(i).setAttention(attention);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    /**
     * Mirrors setAddAttention: the matching row's count drops by one (8 becomes 7) and its flag
     * goes to 0, so the row redraws with the follow label again.
     */
    @Override
    public void setCancelAttention(boolean success, String brokeId) {
        if (success) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(brokeId)) {
                    int attention = mDataList.get(i).getAttention();
                    attention--;
                    mDataList.get(i).setAttention(attention);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
