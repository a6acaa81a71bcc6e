/*
 * Shows a paged feed of text, image and video posts for one organisation or institution, loaded
 * lazily the first time the fragment is both created and visible. Pull-to-refresh, load-more and
 * the reload button on the loading mask all call the presenter with the shared page counter. The
 * model's answer comes back through setList or setError, which settle the refresh widget and mask,
 * then update mDataList, the list the adapter renders. The page counter moves only on success, so
 * a failed request is retried at the same page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.Image;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineAdapter;
import com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout.NineLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be configured through newInstance, or setOrgId and setTeam, before its first load, since
 * every request reads orgId and isTeam.
 */
public class PracticeTrendFragment extends BaseFragment implements PracticeTrendContract.PracticeTrendView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private List<PracticeTrendBean> mDataList = new ArrayList<>();
    private CommonAdapter<PracticeTrendBean> commonAdapter;
    private PracticeTrendPresenter mPresenter;
    /**
     * Next page to request: starts at 1, reset to 1 by refresh and reload, and raised by one only
     * in setList.
     */
    private int page = 1;
    private String orgId;
    private boolean isTeam = false;
    /**
     * Set once the layout is inflated and bound, so lazyLoad can skip setUserVisibleHint calls
     * that arrive before any views exist.
     */
    private boolean mIsPrepared;
    /**
     * Set on the first load so that later visibility changes don't rebuild the adapter or start
     * another first-page request.
     */
    private boolean mIsInited;
    private View view;

    public void setTeam(boolean team) {
        isTeam = team;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a repeated onCreateView returns the same hierarchy
        // without binding, building a presenter or loading again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_trend, null);
            ButterKnife.bind(this, view);
            mIsPrepared = true;
            mPresenter = new PracticeTrendPresenter(this);
            lazyLoad();
        }
        return view;
    }

    public static PracticeTrendFragment newInstance(String id, boolean isTeam) {
        PracticeTrendFragment fragment = new PracticeTrendFragment();
        fragment.setOrgId(id);
        fragment.setTeam(isTeam);
        return fragment;
    }

    /**
     * Called from onCreateView and from setUserVisibleHint, so the first load happens whichever of
     * the two comes last, and only once.
     */
    public void lazyLoad() {
        if (!getUserVisibleHint() || !mIsPrepared || mIsInited) {
            return;
        }
        loadData();
    }

    private void loadData() {
        // Flagged before initView so a visibility change that arrives during the first load can't
        // start it again.
        mIsInited = true;
        initView();
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void initView() {

        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setEnableLoadMore(true);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps mDataList itself, so setList only has to mutate that list and notify
        // the adapter.
        recycleView.setAdapter(commonAdapter = new CommonAdapter<PracticeTrendBean>(getContext(), R.layout.item_practice_trend, mDataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTrendBean bean, int position) {
                holder.setText(R.id.author, bean.getAuthor());
                holder.setText(R.id.date, DateUtils.practiceTrendFormat(bean.getCreateDate()));
                holder.setText(R.id.content, bean.getContent());
                ImageView videoCover = holder.getView(R.id.video_cover);
                RelativeLayout video_layout = holder.getView(R.id.video_layout);
                ResizableImageView singleImage = holder.getView(R.id.single_image);
                NineLayout nineLayout = holder.getView(R.id.nine_layout);

                // Type 0 is an image post: no images hides all media, one image uses the single
                // view, and two or more use the grid, so a post with three images shows a
                // three-cell grid.
                if (bean.getContentType() == 0) {
                    // Each branch sets every media view explicitly because recycled holders keep
                    // the visibility left by an earlier row.
                    holder.setVisible(R.id.video_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 0) {
                        if (bean.getImgs().size() == 1) {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, true);
                            holder.setVisible(R.id.nine_layout, false);
                            Glide.with(PracticeTrendFragment.this).load(bean.getImgs().get(0).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(singleImage);
                            singleImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The browser opens at index 0, the only image.
                                    List<Image> list = initDatas(bean.getImgs());
                                    ArrayList<String> lists = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        lists.add(list.get(i).getUrl());
                                    }
                                    MNImageBrowser.showImageBrowser(getContext(), v, 0, lists);
                                }
                            });
                        } else {
                            holder.setVisible(R.id.video_layout, false);
                            holder.setVisible(R.id.single_image, false);
                            holder.setVisible(R.id.nine_layout, true);
                            // A new adapter and click listener are set on every bind, so a
                            // recycled grid never keeps the images of its previous row.
                            nineLayout.setGap(10);
                            List<Image> list = initDatas(bean.getImgs());
                            nineLayout.setAdapter(new Adapter(getActivity(), list));
                            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    ArrayList<String> urls = new ArrayList<String>();
                                    // The clicked cell's position is used as the browser's
                                    // starting index into the full list of URLs.
                                    for (int i = 0; i < bean.getImgs().size(); i++) {
                                        urls.add(bean.getImgs().get(i).getUrl());
                                    }
                                    MNImageBrowser.showImageBrowser(getContext(), view, position, urls);
                                }
                            });
                        }
                    } else {
                        holder.setVisible(R.id.video_layout, false);
                        holder.setVisible(R.id.single_image, false);
                        holder.setVisible(R.id.nine_layout, false);
                    }
                } else if (bean.getContentType() == 1) {
                    holder.setVisible(R.id.video_layout, true);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                    if (bean.getImgs() != null && bean.getImgs().size() > 1) {

                        // type 0 marks the cover image; the other entry is the video
                        if (bean.getImgs().get(0).getType() == 0) {
                            Glide.with(PracticeTrendFragment.this).load(bean.getImgs().get(0).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(videoCover);
                            video_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Here entry 0 is the cover and entry 1 the video, and both go
                                    // to the player route.
                                    Router.build("video_empty_control").with("IntentKey_VideoUrl", bean.getImgs().get(1).getUrl()).with("IntentKey_VideoCover", bean.getImgs().get(0).getUrl()).go(PracticeTrendFragment.this);
                                }
                            });
                        } else {
                            Glide.with(PracticeTrendFragment.this).load(bean.getImgs().get(1).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(videoCover);
                            video_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The mirror case: entry 1 is shown as the cover and entry 0
                                    // is played.
                                    Router.build("video_empty_control").with("IntentKey_VideoUrl", bean.getImgs().get(0).getUrl()).with("IntentKey_VideoCover", bean.getImgs().get(1).getUrl()).go(PracticeTrendFragment.this);
                                }
                            });
                        }
                    } else {
                        // With fewer than two entries there is no cover and video pair, so the
                        // video area stays hidden.
                        holder.setVisible(R.id.video_layout, false);
                    }
                } else {
                    // Any other content type shows text only.
                    holder.setVisible(R.id.video_layout, false);
                    holder.setVisible(R.id.single_image, false);
                    holder.setVisible(R.id.nine_layout, false);
                }
            }
        });
        // The first request always asks for page 1, since page has not moved yet.
        mPresenter.getList(orgId, page + "", isTeam);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The reload button text changes while the retry runs; setList and setError set it
                // back.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                mPresenter.getList(orgId, page + "", isTeam);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1; setList then clears the old rows because isloadmore
                // is false.
                page = 1;
                mPresenter.getList(orgId, page + "", isTeam);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: page already points past the last loaded page, so after page 1
                // succeeds page is 2 and "2" is requested.
                mPresenter.getList(orgId, page + "", isTeam);
            }
        });
    }

    @Override
    public void setList(List<PracticeTrendBean> list, boolean isloadmore) {
        loadMask.setReloadButtonText("点击重试~");
        // Load-more keeps the current rows and appends; a first-page result marks the mask as
        // success and replaces every row.
        if (isloadmore) {
            refresh.finishLoadMore();
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            mDataList.clear();
        }
        // Advanced on both paths, so the next load-more asks for the page after the one just
        // shown.
        page++;
        mDataList.addAll(list);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setError(String tips, boolean isloadmore) {
        // page is left unchanged here, so the next load-more retries the page that failed.
        loadMask.setReloadButtonText("点击重试~");
        if (isloadmore) {
            refresh.finishLoadMore();
            // A failed load-more keeps the existing rows and only shows a toast, and only when
            // there is no network.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Without a network the mask shows the network error whatever tips says.
            if (!NetUtil.isNetworkAvalible(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // The model's empty-result message contains this marker, so empty results get the
                // empty-content image while other failures get the error image.
                if (tips.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(tips);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(tips);
                }
            }
        }
    }

    /**
     * Grid adapter over the Image list that NineAdapter holds in its inherited list field; a null
     * list counts as zero cells.
     */
    class Adapter extends NineAdapter {

        Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public String getUrl(int position) {
            // Yields null when getItem finds no list.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view) {
            // Each call builds a fresh ImageView and loads the URL center-cropped with a
            // rounded-corner transform and the default cover as placeholder and error image.
            ImageView imageView = new ImageView(getContext());
            Glide.with(getContext()).load(list.get(position).getUrl()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default).centerCrop().optionalTransform(new GlideRoundTransform(4))).into(imageView);
            return imageView;
        }
    }

    /**
     * Wraps each post image URL in an Image with both numeric arguments set to 0, the form the
     * grid adapter and image browser code here consume.
     */
    private List<Image> initDatas(List<PracticeTrendBean.Images> list) {
        List<Image> lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            lists.add(new Image(list.get(i).getUrl(), 0, 0));
        }
        return lists;
    }
}
