/*
 * Shows the school vlog home screen: a grid of up to four themes above a two-column grid of vlogs,
 * with pull-to-refresh and load-more paging. initView builds both adapters and sends the first
 * theme and list requests to the presenter, which answers through setList, setError and setTheme.
 * lastId and lastBoost are the paging cursor, shared by the refresh, reload and load-more
 * listeners and updated in setList. The shoot button offers two choices, recording or picking a
 * local video, and each is gated by runtime permissions and then a login check. A picked video
 * gets a first-frame PNG cover saved under app-specific storage before both paths are routed to
 * the upload screen.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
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
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolHomeActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;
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

public class SchoolVlogFragment extends BaseFragment implements SchoolVlogContract.SchoolVlogView {

    /**
     * mIsPrepared is set once the view is inflated. mIsInited is set by loadData, so lazyLoad acts
     * at most once, and only while the fragment is visible. The network requests themselves are
     * sent from initView.
     */
    private boolean mIsInited, mIsPrepared;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private CommonAdapter<SchoolThemeBean> tagCommonAdapter;
    private CommonAdapter<SchoolVlogBean> commonAdapter;
    @BindView(R.id.tag_recyclerview)
    RecyclerView tagRecyclerview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_name)
    ImageView title;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    /**
     * These lists back the two adapters. They are changed in place and then the matching adapter
     * is notified, so they must never be replaced by new list objects.
     */
    private List<SchoolVlogBean> mDataList = new ArrayList<>();
    private List<SchoolThemeBean> mTagList = new ArrayList<>();
    private SchoolVlogPresenter mPresenter;
    /**
     * Paging cursor: the id and boost of the last vlog received. 0 and 0 request the first page,
     * and refresh and reload reset them to those values.
     */
    private int lastId = 0;
    private int lastBoost = 0;

    /**
     * Chooses the title styling in initView: home style when true, plain white otherwise.
     */
    private boolean isFromHome;
    /**
     * Request code for the video picker, checked in onActivityResult.
     */
    public static final int CHOOSE_VIDEO = 100;
    /**
     * Set by onActivityResult and getPicture. They are also forwarded to the shoot routes, where
     * they are null until a local video has been picked and given a cover.
     */
    private String mVideoPath, mVideoCoverPath;

    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_vlog_home, null);
        ButterKnife.bind(this, view);
        // The presenter is created here, before onActivityCreated calls initView, which already
        // sends requests through it.
        mPresenter = new SchoolVlogPresenter(this);
        mIsPrepared = true;
        return view;
    }

    public static SchoolVlogFragment newInstance(boolean fromHome) {
        SchoolVlogFragment fragment = new SchoolVlogFragment();
        // The flag is stored in a field, not in fragment arguments.
        fragment.setFromHome(fromHome);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener, because setListener attaches click listeners to
        // the adapters that initView creates.
        initView();
        setListener();
        lazyLoad();
    }

    public void lazyLoad() {
        // loadData runs only when the fragment is visible, its view is inflated and it has not
        // loaded before.
        if (getUserVisibleHint()) {
            if (!mIsPrepared || mIsInited) {
                return;
            }
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
    }

    private void initView() {
        // The loading mask stays up until the first setList or setError call replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        // From home the title gets a drawable background with white icons. Otherwise it gets a
        // white background with dark icons.
        if (isFromHome) {
            titleLayout.setBackgroundResource(R.drawable.school_title_bg);
            backBtn.setImageResource(R.drawable.btn_white_back_default);
            title.setImageResource(R.drawable.school_vlog_title_white);
        } else {
            titleLayout.setBackgroundResource(R.color.white);
            backBtn.setImageResource(R.drawable.btn_back_default);
            title.setImageResource(R.drawable.school_vlog_title_dark);
        }
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        tagRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        tagRecyclerview.setAdapter(tagCommonAdapter = new CommonAdapter<SchoolThemeBean>(getContext(), R.layout.item_school_vlog_home_tag, mTagList) {
            @Override
            protected void convert(ViewHolder holder, final SchoolThemeBean bean, final int position) {
                // The theme name is wrapped in hash marks, for example "Campus" becomes
                // "#Campus#".
                holder.setText(R.id.title, "#" + bean.getName() + "#");
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(SchoolVlogFragment.this).load(bean.getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(commonAdapter = new CommonAdapter<SchoolVlogBean>(getContext(), R.layout.item_school_vlog_home, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final SchoolVlogBean bean, int position) {
                holder.setText(R.id.nickName, bean.getAuthor().getNickName());
                // An untagged vlog gets empty tag text, so a recycled holder cannot keep showing
                // the previous item's tag.
                if (bean.getTag() != null) {
                    holder.setText(R.id.tagName, "#" + bean.getTag().getName() + "#");
                } else {
                    holder.setText(R.id.tagName, "");
                }
                holder.setText(R.id.description, bean.getInfo());
                RoundedImageView cover = holder.getView(R.id.cover);
                RoundedImageView headCover = holder.getView(R.id.head_cover);
                Glide.with(SchoolVlogFragment.this).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.cover_large_default).error(R.drawable.cover_large_default)).into(cover);
                Glide.with(SchoolVlogFragment.this).load(bean.getAuthor().getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headCover);
            }
        });
        // The first theme and list requests are sent here with the cursor still at 0 and 0.
        mPresenter.getTheme();
        mPresenter.getList(lastId, lastBoost);
    }

    private void setListener() {
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Bundle bundle = new Bundle();
                // The whole current list goes to the play screen as a Serializable in a bundle,
                // together with the tapped position, so playback can move through the same items.
                bundle.putSerializable("bean", (Serializable) mDataList);
                Router.build("school_vlog_play").with("list", bundle).with("position", position).go(SchoolVlogFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        tagCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The theme detail screen is opened with the id of the tapped theme from mTagList.
                Router.build("school_vlog_theme_detail").with("tagId", mTagList.get(position).getId()).go(SchoolVlogFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button shows loading text while the request runs. setList and
                // setError set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                // Reload resets the cursor and refetches themes, starting again from the first
                // page.
                lastId = 0;
                lastBoost = 0;
                mPresenter.getTheme();
                mPresenter.getList(lastId, lastBoost);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets the cursor to 0 and 0 and refetches themes as well as the
                // first vlog page.
                lastId = 0;
                lastBoost = 0;
                mPresenter.getTheme();
                mPresenter.getList(lastId, lastBoost);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the cursor left by the last setList, so it requests the page
                // after the last vlog shown.
                mPresenter.getList(lastId, lastBoost);
            }
        });
    }

    @Override
    public void setList(List<SchoolVlogBean> beanList, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // The cursor comes from the last item of this batch and relies on beanList holding at
        // least one item. For example, if a batch ends with id 57 and boost 3, the next load-more
        // sends (57, 3).
        lastId = beanList.get(beanList.size() - 1).getId();
        lastBoost = beanList.get(beanList.size() - 1).getBoost();
        // A load-more result is appended. A refresh result first clears mDataList, so the new
        // first page replaces the old list.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            mDataList.clear();
        }
        mDataList.addAll(beanList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the current list on screen. A failed
        // first page switches the whole mask to its error state.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // With no network the network error image is shown. Otherwise a message containing
            // "暂无" gets the empty-content image, and any other message gets the general error
            // image.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void setTheme(List<SchoolThemeBean> beanList) {
        // A null or empty theme list leaves the current themes on screen.
        if (beanList != null && beanList.size() > 0) {
            mTagList.clear();
            // At most four themes are kept. For example, 7 received shows the first 4, and 3
            // received shows all 3.
            if (beanList.size() < 5) {
                mTagList.addAll(beanList);
            } else {
                for (int i = 0; i < 4; i++) {
                    mTagList.add(beanList.get(i));
                }
            }
            tagCommonAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back_btn, R.id.more, R.id.shoot_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back closes whichever host activity is known, SchoolHomeActivity or
                // SchoolVlogActivity. In any other host it does nothing.
                if (getActivity() instanceof SchoolHomeActivity) {
                    ((SchoolHomeActivity) getActivity()).doFinish();
                } else if (getActivity() instanceof SchoolVlogActivity) {
                    ((SchoolVlogActivity) getActivity()).doFinish();
                }
                break;
            case R.id.more:
                // "More" opens the full theme list screen.
                RouterManager.router("school_vlog_theme_list", this);
                break;
            case R.id.shoot_btn:
                // Two-choice dialog: position 0 records a new video and position 1 picks a local
                // one.
                new SingleChoiceDialog.Builder(getContext()).setTitle("提示", R.color.global_black_lv2).addList(new String[]{"拍摄", "本地视频"}).setCancelTextColor(R.color.global_base).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void OnItemClick(String item, int position) {
                        switch (position){
                            case 0:
                                // Recording needs storage, camera and audio permissions. Login is
                                // checked only after they are granted.
                                AndPermission.with(getContext()).runtime()
                                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                                    @Override
                                                    public void login(boolean login) {
                                                        if (login) {
                                                            // StringUtils.isMi8 chooses between two shoot
                                                            // routes. Both receive the current cover and video
                                                            // paths.
                                                            if (StringUtils.isMi8()) {
                                                                Router.build("school_shoot2").with("cover", mVideoCoverPath).with("video", mVideoPath).go(SchoolVlogFragment.this);
                                                            } else {
                                                                Router.build("school_shoot").with("cover", mVideoCoverPath).with("video", mVideoPath).go(SchoolVlogFragment.this);
                                                            }
                                                        } else {
                                                            // If the user is not logged in, a toast is shown and
                                                            // the login screen is opened.
                                                            showToast("尚未登录或登录已失效！", 4);
                                                            RouterManager.routerLogin(getActivity(), 0);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(String msg) {

                                                    }
                                                });

                                            }
                                        }).start();
                                break;
                            case 1:
                                // Picking a local video needs only storage permission before the
                                // login check.
                                AndPermission.with(getContext()).runtime()
                                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                        .onGranted(new Action<List<String>>() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                                    @Override
                                                    public void login(boolean login) {
                                                        if (login) {
                                                            chooseVideo();
                                                        } else {
                                                            showToast("尚未登录或登录已失效！", 4);
                                                            RouterManager.routerLogin(getActivity(), 0);
                                                        }
                                                    }

                                                    @Override
                                                    public void error(String msg) {

                                                    }
                                                });

                                            }
                                        }).start();
                                break;
                        }
                    }
                }).show();
                break;
        }
    }

    private void chooseVideo() {
        // The picker allows one video, lists only clips between 2 and 180 seconds and hides the
        // camera button. Its result comes back to onActivityResult with CHOOSE_VIDEO.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .imageSpanCount(4)
                .previewVideo(true)
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .videoMaxSecond(3 * 60)// 显示多少秒以内的视频
                .videoMinSecond(2)// 显示多少秒以上的视频
                .videoQuality(1)// 视频录制质量
                .recordVideoSecond(15)// 视频录制秒数
                .forResult(CHOOSE_VIDEO);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_VIDEO) {
            // 视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used.
            if (selectList != null && selectList.size() > 0){
                String path = selectList.get(0).getPath();
                // The cover is cleared before getPicture runs, so a missing file or a failed write
                // leaves it null and skips the upload route. A cover from an earlier pick is never
                // reused.
                mVideoCoverPath = null;
                getPicture(path);
                mVideoPath = path;
                if (mVideoCoverPath != null) {
                    Router.build("school_vlog_upload").with("cover", mVideoCoverPath).with("video", mVideoPath).go(this);
                }
            }
        }
    }

    public void getPicture(String path) {
        // If the file does not exist, a toast is shown and mVideoCoverPath stays null.
        if (new File(path).exists()) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);
            // getFrameAtTime with no argument returns a representative frame from the video, which
            // is used as its cover.
            Bitmap bitmap = media.getFrameAtTime();
            // 创建图片文件存放的文件夹
            File file = new File(AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture");
            if (!file.exists()) {// 判断文件夹是否存在
                file.mkdirs();// 不存在则创建该文件夹
            }
            // A random UUID name gives each pick its own cover file instead of overwriting an
            // earlier one.
            String coverName = UUID.randomUUID().toString() + ".png";
            mVideoCoverPath = AppContext.getApp().getExternalFilesDir(null) + "/chengyang/picture" + File.separator + coverName;
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(mVideoCoverPath);
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure clears the cover path, so onActivityResult does not open the upload
                // screen.
                mVideoCoverPath = null;
                showToast("生成封面图失败", 2);
            }
        } else {
            showToast("视频路径不存在", 2);
        }
    }

}
