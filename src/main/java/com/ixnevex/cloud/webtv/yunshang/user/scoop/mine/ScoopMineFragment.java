/*
 * Shows a paged list of the current user's scoop posts inside a pull-to-refresh list, and lets the
 * user follow or unfollow each post. ScoopMinePresenter fetches pages through getMine and reports
 * back through setData, setError, setNetError, setEmpty, showMessage and showLog. brokeId holds
 * the paging cursor. It is reset to "0" for a fresh load and set to the last loaded post's id
 * after each page. ScoopItemPresenter handles follow and unfollow requests, answering through
 * setAddAttention and setCancelAttention. An event-bus subscriber keeps follow counts in step with
 * changes made elsewhere. Setup is deferred to onFristVisible, which must build the views before
 * wiring the listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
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
 * Acts as the view side of two presenters: one for the list pages and one for per-row follow
 * actions. Both presenters receive this fragment in their constructors.
 */
public class ScoopMineFragment extends ActivityBaseFragment implements ScoopMineContract.ScoopMineView, ScoopItemContract.ScoopItemView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    /**
     * Created in onFristVisible, so it is null until the fragment is first shown.
     */
    private ScoopMinePresenter mPresenter;
    private ScoopItemPresenter itemPresenter;
    /**
     * Raw-typed adapter built in initView over mDataList. setListener and every result callback
     * use it, so it must exist before they run.
     */
    private CommonAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so callers mutate it in place and then
     * notify the adapter rather than replacing it.
     */
    private List<ScoopListBean> mDataList;
    /**
     * Paging cursor passed to getMine. It is "0" for a first or refreshed page, and otherwise
     * holds the id of the last post loaded by setData.
     */
    private String brokeId = "0";

    /**
     * Stores the int as a string under "isPrivate". Every getMine call reads it back from the
     * arguments, so newIn(1) makes each request pass "1".
     */
    public static ScoopMineFragment newIn(int isPrivate) {
        ScoopMineFragment fragment = new ScoopMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isPrivate", String.valueOf(isPrivate));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_scoop_topic, container, false);
    }

    @Override
    protected void create() {

    }

    /**
     * Order matters here: the presenters must exist before any callback can reach them, and
     * initView must create mAdapter before setListener attaches the item click listener to it. The
     * first page is then requested with the cursor at "0".
     */
    @Override
    protected void onFristVisible() {
        mPresenter = new ScoopMinePresenter(this);
        itemPresenter = new ScoopItemPresenter(this);
        initView();
        setListener();
        mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * Puts the mask into its loading state before the first request returns, and registers this
     * fragment on the event bus so refreshMessage can receive follow updates.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        // The inflated layout carries a title bar that this list does not use, so it is hidden.
        titleLayout.setVisibility(View.GONE);
        mDataList = new ArrayList<>();
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Blocks interaction with the list while a refresh or a load-more is running, so rows are
        // not tapped while mDataList is being replaced.
        refresh.setDisableContentWhenRefresh(true);
        refresh.setDisableContentWhenLoading(true);
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Binds each post to a row of item_scoop_list. Rows are recycled, so every branch below
        // sets the visibility and listeners of each view it touches. Otherwise state from an
        // earlier post would show through.
        recyclerView.setAdapter(mAdapter = new CommonAdapter<ScoopListBean>(getContext(), R.layout.item_scoop_list, mDataList) {
            @Override
            protected void convert(ViewHolder holder, final ScoopListBean bean, int position) {
                ImageView headIcon = holder.getView(R.id.head_icon);
                TextView nickname = holder.getView(R.id.nickname);
                // When getIsAnonymous() returns 0, the row shows the default scoop head image and
                // the anonymous label. Any other value shows the creator's avatar, cropped to a
                // circle, and the author name.
                if (bean.getBrokeNews().getIsAnonymous() == 0) {
                    Glide.with(getContext())
                            .load(R.drawable.scoop_head_default)
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default))
                            .into(headIcon);
                    nickname.setText("匿名用户");
                } else {
                    Glide.with(getContext())
                            .load(bean.getBrokeNews().getCreatorAvatar())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.comment_head_default)
                                    .error(R.drawable.comment_head_default)
                                    .optionalTransform(new GlideCircleTransform()))
                            .into(headIcon);
                    nickname.setText(bean.getBrokeNews().getAuthor());
                }
                holder.setText(R.id.title, bean.getBrokeNews().getTitle());
                TextView date = holder.getView(R.id.publish_date);
                date.setText(DateUtils.mTranslateDate(bean.getBrokeNews().getPublishtime()));
                // The follower count is shown as a number followed by a label, for example 12
                // followed by the "people following" text.
                holder.setText(R.id.like_num, bean.getAttention() + "人关注");
                TextView like_btn = holder.getView(R.id.like_btn);
                // getIsAttention() of 0 renders the not-yet-followed style with the "follow" text.
                // Any other value renders the followed style.
                if (bean.getIsAttention() == 0) {
                    like_btn.setText("关注");
                    like_btn.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                    like_btn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_on_icon), null, null, null);
                } else {
                    like_btn.setText("已关注");
                    like_btn.setTextColor(getActivity().getResources().getColor(R.color.global_black_lv1));
                    like_btn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.scoop_like_off_icon), null, null, null);

                }
                // A new listener is attached on every bind, so it always captures the bean
                // currently shown in this row.
                like_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses follow or unfollow by the button's current text, which the
                        // branch above set from getIsAttention(). Both paths need a logged-in
                        // user. The visible count changes only when the presenter reports success
                        // through setAddAttention or setCancelAttention.
                        if (like_btn.getText().toString().equals("关注")) {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.addAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                        // Opens the login screen with request code 300. The follow
                                        // action is not retried here, so the user must tap again
                                        // after logging in.
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        } else {
                            LoginUtils.checkLogin(getActivity(), new LoginUtils.LoginCallBack() {
                                @Override
                                public void login(boolean isLogin) {
                                    if (isLogin) {
                                        itemPresenter.cancelAttention(bean.getBrokeNews().getId() + "");
                                    } else {
                                        Toasty.normal(getContext(), "尚未登录或登录已失效！").show();
                                        RouterManager.routerLogin(getActivity(), 300);
                                    }
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }

                    }
                });
                // The board name is wrapped in # signs, and tapping it opens the topic screen with
                // the board id as a string together with its name.
                TextView topic_title = holder.getView(R.id.topic_title);
                topic_title.setText("#" + bean.getBrokePlate().getName() + "#");
                topic_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.build("scoop_topic")
                                .with("id", bean.getBrokePlate().getId() + "")
                                .with("title", bean.getBrokePlate().getName())
                                .go(getContext());
                    }
                });
                TextView summary = holder.getView(R.id.summary);
                // Rows with no text content hide the summary entirely, so no blank line is left.
                if (StringUtils.isEmpty(bean.getBrokeNews().getContent())) {
                    summary.setVisibility(View.GONE);
                } else {
                    summary.setVisibility(View.VISIBLE);
                    summary.setText(bean.getBrokeNews().getContent());
                }

                // Post type selects the media area. Type 0 shows an image grid, type 1 shows a
                // video cover, and any other type hides the media area.
                switch (bean.getBrokeNews().getType()) {
                    case 0:
                        // A null or empty image list falls through to hiding content_layout, so
                        // get(0) below is reached only when at least one image exists.
                        if (bean.getImages() != null && bean.getImages().size() > 0) {
                            holder.setVisible(R.id.content_layout, true);
                            holder.setVisible(R.id.picture_layout, true);
                            holder.setVisible(R.id.video_layout, false);
                            final RoundedImageView pic_one = holder.getView(R.id.pic_one);
                            final RoundedImageView pic_two = holder.getView(R.id.pic_two);
                            final RoundedImageView pic_three = holder.getView(R.id.pic_three);
                            final RelativeLayout three_layout = holder.getView(R.id.pic_three_layout);
                            // At most three tiles are filled. For one or two images the unused
                            // tiles are set INVISIBLE rather than GONE, so they keep their slots
                            // and the tiles shown keep the same size.
                            switch (bean.getImages().size()) {
                                case 1:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.INVISIBLE);
                                    three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext())
                                            .load(bean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    break;
                                case 2:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_layout.setVisibility(View.INVISIBLE);
                                    Glide.with(getContext())
                                            .load(bean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(bean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    break;
                                // With exactly three images, the "+N" counter over the third tile
                                // stays hidden.
                                case 3:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_layout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, false);
                                    Glide.with(getContext())
                                            .load(bean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(bean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(getContext())
                                            .load(bean.images.get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_three);
                                    break;
                                // Four or more images fill the three tiles and show the counter.
                                // The counter holds the total count rather than the extra count,
                                // so five images read "+5".
                                default:
                                    pic_one.setVisibility(View.VISIBLE);
                                    pic_two.setVisibility(View.VISIBLE);
                                    three_layout.setVisibility(View.VISIBLE);
                                    holder.setVisible(R.id.pic_num, true);
                                    Glide.with(getContext())
                                            .load(bean.images.get(0).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_one);
                                    Glide.with(getContext())
                                            .load(bean.images.get(1).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_two);
                                    Glide.with(getContext())
                                            .load(bean.images.get(2).getThumbnailUrl())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.cover_normal_default)
                                                    .error(R.drawable.cover_normal_default))
                                            .into(pic_three);
                                    // Loads thumbnails into the tiles, while getImageList supplies
                                    // full-size URLs to the browser.
                                    holder.setText(R.id.pic_num, "+" + bean.getImages().size());
                                    break;
                            }
                            // Each tile opens the image browser at its own index (0, 1 or 2),
                            // starting from the tapped view over the full image list.
                            pic_one.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_one, 0, getImageList(bean));
                                }
                            });
                            pic_two.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), pic_two, 1, getImageList(bean));
                                }
                            });
                            three_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MNImageBrowser.showImageBrowser(getContext(), three_layout, 2, getImageList(bean));
                                }
                            });
                        } else {
                            // Hides the whole media area when a type 0 post has no images.
                            holder.setVisible(R.id.content_layout, false);
                        }
                        break;
                    // Video posts hide the picture grid and size the cover box from the reported
                    // cover dimensions before loading the cover image.
                    case 1:
                        holder.setVisible(R.id.content_layout, true);
                        holder.setVisible(R.id.picture_layout, false);
                        holder.setVisible(R.id.video_layout, true);
                        ImageView videoCover = holder.getView(R.id.video_cover);
                        ViewGroup.LayoutParams layoutParams = videoCover.getLayoutParams();
                        // For landscape covers, the width is the reported width if it lies in (0,
                        // 600], otherwise 600, and the height is width * 9 / 16 with integer
                        // division. A 1280x720 cover gives width 600 and height 337. A 400x300
                        // cover gives width 400 and height 225.
                        if (bean.getVideoCoverWidth() > bean.getVideoCoverHeight()) {
                            //横长
                            layoutParams.width = (bean.getVideoCoverWidth() <= 600 && bean.getVideoCoverWidth() > 0) ? bean.getVideoCoverWidth() : 600;
                            layoutParams.height = layoutParams.width * 9 / 16;
                        } else {
                            //竖长
                            layoutParams.height = (bean.getVideoCoverHeight() <= 600 && bean.getVideoCoverHeight() > 0) ? bean.getVideoCoverHeight() : 600;
                            // Covers that are portrait or square, including 0x0, take this branch.
                            // The height is capped at 600, or becomes 600 when not positive, and
                            // the width is height * 9 / 16. A 360x640 cover gives height 600 and
                            // width 337.
                            layoutParams.width = layoutParams.height * 9 / 16;
                        }

                        videoCover.setLayoutParams(layoutParams);
                        Glide.with(getContext())
                                .load(bean.getBrokeNews().getCoverImgUrl())
                                .apply(new RequestOptions()
                                        .error(R.drawable.video_list_portrait_default)
                                        .placeholder(R.drawable.video_list_portrait_default))
                                .into(videoCover);
                        // Tapping the video area opens the video player route with the video URL
                        // and cover URL.
                        RelativeLayout videoLayout = holder.getView(R.id.video_layout);
                        videoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.build("video_empty_control")
                                        .with("IntentKey_VideoUrl", bean.getBrokeNews().getUrl())
                                        .with("IntentKey_VideoCover", bean.getBrokeNews().getCoverImgUrl())
                                        .go(getContext());
                            }
                        });
                        break;
                    // Unknown post types show no media at all.
                    default:
                        holder.setVisible(R.id.content_layout, false);
                        break;
                }
                TextView status = holder.getView(R.id.status);
                // Only status 21 (the "processing" label) and 22 (the "processed" label) show a
                // badge. Status 2, 23 and every other value hide it.
                switch (bean.getBrokeNews().getStatus()) {
                    case 21:
                        status.setVisibility(View.VISIBLE);
                        status.setText("处理中");
                        status.setTextColor(getActivity().getResources().getColor(R.color.global_base));
                        break;
                    case 22:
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
                // The address line appears only when the post has a non-empty address.
                TextView location = holder.getView(R.id.location);
                if (StringUtils.isEmpty(bean.getBrokeNews().getAddress())) {
                    location.setVisibility(View.GONE);
                } else {
                    location.setVisibility(View.VISIBLE);
                    location.setText(bean.getBrokeNews().getAddress());
                }
            }
        });
    }

    /**
     * All three reload paths call getMine with the same "isPrivate" argument. They differ only in
     * whether the cursor is reset first.
     */
    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the presenter return the first page. setData is then
                // called with isMore false, so it replaces the list.
                brokeId = "0";
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the cursor that setData left at the last post's id, so the next page
                // continues after it.
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        // The mask's retry button restarts from the first page. Its label switches to a loading
        // text until one of the result callbacks restores the retry label.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                brokeId = "0";
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getMine(brokeId, getArguments().getString("isPrivate"));
            }
        });
        // Opens the post detail with the id taken from mDataList at the clicked position. The id
        // is passed as the id value itself, not as a string. Long clicks return false, so they are
        // not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Router.build("scoop_detail")
                        .with("id", mDataList.get(position).getBrokeNews().getId())
                        .go(getContext());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Handles a page from the presenter. Both the refresh and load-more spinners are finished,
     * because only one of them may be running and the other call has no effect on the outcome
     * here.
     */
    @Override
    public void setData(List<ScoopListBean> list, boolean isMore) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        // A load-more appends to the list, while a first page or refresh clears it first. Either
        // way, the adapter keeps reading the same list instance.
        if (isMore) {
            mDataList.addAll(list);
        } else {
            mDataList.clear();
            mDataList.addAll(list);
        }
        // Advances the cursor to the id of the last post in the page just received, not in the
        // whole list. The next onLoadMore therefore asks for posts after this page.
        brokeId = String.valueOf(list.get(list.size() - 1).getBrokeNews().getId());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both spinners and switches the mask to its error view with the given text. The retry
     * button text is reset so it no longer shows the loading label set by onReload.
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
     * Same as setError, but shows the mask's no-network view.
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
     * Same as setError, but shows the mask's empty view with the given text.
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
     * Ends any running spinner and shows the message as a toast, leaving the mask state unchanged.
     */
    @Override
    public void showMessage(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Toasty.normal(getContext(), msg).show();
    }

    /**
     * Ends any running spinner and writes the message to the log only, with nothing shown to the
     * user.
     */
    @Override
    public void showLog(String msg) {
        refresh.finishLoadMore();
        refresh.finishRefresh();
        Log.i("scoop_topic", msg);
    }

    /**
     * Runs on the main thread because it changes adapter data. It copies the follow flag and
     * follower count from the incoming bean onto every row with the same post id. The loop has no
     * break, so duplicate rows are all updated.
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
     * Builds the full-size URL list in the original image order, so the indices passed by the tile
     * listeners match.
     */
    private ArrayList<String> getImageList(ScoopListBean bean) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            list.add(bean.getImages().get(i).getUrl());
        }
        return list;
    }

    /**
     * On success, finds the first row whose post id equals the parsed id. It adds one to its
     * count, marks it followed and redraws only that row. The id was built as getId() + "" in the
     * click handler, so parseInt gets the same number back. On failure, only a toast is shown and
     * the row is left unchanged.
     */
    @Override
    public void setAddAttention(boolean flag, String id) {
        if (flag) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    int n = mDataList.get(i).getAttention() + 1;
                    mDataList.get(i).setAttention(n);
                    mDataList.get(i).setIsAttention(1);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            Toasty.normal(getContext(), "关注失败，请稍后再试！").show();
        }
    }

    /**
     * Mirror of setAddAttention. On success, the first matching row loses one follower and is
     * marked not followed. A failure leaves the row as it was and shows a toast.
     */
    @Override
    public void setCancelAttention(boolean flag, String id) {
        if (flag) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getBrokeNews().getId() == Integer.parseInt(id)) {
                    // The count is decremented without a lower bound, so a count of 0 would become
                    // -1.
                    int n = mDataList.get(i).getAttention() - 1;
                    mDataList.get(i).setAttention(n);
                    mDataList.get(i).setIsAttention(0);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            Toasty.normal(getContext(), "取关失败，请稍后再试！").show();
        }
    }
}
