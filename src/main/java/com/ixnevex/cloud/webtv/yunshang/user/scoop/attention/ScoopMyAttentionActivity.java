/*
 * Shows a pull-to-refresh, paged list of question posts the signed-in user follows, and lets the
 * user follow or unfollow each one. ScoopMyAttentionPresenter fetches pages by a cursor id kept in
 * brokeId and hands them back through setData or one of the error, empty and message callbacks;
 * ScoopItemPresenter sends follow and unfollow requests, whose results come back through
 * setAddAttention and setCancelAttention. Rows are bound by an inline CommonAdapter over
 * mDataList, which all of these callbacks change before telling the adapter. A bus event reloads
 * from the first page, and onPause stops audio and video playback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.attention;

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
 * Acts as the view for two presenters at once: the paged list presenter and the per-item follow
 * presenter. Both are created in onCreate, and their callbacks refill or patch mDataList on the
 * same adapter.
 */
public class ScoopMyAttentionActivity extends BaseActivity implements ScoopMyAttentionContract.ScoopMyAttentionView, ScoopItemContract.ScoopItemView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Backing list handed to the adapter in initView; rows show its changes only after a notify
     * call on mAdapter.
     */
    private List<ScoopListBean> mDataList;
    /**
     * Kept as the base adapter type so setListener can attach the item click listener and the
     * callbacks can call notifyDataSetChanged or notifyItemChanged.
     */
    private MultiItemTypeAdapter mAdapter;
    private ScoopMyAttentionPresenter mPresenter;
    private ScoopItemPresenter itemPresenter;

    /**
     * Paging cursor sent with each list request: "0" asks for the first page, and after each
     * delivered page it holds the id of that page's last post, so load-more continues after it.
     */
    private String brokeId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every view id bound by ButterKnife below, or binding fails.
        setContentView(R.layout.activity_scoop_topic);
        // The light status bar flag needs API 23; it makes the status bar icons dark so they stay
        // visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding has to run before initView and setListener, because both use the bound views at
        // once.
        ButterKnife.bind(this);
        // Both presenters are created before initView and setListener, whose click handlers call
        // them; the first request goes out only after the listeners are in place.
        itemPresenter = new ScoopItemPresenter(this);
        mPresenter = new ScoopMyAttentionPresenter(this);
        initView();
        setListener();
        // The first request uses the initial cursor "0", so it always fetches the first page.
        mPresenter.getAttention(brokeId);
    }

    private void initView() {
        // The loading mask covers the list until a result callback switches it to Success, Empty,
        // Error or No_Network.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registers for refreshMessage; onDestroy unregisters it.
        BusFactory.getBus().register(this);
        mDataList = new ArrayList<>();

        mTitle.setText("问答关注");

        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same mDataList instance that the callbacks refill, so it is never
        // rebuilt. Each row uses item_scoop_list, and convert sets every view on each bind because
        // RecyclerView reuses holders.
        recyclerView.setAdapter(mAdapter = new CommonAdapter<ScoopListBean>(this, R.layout.item_scoop_list, mDataList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ScoopListBean bean, int position) {
                //显示图片（头像）
                ImageView imgView = holder.getView(R.id.head_icon);
                //显示文字（人名，标题，一句话）
                TextView nameView = holder.getView(R.id.nickname);

                // When getIsAnonymous() is 0, the row gets the default head drawable and a fixed
                // placeholder name; any other value loads the creator's avatar with a circle crop
                // and shows the author name.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(ScoopMyAttentionActivity.this)
                            .load(R.drawable.scoop_head_default)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default))
                            .into(imgView);
                    nameView.setText("匿名用户");
                } else {
                    Glide.with(ScoopMyAttentionActivity.this)
                            .load(bean.getBrokeNews().getCreatorAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default)
                                    .optionalTransform(new GlideCircleTransform()))
                            .into(imgView);
                    nameView.setText(bean.getBrokeNews().getAuthor());
                }

                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                TextView timeView = holder.getView(R.id.publish_date);
                timeView.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));

                // The count label appends a fixed suffix to the raw number, so 12 shows as "12"
                // followed by that suffix.
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                TextView likeBtn = holder.getView(R.id.like_btn);
                // getIsAttention() of 0 draws the button in the unfollowed style with the follow
                // label; any other value draws the followed style. The click handler below reads
                // this label back to decide which request to send.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_on_icon),
                            null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ScoopMyAttentionActivity.this, R.drawable.scoop_like_off_icon),
                            null, null, null);
                }
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The choice comes from the label that convert just set from
                        // getIsAttention(). After a follow or unfollow succeeds, setAddAttention
                        // or setCancelAttention change that flag and rebind the row, so the label
                        // flips.
                        if (likeBtn.getText().toString().equals("关注")) {
                            // A request is sent only if the login check reports a logged-in user;
                            // otherwise a toast is shown and the login screen opens with request
                            // code 300. The follow result arrives later in setAddAttention with
                            // the same id string.
                            LoginUtils.checkLogin(ScoopMyAttentionActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean loginState) {
                                    if (loginState) {
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                }
                            });
                        } else {
                            // Same login gate for unfollowing; the result arrives in
                            // setCancelAttention.
                            LoginUtils.checkLogin(ScoopMyAttentionActivity.this, new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean loginState) {
                                    if (loginState) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(ScoopMyAttentionActivity.this, 300);
                                    }
                                }

                                @Override
                                public void error(String msg) {
                                }
                            });
                        }
                    }
                });

                TextView topic_title = holder.getView(R.id.topic_title);
                // The board name is wrapped in # marks, and tapping it opens the topic screen with
                // the board's id as a string and its name as the title.
                topic_title.setText("#" + bean.getBrokePlate().getName() + "#");
                topic_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("scoop_topic")
                                .with("id", bean.getBrokePlate().getId() + "")
                                .with("title", bean.getBrokePlate().getName())
                                .go(ScoopMyAttentionActivity.this);
                    }
                });

                TextView summary = holder.getView(R.id.summary);
                // The summary is hidden with GONE when the content is empty, so it takes no space
                // in the row.
                if (!StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                } else {
                    summary.setVisibility(View.GONE);
                }

                //type 0图片 1视频
                int type = bean.getBrokeNews().getType();
                switch (type) {
                    case 0:
                        // The image branch runs only when the post has at least one image;
                        // otherwise the whole content area is hidden, as for unknown types.
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            //显示图片
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            final RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            final RoundedImageView pic_three = holder.getView(R.id.pic_three);
                            final RelativeLayout three_pic = holder.getView(R.id.pic_three_layout);
                            // Thumbnail slots are filled by image count: 1 and 2 fill that many
                            // slots, 3 fills all three, and the default case, 4 or more, fills
                            // three and shows a count badge. A size of 0 cannot reach here because
                            // of the check above.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    // Unused slots are set INVISIBLE, not GONE, so they keep their
                                    // place in the row and the visible thumbnails keep a fixed
                                    // size and position.
                                    pic_two.setVisibility(View.INVISIBLE);
                                    three_pic.setVisibility(View.INVISIBLE);

                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_pic.setVisibility(View.INVISIBLE);

                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_pic.setVisibility(View.VISIBLE);
                                    // The badge is hidden here explicitly because a reused holder
                                    // may still show it from an earlier row with four or more
                                    // images.
                                    holder.setVisible(R.id.pic_num, false);

                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_three);
                                    break;

                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_pic.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);

                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(ScoopMyAttentionActivity.this)
                                            .load(bean.getImages().get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_three);
                                    // The badge shows the total image count, not the number left
                                    // over: five images give "+5" while three thumbnails are
                                    // shown.
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }
                            // Each thumbnail opens the image browser at its own index (0, 1 or 2)
                            // over the full-size URL list from getImageList, not over the
                            // thumbnail URLs used here.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_one, 0, getImageList(bean));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, pic_two, 1, getImageList(bean));
                                }
                            });
                            three_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(ScoopMyAttentionActivity.this, three_pic, 2, getImageList(bean));
                                }
                            });
                        } else {
                            //隐藏视图
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    case 1:
                        // Video posts hide the picture area and show a single sized cover that
                        // opens the player when tapped.
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        //视频(竖向，横向，或者方形的时候)--展示高宽比为9:16
                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();

                        int videoCoverWidth = bean.getVideoCoverWidth();
                        int videoCoverHeight = bean.getVideoCoverHeight();
                        int FINAL_VALUE = 600;
                        // The longer side is capped at FINAL_VALUE pixels, or set to it when
                        // non-positive, and the other side is derived at 9:16. A 1280x720 cover
                        // gives width 600 and height 600*9/16 = 337 after integer division;
                        // 400x300 gives 400x225; 720x1280 gives height 600 and width 337. A 0x0
                        // cover takes the else branch and also gets 600 tall by 337 wide.
                        if (videoCoverWidth > videoCoverHeight) {//横向
                            layoutParams.width = (bean.getVideoCoverWidth() > FINAL_VALUE || bean.getVideoCoverWidth() <= 0) ? FINAL_VALUE : bean.getVideoCoverWidth();
                            layoutParams.height = layoutParams.width * 9 / 16;
                        } else {//竖向或者方形
                            layoutParams.height = (bean.getVideoCoverHeight() > FINAL_VALUE || bean.getVideoCoverHeight() <= 0) ? FINAL_VALUE : bean.getVideoCoverHeight();
                            layoutParams.width = layoutParams.height * 9 / 16;
                        }

                        // The changed params must be set back on the view before the image loads,
                        // so the cover is drawn at the computed size.
                        videoCover.setLayoutParams(layoutParams);
                        Glide.with(ScoopMyAttentionActivity.this)
                                .load(bean.getBrokeNews().getCoverImgUrl())
                                .apply(new RequestOptions()
                                        .error(R.drawable.video_list_portrait_default)
                                        .placeholder(R.drawable.video_list_portrait_default))
                                .into(videoCover);
                        RelativeLayout video_layout = holder.getView(R.id.video_layout);
                        video_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The player route gets the video URL and the cover URL as extras;
                                // nothing else from the row is passed.
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl())
                                        .go(ScoopMyAttentionActivity.this);
                            }
                        });
                        break;
                    default:
                        //隐藏视图
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }

                TextView statusView = holder.getView(R.id.status);
                // Only 21 and 22 show a status label, in the base color and a grey; 2, 23 and any
                // other value hide it. Each case sets visibility because holders are reused.
                switch (bean.getBrokeNews().getStatus()) {
                    case 2:
                        statusView.setVisibility(View.GONE);
                        break;
                    case 21:
                        //处理中
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("处理中");
                        statusView.setTextColor(getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        //已处理
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已处理");
                        statusView.setTextColor(getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 23:
                        statusView.setVisibility(View.GONE);
                        break;
                    default:
                        statusView.setVisibility(View.GONE);
                        break;
                }

                TextView addressView = holder.getView(R.id.location);
                // An empty address hides the location line with GONE.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    addressView.setVisibility(View.GONE);
                } else {
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(bean.getBrokeNews().getAddress());
                }
            }
        });
    }

    /**
     * Pull-to-refresh, the mask's reload button and the bus event all reset the cursor to "0"
     * before requesting, while load-more sends the current cursor to get the next page.
     */
    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                brokeId = "0";
                mPresenter.getAttention(brokeId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The cursor is not reset here: it still holds the last id from the previous
                // setData, so the next page follows it.
                mPresenter.getAttention(brokeId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                // The reload button text is set to a loading label until a result callback sets it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getAttention(brokeId);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on a row opens the detail screen with the post id passed as a number, unlike the
        // topic route, which receives a string id.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击item，跳转到问答详情页
                Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(ScoopMyAttentionActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setData(List<ScoopListBean> data, boolean loadMore) {
        // One callback serves refresh and load-more, so both indicators are stopped; stopping one
        // that is not running has no visible effect.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // Success is used once data arrives. setEmpty, setError and setNetError use Empty, Error
        // and No_Network, and initView sets Loading before the first request.
        loadMask.setStatus(LoadingLayout.Success);
        // Puts back the retry label that onReload replaced with a loading label.
        loadMask.setReloadButtonText("点击重试~~");

        // The presenter's loadMore flag decides whether rows are appended or the list is replaced;
        // a refresh clears the old rows first.
        if (loadMore) {
            mDataList.addAll(data);
        } else {
            mDataList.clear();
            mDataList.addAll(data);
        }
        // The new cursor is the last delivered post's id, turned to a string so it can be passed
        // straight to getAttention. For example, a page ending with post 1042 makes the next
        // load-more send "1042".
        brokeId = String.valueOf(data.get(data.size() - 1).getBrokeNews().getId());
        // A full change notice is used because both append and replace can change many rows at
        // once.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String info) {
        // Failures stop both indicators as well, so the list never stays stuck in a refreshing or
        // loading state; the mask then shows the error text over the list.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(info);
    }

    @Override
    public void setNetError(String info) {
        // A network failure uses the mask's No_Network state with the given text instead of the
        // general error state.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(info);
    }

    @Override
    public void setEmpty(String info) {
        // An empty result covers the list with the Empty state; mDataList and brokeId keep their
        // previous values.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(info);
    }

    @Override
    public void showMessage(String msg) {
        // Toast messages also end any running refresh or load-more.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(this, msg).show();
    }

    @Override
    public void showLog(String log) {
        // Log callbacks stop the indicators too, then only write to logcat under the tag shown.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Log.i("scoop_topic", log);
    }

    /**
     * Runs on the main thread, so it can touch presenter-driven UI; any non-null event reloads the
     * first page and resets the cursor to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage event) {
        if (event != null) {
            brokeId = "0";
            mPresenter.getAttention("0");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics SDKs get the same page name here and in onPause, so each page start has a
        // matching end.
        StatService.onResume(this);
        StatService.onPageStart(this, "内容关注");
        MobclickAgent.onPageStart("内容关注");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        MediaManager play = MediaManager.getIntance();
        // Audio playback that is running is released, and its bound text view stops its animation
        // and goes back to showing the post's audio duration.
        if (play.isPlay()) {
            play.release();
            play.getTextView().endAnimation();
            play.getTextView().setContent(play.getContentBean().getBrokeNews().getAudioDuration());
        }
        //视频停止播放
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "内容关注");
        MobclickAgent.onPageEnd("内容关注");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in initView, so no refresh events reach this
        // screen after it is destroyed.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, for example by leaving full screen, the
        // screen stays open; otherwise back finishes as normal.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setAddAttention(boolean state, String id) {
        if (state) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int att = mDataList.get(i).getAttention();
                    mDataList.get(i).setAttention(att + 1);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void setCancelAttention(boolean state, String id) {
        if (state) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int att = mDataList.get(i).getAttention();
                    mDataList.get(i).setAttention(att - 1);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }

    /**
     * Builds the full-size URL list in image order, so the indexes 0 to 2 passed by the thumbnail
     * clicks line up with the first three entries.
     */
    private ArrayList<String> getImageList(ScoopListBean item) {
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < item.getImages().size(); i++) {
            imgList.add(item.getImages().get(i).getUrl());
        }
        return imgList;
    }
}
