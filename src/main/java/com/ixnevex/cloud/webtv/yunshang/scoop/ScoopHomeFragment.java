/*
 * Shows a refreshable list of scoop posts, either across selectable topic tags or for one fixed
 * topic when isSingle is set. Setup is lazy: onCreateView inflates the layout once and marks the
 * fragment prepared, and lazyLoad runs initView and setListener only the first time the fragment
 * is both prepared and visible. In tag mode initView asks the presenter for topics, setTopic
 * builds the tag header and requests posts, and setDatas fills mDataList; in single mode posts are
 * requested straight away for skipTopId. Paging uses a cursor: brokeId holds the id of the last
 * loaded post and is reset to "0" for any fresh load. Follow changes arrive from itemPresenter or
 * the event bus and update rows in place, shifting adapter positions by one when the tag header
 * row sits above the posts.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemContract;
import com.ixnevex.cloud.webtv.yunshang.scoop.itemview.ScoopItemPresenter;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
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
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: ScoopHomePresenter delivers topics and pages of posts,
 * and ScoopItemPresenter reports the result of follow and unfollow requests.
 */
public class ScoopHomeFragment extends BaseFragment implements ScoopHomeContract.ScoopHomeView, ScoopItemContract.ScoopItemView {

    @BindView(R.id.scoop_add_btn)
    ImageView addBtn;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    RecyclerView recyclerView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.my_scoop)
    TextView myScoop;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_divider)
    View divider;
    /**
     * Not bound by ButterKnife; initView takes it from the inflated header layout, so it is null
     * until the first lazy load has run.
     */
    TagFlowLayout mFlowLayout;
    /**
     * Replaced by the presenter's list in setTopic, which puts the "全部" entry at index 0 so tag
     * positions match list indexes. It is also passed to the add screen.
     */
    private List<ScoopTopicBean> mTagList;
    /**
     * Backing list of commonAdapter; changes reach the screen only after a notify call on
     * emptyWrapper.
     */
    private List<ScoopListBean> mDataList;

    /**
     * Cached root view, so a later onCreateView returns the same hierarchy and skips binding and
     * presenter creation.
     */
    private View view;
    private ScoopHomePresenter mPresenter;
    private ScoopItemPresenter itemPresenter;
    /**
     * Outermost adapter set on the RecyclerView. In tag mode its positions include the header row,
     * so data index i is adapter position i + 1.
     */
    private EmptyWrapper emptyWrapper;

    /**
     * True only after a load-more gesture. setDataEmpty reads it to keep the current list instead
     * of showing the empty state.
     */
    private boolean isLoadMore;
    /**
     * Id of the last post in mDataList, sent as the paging cursor; "0" asks for the first page.
     */
    private String brokeId = "0";
    /**
     * Topic used by load-more and login reloads: -1 for the "全部" tag, the selected tag's id
     * otherwise, and skipTopId in single mode.
     */
    private int topicId = 0;
    private int skipTopId = 0;
    /**
     * Position of the selected tag, kept across refreshes so setTopic can select it again when the
     * tag list is rebuilt.
     */
    private int index = 0;
    private boolean isTop = false;
    private boolean isSingle = false;
    private String title;
    private boolean isNew;

    /**
     * Set once the view is inflated and bound; lazyLoad does nothing before that.
     */
    private boolean mIsPrepared;
    /**
     * Set when initView has run, so later visibility changes do not build the list or register
     * listeners a second time.
     */
    private boolean mIsInited;

    /**
     * These setters are meant to be called by newInstance before the fragment is shown. Title,
     * isTop and isNew are read only inside initView, so changing them after the first lazy load
     * has no visible effect.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setSkipTopId(int skipTopId) {
        this.skipTopId = skipTopId;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check makes inflation, binding and presenter creation happen once per fragment
        // instance, even when the view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_scoop_home, null);
            ButterKnife.bind(this, view);
            mPresenter = new ScoopHomePresenter(this);
            itemPresenter = new ScoopItemPresenter(this);
            // Marked prepared before lazyLoad so that a fragment that is already visible at
            // creation loads right here.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // All three checks must pass: visible to the user, view ready, and not yet initialised. A
        // visibility hint that arrives before onCreateView is therefore caught up by the call in
        // onCreateView.
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Set before the work starts so a visibility callback during setup cannot start a second
        // initialisation.
        mIsInited = true;
        initView();
        setListener();
    }

    /**
     * Every overload except the four-argument one forces isNew to false. Overloads without
     * isSingle leave the fragment in tag mode.
     */
    public static ScoopHomeFragment newInstance(String title) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        fragment.setNew(false);
        return fragment;
    }

    public static ScoopHomeFragment newInstance(boolean isSingle, int skipTopId) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setSingle(isSingle);
        fragment.setSkipTopId(skipTopId);
        fragment.setNew(false);
        return fragment;
    }

    public static ScoopHomeFragment newInstance(boolean isSingle, int skipTopId, String title, boolean isNew) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setSingle(isSingle);
        fragment.setSkipTopId(skipTopId);
        fragment.setTitle(title);
        fragment.setNew(isNew);
        return fragment;
    }

    public static ScoopHomeFragment newInstance(String title, boolean isTop) {
        ScoopHomeFragment fragment = new ScoopHomeFragment();
        fragment.setTitle(title);
        fragment.setTop(isTop);
        fragment.setNew(false);
        return fragment;
    }

    /**
     * Can be called before the view exists. lazyLoad then returns early, and onCreateView loads
     * instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 可见
            if (getActivity() instanceof HomeActivity && !isSingle) {
                ((HomeActivity) getActivity()).setBarTextColor(true);
            }
            lazyLoad();
            ActionLogUtils.getInstance().onResume(getActivity(), "brokeHome");
        } else {
            // 不可见
            ActionLogUtils.getInstance().onPause(getActivity(), "brokeHome");
            // Stops any inline video when the page leaves the screen.
            GSYVideoManager.releaseAllVideos();
            // The bar colour is only reset after the view has been prepared. In single mode the
            // host bar is never touched.
            if (mIsPrepared) {
                if (getActivity() instanceof HomeActivity && !isSingle) {
                    ((HomeActivity) getActivity()).setBarTextColor(false);
                }
            }
        }
    }


    private void initView() {
        // The loading mask stays on until one of the presenter callbacks changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        if (isTop) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
        // Registers once, because initView runs once; onDestroy unregisters.
        BusFactory.getBus().register(this);
        mTagList = new ArrayList<>();
        mDataList = new ArrayList<>();
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // This local view is the header holding the tag layout. It shadows the root view field for
        // the rest of this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_scoop_item, null);
        mFlowLayout = view.findViewById(R.id.scoop_tag_layout);

        // Binds one post per row. Rows are recycled, so every branch below sets both the visible
        // and the hidden state of each view it touches.
        CommonAdapter<ScoopListBean> commonAdapter = new CommonAdapter<ScoopListBean>(getContext(), R.layout.item_scoop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, ScoopListBean bean, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickname);
                // When getIsAnonymous is 0, the row shows the default head image and the anonymous
                // label instead of the author's avatar and name.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(getContext()).load(R.drawable.scoop_head_default).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
                    nickname.setText("匿名用户");
                } else {
                    Glide.with(getContext()).load(bean.getBrokeNews().getCreatorAvatar()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).optionalTransform(new GlideCircleTransform())).into(headIcon);
                    nickname.setText(bean.getBrokeNews().getAuthor());
                }
                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                TextView publish_date = holder.getView(R.id.publish_date);
                publish_date.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                TextView likeBtn = holder.getView(R.id.like_btn);
                // The button label also acts as the row's follow state. The click handler below
                // compares against this text to choose between follow and unfollow.
                if (bean.getIsAttention() == 0) {
                    likeBtn.setText("关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    likeBtn.setText("已关注");
                    likeBtn.setTextColor(getActivity().getResources().getColor(R.color.global_black_lv1));
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_off_icon), null, null, null);
                }
                likeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both branches first check login. Only a logged-in user reaches
                        // itemPresenter, and the result comes back through setAddAttention or
                        // setCancelAttention.
                        if (likeBtn.getText().toString().equals("关注")) {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        // Not logged in: shows a toast, then opens login with
                                        // request code 300.
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String errorMessage) {

                                }
                            });
                        } else {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String errorMessage) {

                                }
                            });
                        }

                    }
                });
                // The "#topic#" label shows only in tag mode while index 0, the "全部" tag added in
                // setTopic, is selected.
                if (index == 0 && !isSingle) {
                    holder.setVisible(R.id.topic_title, true);
                } else {
                    holder.setVisible(R.id.topic_title, false);
                }
                TextView topicTitle = holder.getView(R.id.topic_title);
                topicTitle.setText("#" + bean.getBrokePlate().getName() + "#");
                topicTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.build("scoop_topic").with("id", bean.getBrokePlate().getId() + "").with("title", bean.getBrokePlate().getName()).go(getContext());
                    }
                });
                TextView summary = holder.getView(R.id.summary);
                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                }
                // Type 0 is the image layout and type 1 the video layout. Any other type hides the
                // whole content area.
                switch (bean.getBrokeNews().getType()) {
                    case 0:
                        // 图片
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            RoundedImageView pic_three = holder.getView(R.id.pic_three);
                            RelativeLayout pic_three_layout = holder.getView(R.id.pic_three_layout);
                            // Shows up to three thumbnails. The views not needed are set INVISIBLE
                            // rather than GONE.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.INVISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext()).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(getContext()).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    break;
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);
                                    // With exactly three images there is no overflow badge, so
                                    // pic_num is hidden here.
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(getContext()).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(getContext()).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(getContext()).load(bean.getImages().get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_three);
                                    break;
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    pic_three_layout.setVisibility(View.VISIBLE);
                                    // More than three images: the third slot shows a "+N" badge,
                                    // where N is the total count. For example, 5 images show "+5",
                                    // not "+2".
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(getContext()).load(bean.getImages().get(0).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_one);
                                    Glide.with(getContext()).load(bean.getImages().get(1).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_two);
                                    Glide.with(getContext()).load(bean.getImages().get(2).getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default)).into(pic_three);
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;

                            }
                            // Each thumbnail opens the browser at its own index (0, 1, 2) over the
                            // full image URLs from getImageList, not the thumbnail URLs.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_one, 0, getImageList(bean));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_two, 1, getImageList(bean));
                                }
                            });
                            pic_three_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_three_layout, 2, getImageList(bean));
                                }
                            });
                        } else {
                            // A type 0 post with a null or empty image list shows no content area
                            // at all.
                            holder.setVisible(R.id.content_layout, false);
                        }

                        break;
                    case 1:
                        // 视频
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams params = videoCover.getLayoutParams();
                        int width = bean.getVideoCoverWidth();
                        final int height = bean.getVideoCoverHeight();
                        // 按封面宽高比例设置控件尺寸，最大边长 600
                        if (width > height) {
                            params.width = bean.getVideoCoverWidth() <= 600 && bean.getVideoCoverWidth() > 0 ? bean.getVideoCoverWidth() : 600;
                            params.height = params.width * 9 / 16;
                        } else {
                            params.height = bean.getVideoCoverHeight() <= 600 && bean.getVideoCoverHeight() > 0 ? bean.getVideoCoverHeight() : 600;
                            params.width = params.height * 9 / 16;
                        }
                        videoCover.setLayoutParams(params);
                        Glide.with(getContext()).load(bean.getBrokeNews().getCoverImgUrl()).apply(new RequestOptions().error(R.drawable.video_list_portrait_default).placeholder(R.drawable.video_list_portrait_default)).into(videoCover);
                        final RelativeLayout videoLayout = holder.getView(R.id.video_layout);
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the video area opens the player route with the video URL
                                // and cover; nothing plays inline in the row.
                                Router.build("video_empty_control").with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl()).with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl()).go(getContext());
                            }
                        });
                        break;
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }
                TextView status = holder.getView(R.id.status);
                // Only statuses 21 and 22 show a label. Every other value, including 2 and 23,
                // hides it.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        // 处理中
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                        break;
                    case 22:
                        // 已处理
                        status.setVisibility(View.VISIBLE);
                        status.setText("已处理");
                        status.setTextColor(getContext().getResources().getColor(R.color.global_black_lv4));
                        break;
                    case 2:
                        status.setVisibility(View.GONE);
                        break;
                    case 23:
                        status.setVisibility(View.GONE);
                        break;
                    default:
                        status.setVisibility(View.GONE);
                        break;
                }
                TextView location = holder.getView(R.id.location);
                // The location line is hidden for an empty address, so recycled rows do not keep a
                // previous post's address.
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        };

        // Single mode never adds the tag header to the adapter. isNew decides whether a plain
        // white title bar with the given title is shown or the title bar is hidden.
        if (isSingle) {
            if (isNew) {
                titleLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                titleLayout.setBackgroundResource(R.color.white);
                divider.setBackgroundResource(R.color.white);
                view.setVisibility(View.GONE);
                myScoop.setVisibility(View.GONE);
                mTitle.setText(title);
                mTitle.setTextColor(getResources().getColor(R.color.global_black_lv1));
            } else {
                titleLayout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // Without a header wrapper, adapter positions match mDataList indexes directly in
            // single mode.
            emptyWrapper = new EmptyWrapper(commonAdapter);
            emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(emptyWrapper);
        } else {
            divider.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            mTitle.setText(title);
            // Tag mode stacks the adapters as EmptyWrapper over HeaderAndFooterWrapper over
            // commonAdapter. The header takes position 0, which is why later code offsets
            // positions by one.
            HeaderAndFooterWrapper commentWrapper = new HeaderAndFooterWrapper(commonAdapter);
            commentWrapper.addHeaderView(view);
            emptyWrapper = new EmptyWrapper(commentWrapper);
            emptyWrapper.setEmptyView(R.layout.layout_common_emptyview);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(emptyWrapper);
        }
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // In tag mode the click position counts the header row. Position 0 is the header
                // and is ignored, and position p maps to mDataList index p - 1.
                if (isSingle) {
                    Router.build("scoop_detail").with("id", mDataList.get(position).getBrokeNews().getId()).go(getContext());
                    ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                } else {
                    if (position != 0) {
                        Router.build("scoop_detail").with("id", mDataList.get(position - 1).getBrokeNews().getId()).go(getContext());
                        ActionLogUtils.getInstance().onEvent("flowScene", "home", "speciaDetail");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Single mode fetches posts at once for skipTopId from the first page. Tag mode first
        // loads topics, and setTopic then requests the posts.
        if (isSingle) {
            brokeId = "0";
            topicId = skipTopId;
            String username = (String) AppContext.getApp().getConValue("userName");
            mPresenter.getDatas(username, skipTopId + "", brokeId);
        } else {
            mPresenter.getTopic(true);
        }
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //当前brokeId
                brokeId = "0";
                isLoadMore = false;
                if (isSingle) {
                    String username = (String) AppContext.getApp().getConValue("userName");
                    mPresenter.getDatas(username, skipTopId + "", brokeId);
                } else {
                    mPresenter.getTopic(true);
                }
                /*
                 * 下拉刷新，停止播放
                 */
                MediaManager mediaManager = MediaManager.getIntance();
                if (mediaManager.isPlay()){
                    mediaManager.release();
                    mediaManager.getTextView().endAnimation();
                    mediaManager.getTextView().setContent(mediaManager.getContentBean().getBrokeNews().getAudioDuration());
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the brokeId cursor within the current topicId;
                // setDatas then moves the cursor to the new last post.
                isLoadMore = true;
                String username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getDatas(username, topicId + "", brokeId);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry after an error repeats the initial load from the first page. The button
                // shows a loading label until a callback resets it.
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                if (isSingle) {
                    String username = (String) AppContext.getApp().getConValue("userName");
                    mPresenter.getDatas(username, skipTopId + "", brokeId);
                } else {
                    mPresenter.getTopic(true);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button, visible only when isTop is set, posts a finish event on the bus
                // instead of closing the activity itself.
                BusFactory.getBus().post(new Event.finishActivity());
            }
        });
        myScoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterManager.intercepterRouter("scoop_mine", null, -1, getActivity());
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The add screen receives skipTopId as "id" together with the current tag list,
                // including the "全部" entry at index 0.
                bundle.putInt("id", skipTopId);
                bundle.putSerializable("taglist", (Serializable) mTagList);
                RouterManager.intercepterRouter("scoop_add", bundle, -1, getActivity());
            }
        });
    }

    @Override
    public void setTopic(List<ScoopTopicBean> topicList) {
        // The add button becomes visible once topics arrive; setError, setEmpty and setNetError
        // hide it again.
        addBtn.setVisibility(View.VISIBLE);
        mTagList = topicList;
        // Inserted at the front of the presenter's list with id -1, so "全部" is always tag 0 and
        // request topic -1.
        mTagList.add(0, new ScoopTopicBean("全部", -1, 56));
        mFlowLayout.setMaxSelectCount(1);
        mFlowLayout.setAdapter(new TagAdapter<ScoopTopicBean>(mTagList) {

            @Override
            public View getView(FlowLayout parent, int position, ScoopTopicBean scoopTopicBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scoop_home_tag, mFlowLayout, false);
                // The "全部" tag shows its plain name; all real topics are wrapped as "#name#".
                if (position == 0) {
                    tv.setText(scoopTopicBean.getName());
                } else {
                    tv.setText("#" + scoopTopicBean.getName() + "#");
                }
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                /*
                 * 切换话题，停掉正在播放的视频
                 */
                GSYVideoManager.releaseAllVideos();

                // A tag tap always loads the first page by passing "0" directly. brokeId is
                // replaced when setDatas receives the page, and isLoadMore is cleared so an empty
                // result shows the empty state.
                index = position;
                isLoadMore = false;
                topicId = mTagList.get(position).getId();
                String username = (String) AppContext.getApp().getConValue("userName");
                mPresenter.getDatas(username, topicId + "", "0");
                return false;
            }
        });
        // Restores the previous selection after a reload. For example, with index 3 and a new list
        // of "全部" plus two topics, get(3) throws; the catch then falls back to "全部" with topic -1.
        if (index == 0) {
            topicId = -1;
        } else {
            try {
                topicId = mTagList.get(index).getId();
            } catch (Exception e) {
                index = 0;
                topicId = -1;
            }
        }
        mFlowLayout.getAdapter().setSelectedList(index);
        String username = (String) AppContext.getApp().getConValue("userName");
        // The cursor used here is the default "0" on the first load, and it was reset to "0" by
        // refresh or reload before getTopic ran.
        mPresenter.getDatas(username, topicId + "", brokeId);
    }

    @Override
    public void setDatas(List<ScoopListBean> datas, boolean isLoadMore) {
        // Ends both the refresh and load-more indicators, whichever one started the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setStatus(LoadingLayout.Success);
        // The isLoadMore parameter comes from the presenter and can differ from the field. True
        // appends the page; false replaces the whole list.
        if (isLoadMore) {
            mDataList.addAll(datas);
        } else {
            mDataList.clear();
            mDataList.addAll(datas);
        }
        // Moves the paging cursor to the id of the last received post, which requires the page to
        // hold at least one item.
        brokeId = datas.get(datas.size() - 1).getBrokeNews().getId() + "";
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setError(String content) {
        // The setError, setEmpty and setNetError callbacks end only the refresh indicator. They
        // cover the whole page with the mask and hide the add button.
        refresh.finishRefresh();

        addBtn.setVisibility(View.GONE);
        loadMask.setErrorText(content);
        loadMask.setErrorImage(R.drawable.error_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String content) {
        refresh.finishRefresh();

        addBtn.setVisibility(View.GONE);
        loadMask.setErrorText(content);
        loadMask.setErrorImage(R.drawable.empty_content);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String content) {
        refresh.finishRefresh();

        addBtn.setVisibility(View.GONE);
        loadMask.setNoNetworkText(content);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setDataError(String content) {
        // Post-level failures end both indicators and replace the list with the error mask, even
        // during load-more.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        loadMask.setErrorText(content);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setDataEmpty(String content) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        // An empty load-more page keeps the existing rows visible. An empty first page shows the
        // empty mask.
        if (isLoadMore) {
            loadMask.setStatus(LoadingLayout.Success);
        } else {
            loadMask.setEmptyText(content);
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void setDataNetError(String content) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setNoNetworkText(content);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showMessage(String message) {
        refresh.finishRefresh();
        Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast shows only while the fragment is visible and attached, so a page off screen stays
     * silent.
     */
    @Override
    public void showDataMessage(String message) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (getUserVisibleHint()) {
            if (getContext() != null) {
                Toasty.normal(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showLog(String message, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // On load-more the message is only logged. On a fresh load the list is cleared, so rows
        // from the previous topic disappear.
        if (isLoadMore) {
            // 加载更多时只记录日志
            Log.i("load_more", message);
        } else {
            mDataList.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Syncs follow state changed on another screen. Every row with the same post id gets the new
     * flag and count, and positions shift by one in tag mode for the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(Event.refreshMessage event) {
        if (event == null) {
            return;
        }
        ScoopListBean minBean = event.getBean();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getBrokeNews().getId() == minBean.getBrokeNews().getId()) {
                mDataList.get(i).setIsAttention(minBean.getIsAttention());
                mDataList.get(i).setAttention(minBean.getAttention());
                if (isSingle) {
                    emptyWrapper.notifyItemChanged(i);
                } else {
                    emptyWrapper.notifyItemChanged(i + 1);
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event) {
        String username = (String) AppContext.getApp().getConValue("userName");
        if (event == null) {
            return;
        }
        brokeId = "0";
        if (event.isLogin()) {
            // 重新刷新
            mPresenter.getDatas(username, topicId + "", brokeId);
        } else {
            // 退出登录重新刷新
            mPresenter.getDatas(username, topicId + "", brokeId);
        }
    }

    /**
     * The page name "内容首页" used in these analytics calls is the same one closed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(getActivity());
        StatService.onPageStart(getContext(), "内容首页");
        MobclickAgent.onPageStart("内容首页"); //统计页面
        MobclickAgent.onResume(getContext());          //统计时长
    }

    @Override
    public void onPause() {
        /*
         * onPause停止播放
         */
        GSYVideoManager.releaseAllVideos();
        super.onPause();
        StatService.onPause(getActivity());
        StatService.onPageEnd(getContext(), "内容首页");
        MobclickAgent.onPageEnd("内容首页");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment with a transaction also stops video; showing it again does nothing
        // here.
        if (hidden){
            /*
             * 隐藏时，停止播放
             */
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        BusFactory.getBus().unregister(this);
    }

    /**
     * Collects the full image URLs in list order, so the browser's start index 0–2 matches the
     * thumbnail that was tapped.
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            imageList.add(bean.getImages().get(i).getUrl());
        }
        return imageList;
    }

    @Override
    public void setAddAttention(boolean isSuccess, String newsId) {
        // Finds the first row whose id equals the parsed newsId, adds one to its count and marks
        // it followed. For example, a count of 12 becomes 13 and the button then shows "已关注".
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(newsId)) {
                    int number = mDataList.get(i).getAttention();
                    mDataList.get(i).setAttention(number + 1);
                    mDataList.get(i).setIsAttention(1);
                    if (isSingle) {
                        emptyWrapper.notifyItemChanged(i);
                    } else {
                        emptyWrapper.notifyItemChanged(i + 1);
                    }
                    // Stops after the first match, unlike refreshMessage, which updates every row
                    // with that id.
                    return;
                }
            }
        } else {
            showToast("关注失败，请稍后再试！", 4);
        }
    }

    @Override
    public void setCancelAttention(boolean isSuccess, String newsId) {
        // Mirrors setAddAttention: the matching row's count drops by one and its flag returns to
        // 0, so the button shows "关注" again.
        if (isSuccess) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(newsId)) {
                    int number = mDataList.get(i).getAttention();
                    mDataList.get(i).setAttention(number - 1);
                    mDataList.get(i).setIsAttention(0);
                    if (isSingle) {
                        emptyWrapper.notifyItemChanged(i);
                    } else {
                        emptyWrapper.notifyItemChanged(i + 1);
                    }
                    return;
                }
            }
        } else {
            showToast("取关失败，请稍后再试！", 4);
        }
    }
}
