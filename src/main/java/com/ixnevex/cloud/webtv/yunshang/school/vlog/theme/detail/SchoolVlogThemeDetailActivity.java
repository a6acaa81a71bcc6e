/*
 * Shows one vlog theme as a header (cover, title, summary) above a two-column grid of that theme's
 * vlogs, and lets the user open a vlog in the player or start a new vlog for the theme. init
 * builds the grid and asks the presenter for the first page. The presenter answers through
 * setDetail or setError with a loadMore flag that decides whether the list is replaced or
 * extended. Paging is keyed by lastBoost and lastId, taken from the last item of each page and
 * reset to 0 on pull-to-refresh or reload. Scrolling fades the toolbar in over the header. Picking
 * a local video runs the picker, then cover extraction in getPicture, then the upload screen, with
 * mVideoPath and mVideoCoverPath shared between those steps and the shoot routes.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;
import com.ixnevex.cloud.webtv.yunshang.view.TranslucentScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SchoolVlogThemeDetailActivity extends NewBaseActivity implements SchoolVlogThemeDetailContract.SchoolVlogThemeDetailView, TranslucentScrollView.OnScrollChangedListener {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.scroll_view)
    TranslucentScrollView scrollView;
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;

    /**
     * Paging cursor: the id of the last vlog received so far. Sent as 0 together with lastBoost 0,
     * it requests the first page.
     */
    private int lastId = 0;
    /**
     * Boost value of that same last vlog, sent with lastId so the next page continues after it.
     */
    private int lastBoost = 0;
    /**
     * Theme id from the launching intent, 0 when the extra is absent. It is sent with every fetch
     * and passed on to the player, shoot and upload screens.
     */
    private int tagId;
    private CommonAdapter<SchoolVlogBean> commonAdapter;
    /**
     * Backing list of the grid adapter, changed in place by setDetail. The whole list is also
     * handed to the player on an item click.
     */
    private List<SchoolVlogBean> mDataList = new ArrayList<>();
    private SchoolVlogThemeDetailPresenter mPresenter;
    /**
     * Header heights in pixels, set by initMeasure. Their difference is the scroll distance over
     * which the toolbar fades in.
     */
    private float headerHeight, minHeaderHeight;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_vlog_theme_detail;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .statusBarDarkFont(false)
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void init() {

        // The screen starts behind the loading mask. setDetail switches the mask to Success, and
        // the first-page branch of setError switches it to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new SchoolVlogThemeDetailPresenter(this);

        scrollView.setOnScrollChangedListener(this);

        tagId = getIntent().getIntExtra("tagId", 0);

        setSupportActionBar(toolbar);

        // Fills in the header heights that onScrollChanged divides by.
        initMeasure();

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);

        // Two columns. Each cell uses item_school_vlog_home and shows the author's nickname and
        // avatar, the theme name wrapped in # signs, the description and the cover.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolVlogBean>(SchoolVlogThemeDetailActivity.this, R.layout.item_school_vlog_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, SchoolVlogBean bean, int position) {
                holder.setText(R.id.nickName, bean.getAuthor().getNickName());
                holder.setText(R.id.tagName, "#" + bean.getTag().getName() + "#");
                holder.setText(R.id.description, bean.getInfo());

                RoundedImageView coverView = holder.getView(R.id.cover);
                RoundedImageView headCoverView = holder.getView(R.id.head_cover);

                // Pending or failed loads show the default large cover; the avatar below falls
                // back to the default comment head.
                Glide.with(SchoolVlogThemeDetailActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_large_default)
                                .error(R.drawable.cover_large_default))
                        .into(coverView);

                Glide.with(SchoolVlogThemeDetailActivity.this)
                        .load(bean.getAuthor().getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.comment_head_default)
                                .error(R.drawable.comment_head_default))
                        .into(headCoverView);
            }
        });

        // First page: the cursor is still 0/0 here.
        mPresenter.getDetail(tagId, lastBoost, lastId);

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the retry button; setDetail and setError put the retry
                // label back.
                loadMask.setReloadButtonText("加载中...");
                // Reload starts over from the first page, the same as pull-to-refresh below.
                lastId = 0;
                lastBoost = 0;
                mPresenter.getDetail(tagId, lastBoost, lastId);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastId = 0;
                lastBoost = 0;
                mPresenter.getDetail(tagId, lastBoost, lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more keeps the cursor from the last page, so the request continues after
                // the last vlog shown.
                mPresenter.getDetail(tagId, lastBoost, lastId);
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The full current list goes to the player together with the tapped position, so
                // the player starts at that vlog. mDataList is an ArrayList, so the cast to
                // Serializable holds.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).with("tagId", tagId).go(SchoolVlogThemeDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void setDetail(SchoolVlogThemeDetailBean bean, boolean loadMore) {

        // Any successful response, whether a first page or a further one, hides the mask.
        loadMask.setStatus(LoadingLayout.Success);

        loadMask.setReloadButtonText("点击重试~");

        // loadMore tells which gesture this result answers. Only a non-loadMore result replaces
        // the list and refills the header.
        if (loadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // The list is cleared only here, so a refresh replaces the grid while load-more
            // appends to it.
            mDataList.clear();

            title.setText("#" + bean.getName() + "#");
            toolbarTitle.setText(bean.getName());
            summary.setText(bean.getInfo());

            Glide.with(SchoolVlogThemeDetailActivity.this)
                    .load(bean.getImgUrl())
                    .apply(new RequestOptions()
                            .error(R.drawable.cover_normal_default)
                            .placeholder(R.drawable.cover_normal_default))
                    .into(cover);
        }

        // The cursor advances only when the page has items; an empty page adds nothing and leaves
        // lastId and lastBoost unchanged. Example: a page ending with a vlog of id 57 and boost 3
        // makes the next load-more send lastBoost 3 and lastId 57.
        List<SchoolVlogBean> vlogList = bean.getVlogList();
        if (bean.getVlogList() != null && bean.getVlogList().size() > 0) {
            lastId = vlogList.get(vlogList.size() - 1).getId();
            lastBoost = vlogList.get(vlogList.size() - 1).getBoost();
            mDataList.addAll(vlogList);
        }
        // Called even for an empty page, so a list cleared by a refresh is redrawn.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean loadMore) {

        loadMask.setReloadButtonText("点击重试~");

        // During load-more the grid stays visible and errors appear only as toasts.
        if (loadMore) {
            refresh.finishLoadMore();
            // A missing network takes precedence over the message text. A message containing 暂无 is
            // treated as having no more items.
            if (!NetUtil.isNetworkAvalible(this)) {
                showToast("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                showToast("暂无更多主题！");
            } else {
                showToast(msg);
            }
        } else {
            // On a first page or a refresh, the mask switches to its error view. Its image and
            // text are picked in the same order as above: no network, then empty result, then any
            // other error.
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);

            loadMask.setReloadButtonText("点击重试~");

            if (!NetUtil.isNetworkAvalible(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }

    }

    private void initMeasure() {
        // 210dp is the full header height and 68dp the collapsed one, which gives a fade range of
        // 142dp.
        headerHeight = StringUtils.dip2px(this, 210);
        minHeaderHeight = StringUtils.dip2px(this, 68);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        float scrollY = scrollView.getScrollY(); //scrollY 表示顶部往上部滑出的距离，正数
        float scrollYRange = (headerHeight - minHeaderHeight); //表示的是顶部图片的滑动范围
        float scrollYMax = (scrollYRange - scrollY); //最大滑动减去已经滑动的距离，正数
        // The ratio is clamped at 0, so alpha never exceeds 1. Example with a range of 142dp:
        // scrollY 0 gives ratio 1 and alpha 0 (a transparent toolbar); scrollY 71dp gives ratio
        // 0.5 and alpha 0.5; scrollY 200dp gives a negative ratio, clamped to 0, and alpha 1.
        float scrollRangePercent = Math.max(scrollYMax / scrollYRange, 0);
        float alpha = (1 - scrollRangePercent);
        toolbarLayout.setAlpha(alpha);
    }

    @OnClick({R.id.back, R.id.back_btn, R.id.shoot_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls simply close the screen.
            case R.id.back:
            case R.id.back_btn:
                finish();
                break;
            case R.id.shoot_btn:

                // Two options: index 0 records a new video and index 1 picks one from local
                // storage. Each asks for runtime permissions first, then checks login before going
                // on.
                new SingleChoiceDialog.Builder(SchoolVlogThemeDetailActivity.this)
                        .setTitle("提示", R.color.global_black_lv2)
                        .addList(new String[]{"拍摄", "本地视频"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String text, int position) {
                                if (position == 0) {
                                    // Recording needs storage, camera and microphone permissions.
                                    // Only a granted action is registered, so nothing further
                                    // happens here on denial.
                                    AndPermission.with(SchoolVlogThemeDetailActivity.this)
                                            .runtime()
                                            .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    LoginUtils.checkLogin(SchoolVlogThemeDetailActivity.this, new LoginUtils.LoginCallBack() {
                                                        @Override
                                                        public void login(boolean isLogin) {
                                                            if (isLogin) {
                                                                // StringUtils.isMi8 decides which shoot route is
                                                                // used. Both routes get the same extras, including
                                                                // whatever video and cover paths remain from an
                                                                // earlier pick, which may be null.
                                                                if (StringUtils.isMi8()) {
                                                                    Router.build("school_shoot2").with("cover", mVideoCoverPath).with("video", mVideoPath).with("tagId", tagId).go(SchoolVlogThemeDetailActivity.this);
                                                                } else {
                                                                    Router.build("school_shoot").with("cover", mVideoCoverPath).with("video", mVideoPath).with("tagId", tagId).go(SchoolVlogThemeDetailActivity.this);
                                                                }
                                                            } else {
                                                                // When not logged in, the user sees a toast and is
                                                                // then sent to the login screen.
                                                                showToast("尚未登录或登录已失效！");
                                                                RouterManager.routerLogin(SchoolVlogThemeDetailActivity.this, 0);
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String msg) {

                                                        }
                                                    });

                                                }
                                            }).start();
                                } else if (position == 1) {
                                    // Picking a local video needs only the storage permission.
                                    AndPermission.with(SchoolVlogThemeDetailActivity.this)
                                            .runtime()
                                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                            .onGranted(new Action<List<String>>() {
                                                @Override
                                                public void onAction(List<String> data) {
                                                    LoginUtils.checkLogin(SchoolVlogThemeDetailActivity.this, new LoginUtils.LoginCallBack() {
                                                        @Override
                                                        public void login(boolean isLogin) {
                                                            if (isLogin) {
                                                                // The picker's result comes back in onActivityResult
                                                                // under CHOOSE_VIDEO.
                                                                chooseVideo();
                                                            } else {
                                                                showToast("尚未登录或登录已失效！");
                                                                RouterManager.routerLogin(SchoolVlogThemeDetailActivity.this, 0);
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String msg) {

                                                        }
                                                    });
                                                }
                                            }).start();
                                }
                            }
                        })
                        .show();

                break;
        }
    }


    /**
     * Request code that pairs chooseVideo with its result in onActivityResult.
     */
    public static final int CHOOSE_VIDEO = 100;
    /**
     * Path of the last picked video. It is set in onActivityResult and also sent to the shoot
     * routes.
     */
    private String mVideoPath;
    /**
     * Path of the PNG cover written by getPicture. It is null when no cover exists, and in that
     * case the upload route is not opened.
     */
    private String mVideoCoverPath;

    /**
     * 选择视频
     */
    private void chooseVideo() {
        // 进入相册
        PictureSelector.create(SchoolVlogThemeDetailActivity.this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .compress(true)// 是否压缩 true or false
                .videoMinSecond(2)// 视频最短秒数 int
                .videoMaxSecond(180)// 视频最长秒数 int
                .recordVideoSecond(15)//视频秒数录制 int
                .videoQuality(1)
                .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_VIDEO:
                // Only the first item is used, matching the single-selection picker. A null or
                // empty result does nothing.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);

                if (localMedias != null && localMedias.size() > 0) {
                    String videoPath = localMedias.get(0).getPath();
                    // Cleared first so that a cover from an earlier pick can't travel with this
                    // video. getPicture runs synchronously and sets the path only when the PNG was
                    // written.
                    mVideoCoverPath = null;
                    getPicture(videoPath);
                    mVideoPath = videoPath;
                    // The upload screen opens only when a cover exists. A missing file or a failed
                    // write leaves the path null, and the user sees getPicture's toast instead.
                    if (mVideoCoverPath != null) {
                        Router.build("school_vlog_upload").with("cover", mVideoCoverPath).with("video", mVideoPath).with("tagId", tagId).go(this);
                    }
                }

                break;
        }
    }

    /**
     * Takes one frame of the video at videoPath, writes it as a PNG with a random UUID name under
     * the app's external files directory, and leaves its path in mVideoCoverPath.
     */
    public void getPicture(String videoPath) {
        File file = new File(videoPath);
        if (file.exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            // With no time given, the retriever picks a representative frame. A null bitmap makes
            // compress throw, and the catch below turns that into a cleared cover path and a
            // toast.
            Bitmap bitmap = media.getFrameAtTime();

            File myCaptureFile = new File(AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture");
            if (!myCaptureFile.exists()) {
                // mkdirs also creates any missing parent folders on first use.
                myCaptureFile.mkdirs();
            }

            // A fresh UUID on each call keeps earlier covers from being overwritten.
            String name = UUID.randomUUID().toString() + ".png";

            // Assigned before the write and cleared again if writing fails.
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + name;

            try {
                FileOutputStream fos = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so Bitmap.compress ignores the quality value 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                mVideoCoverPath = null;
                showToast("生成封面图失败");
            }
        } else {
            // A nonexistent path leaves mVideoCoverPath null, so onActivityResult does not open
            // the upload screen.
            showToast("视频路径不存在");
        }
    }

}
