/*
 * Shows one scoop report in detail: a header with title, author, time, attention count, status,
 * location and either a picture list or a video cover, followed by a list of follow-up replies.
 * onCreate binds the views, builds the header and both adapters, then asks ScoopDetailPresenter
 * for the detail using the id from the intent. The presenter answers through setDetail, setError
 * or setNetError, and each of these switches the LoadingLayout mask. The attention button calls
 * ScoopItemPresenter, whose results return in setAddAttention and setCancelAttention and are
 * posted on the event bus. The activity stays on that bus from onCreate to onDestroy and fetches
 * the detail again on each login message.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.MShareBoard;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.MediaManager;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoopDetailActivity extends BaseActivity implements ScoopDetailContract.ScoopDetailView, ScoopItemContract.ScoopItemView {

    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_mask)
    LoadingLayout layoutMask;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.like_btn)
    TextView likeBtn;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Header views that ButterKnife does not bind; initView looks them up in the inflated header,
     * so they stay null until initView has run.
     */
    ImageView videoCover;
    TextView mTitle;
    TextView summary;
    TextView author;
    TextView publishDate;
    TextView status;
    TextView likeNum;
    TextView location;

    RelativeLayout contentLayout;
    RecyclerView picRecycler;
    RelativeLayout videoLayout;

    /**
     * Detail presenter; it is created in onCreate before the first fetch and reused by reload and
     * by login messages.
     */
    private ScoopDetailPresenter mPresenter;
    /**
     * Handles add and cancel attention; its results come back through setAddAttention and
     * setCancelAttention.
     */
    private ScoopItemPresenter itemPresenter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private CommonAdapter commonAdapter;

    /**
     * Report id from the "id" intent extra, or 0 when the extra is missing; every fetch sends it
     * as a string.
     */
    private int brokeId;
    /**
     * Backing list of the reply adapter, which holds this same instance, so setDetail clears and
     * refills it in place instead of replacing it.
     */
    private List<ScoopListBean.TrackRecords> mDataList = new ArrayList<>();
    /**
     * Last detail loaded, or null until the first successful setDetail; the share button checks
     * it, and the attention handlers read and update it.
     */
    private ScoopListBean mBean;
    /**
     * Backing list of the header's picture adapter, refilled in place for the same reason as
     * mDataList.
     */
    private List<ScoopListBean.ScoopImage> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop_detail);
        // The light status bar flag needs API 23, so older devices skip the whole block and keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 设置状态栏底色白色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // 设置状态栏字体黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must come before initView and setListener because both use the bound fields.
        ButterKnife.bind(this);
        // Registration lets getMessage receive login messages; onDestroy unregisters.
        BusFactory.getBus().register(this);
        mPresenter = new ScoopDetailPresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        brokeId = getIntent().getIntExtra("id", 0);
        initView();
        setListener();
        // The mask stays in the Loading state set by initView until the presenter calls back.
        mPresenter.getDetail(brokeId + "");
    }

    private void initView() {
        layoutMask.setStatus(LoadingLayout.Loading);
        title.setText("详情");
        // The header is inflated against rootLayout for its layout params but is not attached,
        // because the wrapper adds it as the list header.
        View header = LayoutInflater.from(this).inflate(R.layout.header_scoop_detail, rootLayout, false);
        mTitle = header.findViewById(R.id.title);
        author = header.findViewById(R.id.author);
        publishDate = header.findViewById(R.id.publish_date);
        likeNum = header.findViewById(R.id.like_num);
        contentLayout = header.findViewById(R.id.content_layout);
        summary = header.findViewById(R.id.summary);
        videoLayout = header.findViewById(R.id.video_layout);
        videoCover = header.findViewById(R.id.video_cover);
        location = header.findViewById(R.id.location);
        status = header.findViewById(R.id.status);
        picRecycler = header.findViewById(R.id.picture_recycler);
        picRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field so that setDetail can notify it after refilling picList.
        picRecycler.setAdapter(commonAdapter = new CommonAdapter<ScoopListBean.ScoopImage>(this, R.layout.item_scoop_detail_pic, picList) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean.ScoopImage scoopImage, int position) {
                ResizableImageView cover = holder.getView(R.id.cover);
                Glide.with(ScoopDetailActivity.this)
                        .load(scoopImage.getUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(cover);
            }
        });
        // The wrapper puts the header at position 0 and the replies after it, so list changes must
        // be notified on the wrapper, not on the inner adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(new CommonAdapter<ScoopListBean.TrackRecords>(this, R.layout.item_scoop_detail, mDataList) {

            @Override
            protected void convert(ViewHolder holder, ScoopListBean.TrackRecords trackRecords, int position) {
                // Each record's getTrackRecord() supplies the author, date and text, so it must
                // not be null.
                holder.setText(R.id.reply, trackRecords.getTrackRecord().getAuthor() + "回复：");
                holder.setText(R.id.reply_date, DateUtils.mTranslateDate(trackRecords.getTrackRecord().getCreatetime()));
                holder.setText(R.id.reply_content, trackRecords.getTrackRecord().getContent());
                final LinearLayout recyler = holder.getView(R.id.result_image);
                // Holders are recycled, so images added for an earlier record are removed first;
                // without this, images from several records would pile up in one row.
                recyler.removeAllViewsInLayout();
                if (trackRecords.getImages() == null || trackRecords.getImages().size() == 0) {
                    recyler.setVisibility(View.GONE);
                } else {
                    recyler.setVisibility(View.VISIBLE);
                    // Each image gets a new full-width ImageView with a 10 px bottom margin,
                    // stacked in the vertical LinearLayout.
                    for (int i = 0; i < trackRecords.getImages().size(); i++) {
                        ImageView imageView = new ImageView(ScoopDetailActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 10);
                        recyler.addView(imageView, layoutParams);
                        Glide.with(ScoopDetailActivity.this)
                                .load(trackRecords.getImages().get(i).getUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.cover_large_default)
                                        .error(R.drawable.cover_large_default))
                                .into(imageView);
                    }
                }
            }
        });
        mHeaderAndFooterWrapper.addHeaderView(header);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    private void setListener() {
        layoutMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The reload button shows the loading text until setDetail, setError or
                // setNetError puts the retry text back.
                layoutMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(brokeId + "");
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share board opens only after storage permission is granted; a denial shows
                // the tips dialog instead.
                MPermissionUtils.requestPermissionsResult(ScoopDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // mBean is still null if share is tapped before any detail has loaded, for
                        // example while loading or after an error.
                        if (mBean != null) {
                            new MShareBoard(ScoopDetailActivity.this, brokeId + "", mBean.getBrokeNews().getTitle(), mBean.getBrokeNews().getCoverImgUrl(), mBean.getBrokeNews().getContent(), "18106701", 9).showPopupWindow();
                        } else {
                            Toasty.normal(ScoopDetailActivity.this, "分享内容读取失败，稍后再试！").show();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(ScoopDetailActivity.this);
                    }
                });
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setDetail(final ScoopListBean bean) {
        // Puts back the retry text that onReload replaced, before the mask switches to Success.
        layoutMask.setReloadButtonText("点击重试~~");
        layoutMask.setStatus(LoadingLayout.Success);
        mBean = bean;
        //标题
        if (StringUtils.isEmpty(mBean.getBrokeNews().getTitle())) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(mBean.getBrokeNews().getTitle());
        }
        //显示作者
        if (mBean.getBrokeNews().getIsAnonymous() == 0) {
            author.setText("匿名用户");
        } else {
            author.setText(mBean.getBrokeNews().getAuthor());
        }
        //显示时间
        publishDate.setText(DateUtils.detailDateTranslate(mBean.getBrokeNews().getPublishtime()));
        //显示关注人数
        likeNum.setText(mBean.getAttention() + "人关注");
        // The first button state comes from the server flag; after that, taps decide by the button
        // text.
        if (bean.getIsAttention() == 0) {
            likeBtn.setText("关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_base));
        } else {
            likeBtn.setText("已关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
        }
        // The listener is replaced on each setDetail, so it always acts on the bean just loaded.
        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text alone picks add or cancel, so the texts set here and in
                // setAddAttention and setCancelAttention must match this literal exactly.
                if (likeBtn.getText().toString().equals("关注")) {
                    LoginUtils.checkLogin(ScoopDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // The outcome is delivered to setAddAttention.
                                itemPresenter.addAttention(mBean.getBrokeNews().getId() + "");
                            } else {
                                // When not logged in, shows a toast and opens the login route with
                                // request code 300.
                                showToast("尚未登录或登录已失效！", 4);
                                //判断是否需要进入登陆页面
                                RouterManager.routerLogin(ScoopDetailActivity.this, 300);
                            }
                        }

                        @Override
                        public void error(String errorCode) {
                        }
                    });
                } else {
                    LoginUtils.checkLogin(ScoopDetailActivity.this, new LoginUtils.LoginCallBack() {
                        @Override
                        public void login(boolean isLogin) {
                            if (isLogin) {
                                // The outcome is delivered to setCancelAttention.
                                itemPresenter.cancelAttention(mBean.getBrokeNews().getId() + "");
                            } else {
                                showToast("尚未登录或登录已失效！", 4);
                                //判断是否需要进入登陆页面
                                RouterManager.routerLogin(ScoopDetailActivity.this, 300);
                            }
                        }

                        @Override
                        public void error(String errorCode) {
                        }
                    });
                }
            }
        });
        if (StringUtils.isEmpty(mBean.getBrokeNews().getContent())) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getBrokeNews().getContent());
        }
        if (StringUtils.isEmpty(mBean.getBrokeNews().getAddress())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(mBean.getBrokeNews().getAddress());
        }
        // Only 21 and 22 show a status label, "in progress" in the base colour and "handled" in
        // grey; 23, 2 and any other value hide it.
        switch (mBean.getBrokeNews().getStatus()) {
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
            case 2:
                status.setVisibility(View.GONE);
                break;
            default:
                status.setVisibility(View.GONE);
                break;
        }
        switch (mBean.getBrokeNews().getType()) {
            case 0:
                //图文
                if (mBean.getImages() == null || mBean.getImages().size() <= 0) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    picRecycler.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                    // The list is refilled in place and then notified, because the adapter holds
                    // picList itself.
                    picList.clear();
                    picList.addAll(mBean.getImages());
                    commonAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                //视频
                contentLayout.setVisibility(View.VISIBLE);
                picRecycler.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                final ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
                // When width is greater than height, width is capped at 600 and height is
                // width*9/16: 1280x720 gives 600x337 by integer division, and 400x300 gives
                // 400x225. Otherwise, including equal sizes, height is capped at 600 and width is
                // height*9/16, so 720x1280 gives 337x600. A size of 0 or less falls back to 600.
                if (mBean.getVideoCoverWidth() > mBean.getVideoCoverHeight()) {
                    layoutParams.width = mBean.getVideoCoverWidth() <= 600 && mBean.getVideoCoverWidth() > 0 ? mBean.getVideoCoverWidth() : 600;
                    layoutParams.height = layoutParams.width * 9 / 16;
                } else {
                    layoutParams.height = mBean.getVideoCoverHeight() <= 600 && mBean.getVideoCoverHeight() > 0 ? mBean.getVideoCoverHeight() : 600;
                    layoutParams.width = layoutParams.height * 9 / 16;
                }
                videoCover.setLayoutParams(layoutParams);
                Glide.with(this)
                        .load(mBean.getBrokeNews().getCoverImgUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.video_list_portrait_default)
                                .placeholder(R.drawable.video_list_portrait_default))
                        .into(videoCover);

                // Tapping the cover opens the video route with the video URL and the cover URL.
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("video_empty_control")
                                .with("IntentKey_VideoUrl", mBean.getBrokeNews().getUrl())
                                .with("IntentKey_VideoCover", mBean.getBrokeNews().getCoverImgUrl())
                                .go(ScoopDetailActivity.this);
                    }
                });
                break;
            // Any type other than 0 or 1 hides the content area.
            default:
                contentLayout.setVisibility(View.GONE);
                break;
        }
        // getTrackRecords() must not be null, since addAll throws on null; the wrapper is notified
        // so the header and all reply rows bind again.
        mDataList.clear();
        mDataList.addAll(mBean.getTrackRecords());
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String info) {
        layoutMask.setReloadButtonText("点击重试~~");
        // The Error state shows the reload button, which calls onReload to fetch again.
        layoutMask.setStatus(LoadingLayout.Error);
        layoutMask.setErrorText(info);
    }

    @Override
    public void setNetError(String info) {
        layoutMask.setReloadButtonText("点击重试~~");
        // Same as setError but with the no-network state and text.
        layoutMask.setStatus(LoadingLayout.No_Network);
        layoutMask.setNoNetworkText(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start; it pairs with the page end in onPause under the same page name.
        StatService.onResume(this);     //页面起始
        StatService.onPageStart(this, "内容详情");
        MobclickAgent.onPageStart("内容详情");
        MobclickAgent.onResume(this);
        ActionLogUtils.getInstance().onResume(this, "brokeDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);     //页面结束
        StatService.onPageEnd(this, "内容详情");
        MobclickAgent.onPageEnd("内容详情");
        MobclickAgent.onPause(this);
        // Releases the shared MediaManager each time the screen is paused.
        MediaManager.getIntance().release();
        ActionLogUtils.getInstance().onPause(this, "brokeDetail");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // Both branches fetch again, so any login or logout reloads the detail with the userName
        // the model now reads.
        if (message != null) {
            if (message.isLogin()) {
                mPresenter.getDetail(brokeId + "");
            } else {
                mPresenter.getDetail(brokeId + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus holds no reference after the
        // activity is destroyed.
        BusFactory.getBus().unregister(this);
    }

    @Override
    public void setAddAttention(boolean isSuccess, String newsId) {
        // On success, the button, the bean's flag and the count are updated locally with no new
        // fetch; the updated bean is posted so other subscribers can sync.
        if (isSuccess) {
            likeBtn.setText("已关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_black_lv1));
            mBean.setIsAttention(1);
            mBean.setAttention(mBean.getAttention() + 1);
            likeNum.setText(mBean.getAttention() + "人关注");
            BusFactory.getBus().post(new Event.refreshMessage(mBean));
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void setCancelAttention(boolean isSuccess, String newsId) {
        // Mirrors setAddAttention: the flag goes to 0, the count drops by one and the bean is
        // posted.
        if (isSuccess) {
            likeBtn.setText("关注");
            likeBtn.setTextColor(getResources().getColor(R.color.global_base));
            mBean.setIsAttention(0);
            mBean.setAttention(mBean.getAttention() - 1);
            likeNum.setText(mBean.getAttention() + "人关注");
            BusFactory.getBus().post(new Event.refreshMessage(mBean));
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
