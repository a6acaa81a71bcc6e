/*
 * Shows the detail page of one street: a loading mask, a horizontal album strip, up to four teams,
 * a summary, an address, a score and a tab pager whose tabs come from the loaded data. Setup is
 * lazy: onCreateView inflates and binds once and marks the fragment prepared, and lazyLoad runs
 * initView and setListener only when the fragment is both prepared and visible, whichever comes
 * last. initView asks the presenter for the detail, and the presenter answers through setDetail or
 * setError. setDetail fills the shared lists that the two adapters read and then notifies them.
 * Clicks lead to the image browser, the team screens or an external navigation app.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAlbumBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend.PracticeTrendFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StreetDetailFragment extends BaseFragment implements StreetDetailContract.StreetDetailView {

    /**
     * Tracks where the app bar sits and is updated by the offset listener in setListener;
     * collapsed() and expanded() read it to decide whether to move the bar.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * These ids and the volunteer status are set by newInstance before the fragment is shown. They
     * are passed as extras to the team detail and team list routes, and streetId is the key sent
     * to the presenter.
     */
    private String instId;
    private String streetId;
    private int volStatus;
    private String volId;

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    /**
     * The inflated root is kept across onCreateView calls, so the layout is inflated and bound
     * only once and the same hierarchy is returned again.
     */
    private View view;
    private StreetDetailPresenter mPresenter;
    /**
     * Stays null until the app bar first reports an offset, so collapsed() and expanded() do
     * nothing before then.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * mIsPrepared turns true once the views are bound, and mIsInited turns true on the first
     * loadData so that setup never runs twice.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;
    /**
     * Holds the last detail given to setDetail; the address click needs it for coordinates and
     * does nothing while it is null.
     */
    private PracticeListBean mBean;
    private CommonAdapter commonAdapter;
    /**
     * These backing lists are handed to the adapters. setDetail changes them in place and then
     * notifies, so the adapters must keep these same instances.
     */
    private List<PracticeAlbumBean> mPhotoList = new ArrayList<>();
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    private List<PracticeTeamBean> teamList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_street_detail, null);
            ButterKnife.bind(this, view);
            mPresenter = new StreetDetailPresenter(this);
            // Prepared must be set before lazyLoad runs. Otherwise a fragment that is already
            // visible when created would never load, since no later visibility change may arrive.
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    /**
     * Creates the fragment with its ids set through setters, not arguments; it must be called
     * before the fragment is attached so that initView sees streetId.
     */
    public static StreetDetailFragment newInstance(String streetId, String instId, String volId, int volStatus) {
        StreetDetailFragment detailFragment = new StreetDetailFragment();
        detailFragment.setInstId(instId);
        detailFragment.setVolStatus(volStatus);
        detailFragment.setVolId(volId);
        detailFragment.setStreetId(streetId);
        return detailFragment;
    }

    public void lazyLoad() {
        // All three must hold: visible to the user, views bound and not yet loaded. A visibility
        // hint that arrives before onCreateView fails the prepared check and is retried from
        // onCreateView.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData() {
        // initView must come first because setListener registers on the adapters that initView
        // creates.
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
        // Starts in the loading state, which setDetail or setError later replaces.
        loadMask.setStatus(LoadingLayout.Loading);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        exhibitionRv.setLayoutManager(manager);
        commonAdapter = new CommonAdapter<PracticeAlbumBean>(getActivity(), R.layout
                .item_practice_street_albums, mPhotoList) {
            @Override
            protected void convert(ViewHolder holder, PracticeAlbumBean practiceAlbumBean, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                // Glide, tied to this fragment, loads the thumbnail and shows the default cover
                // while it loads; the full image path is used only when the browser opens.
                Glide.with(StreetDetailFragment.this).load(practiceAlbumBean.getThumbPath()).apply(new RequestOptions
                        ().placeholder(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                        .into(imageView);
            }
        };
        exhibitionRv.setAdapter(commonAdapter);

        teamRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_practice_divider));
        teamRv.addItemDecoration(itemDecoration);

        teamAdapter = new CommonAdapter<PracticeTeamBean>(getActivity(), R.layout.item_practice_street_detail_team,
                teamList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean practiceTeamBean, int position) {
                holder.setText(R.id.title, practiceTeamBean.getName());
                // Each contact line appears only when its value is non-empty, and the whole
                // contact block is hidden when both are empty, so a team with no contact shows
                // just its title.
                if (StringUtils.isNotEmpty(practiceTeamBean.getContactName())) {
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, "负责人：" + practiceTeamBean.getContactName());
                } else {
                    holder.setVisible(R.id.name, false);
                }
                if (StringUtils.isNotEmpty(practiceTeamBean.getContactPhone())) {
                    holder.setVisible(R.id.contact, true);
                    holder.setText(R.id.contact, "联系方式：" + practiceTeamBean.getContactPhone());
                } else {
                    holder.setVisible(R.id.contact, false);
                }
                if (StringUtils.isEmpty(practiceTeamBean.getContactName()) && StringUtils.isEmpty
                        (practiceTeamBean.getContactPhone())) {
                    holder.setVisible(R.id.contact_layout, false);
                } else {
                    holder.setVisible(R.id.contact_layout, true);
                }
            }
        };
        teamRv.setAdapter(teamAdapter);
        // Requested last, after both adapters exist, because the reply fills their lists.
        mPresenter.getDetail(streetId);
    }

    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a busy label on the reload button; setDetail and setError set it back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(streetId);
            }
        });
        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes teamList, which holds at most four teams, so the clicked row
                // maps straight to its team.
                Router.build("practice_team_detail")
                        .with("orgId", teamList.get(position).getId() + "")
                        .with("volId", volId)
                        .with("instId", instId)
                        .go(StreetDetailFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The browser gets the full image path of every album in list order and opens at
                // the tapped position.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    images.add(mPhotoList.get(i).getImagePath());
                }
                MNImageBrowser.showImageBrowser(getContext(), view, position, images);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the vertical offset: 0 when fully expanded, growing more negative as the
                // bar collapses. Example: with a total scroll range of 300, i = -300 gives
                // COLLAPSED and i = -120 gives INTERNEDIATE.
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void setDetail(PracticeListBean practiceListBean) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = practiceListBean;
        // The strip contents are replaced only when albums are present; with none, the card is
        // just hidden.
        if (practiceListBean.getAlbums() != null && practiceListBean.getAlbums().size() > 0) {
            exhibitionLayout.setVisibility(View.VISIBLE);
            mPhotoList.clear();
            mPhotoList.addAll(practiceListBean.getAlbums());
            commonAdapter.notifyDataSetChanged();
        } else {
            exhibitionLayout.setVisibility(View.GONE);
        }

        if (practiceListBean.getOrgs() != null && practiceListBean.getOrgs().size() > 0) {
            teamLayout.setVisibility(View.VISIBLE);
            teamList.clear();
            // Only the first four teams are shown. For example, 6 teams give teamList items 0 to
            // 3, while 3 teams give all three; team_more opens the full list.
            if (practiceListBean.getOrgs().size() < 4) {
                teamList.addAll(practiceListBean.getOrgs());
            } else {
                for (int i = 0; i < 4; i++) {
                    teamList.add(practiceListBean.getOrgs().get(i));
                }
            }
            teamAdapter.notifyDataSetChanged();
        } else {
            teamLayout.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(practiceListBean.getInformation())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(practiceListBean.getInformation());
        } else {
            summary.setVisibility(View.GONE);
        }
        address.setText("地址：" + practiceListBean.getAddress());

        // The custom font from assets is applied to the score each time a detail arrives.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ReductoCondSSK.ttf");
        score.setTypeface(typeface);
        score.setText(practiceListBean.getScore() + "");

        // names and fragments are filled in step so that tab titles line up with pages. An
        // optional content tab comes first when getIsOpenContent() is 1, then one news list per
        // catalog. Example: content open plus 2 catalogs gives 3 tabs, with index 0 the content
        // tab.
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (practiceListBean.getIsOpenContent() == 1) {
            names.add(practiceListBean.getContentName());
            fragments.add(PracticeTrendFragment.newInstance(practiceListBean.getId() + "", false));
        }
        if (practiceListBean.getCatalogs() != null && practiceListBean.getCatalogs().size() > 0) {
            for (int i = 0; i < practiceListBean.getCatalogs().size(); i++) {
                names.add(practiceListBean.getCatalogs().get(i).getCatalogName());
                fragments.add(NewListFragment.newInstance(practiceListBean.getCatalogs().get(i).getCatalogId()));
            }
        }
        // A new adapter is made on each call, so a reload rebuilds the tabs from the new data.
        viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments, names));
        tabLayout.setViewPager(viewPager);
        // Bolding the first title needs at least one tab; with none, there is no title view at
        // index 0.
        if (fragments.size() > 0) {
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        }

    }

    @Override
    public void setError(String message) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // No network takes priority over the message. Otherwise a message containing 暂无 gets the
        // empty-content image and any other message gets the error image, and both show the
        // message text.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    /**
     * Serves the pages and titles built by setDetail by index. Both lists must have the same size,
     * because getCount counts only the fragment list.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> names;

        Adapter(FragmentManager fm, List<Fragment> fragmentList, List<String> names) {
            super(fm);
            this.fragmentList = fragmentList;
            this.names = names;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }

    /**
     * Click handler for three views, wired up through the binding class.
     */
    @OnClick({R.id.address, R.id.exhibition_more, R.id.team_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exhibition_more:
                // Opens the browser at the first image with all album images; this does not depend
                // on mBean.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    images.add(mPhotoList.get(i).getImagePath());
                }
                MNImageBrowser.showImageBrowser(getActivity(), view, 0, images);
                break;
            case R.id.address:
                // Before setDetail has run there are no coordinates, so the tap is ignored.
                if (mBean != null) {
                    try {
                        new CommonDialog.Builder(getActivity())
                                .setTitle("提示", R.color.global_black_lv1)
                                .setMessage("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            // startActivity throws ActivityNotFoundException when
                                            // the target package is not installed, and that is
                                            // turned into a toast asking the user to install the
                                            // app.
                                            goNaviByGaoDeMap(mBean.getLatitude(), mBean.getLongitude(), "0");
                                        } catch (ActivityNotFoundException e) {
                                            showToast("请安装高德地图", 4);
                                        }
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", null, R.color.global_gray_lv2)
                                .show();
                    } catch (ActivityNotFoundException e) {
                        showToast("请安装高德地图", 4);
                    }
                }
                break;
            case R.id.team_more:
                // Opens the full team list with all the street context, while the team detail
                // route sends only ids.
                Router.build("practice_team_list")
                        .with("instId", instId)
                        .with("streetId", streetId)
                        .with("isStreet", true)
                        .with("volId", volId)
                        .with("status", volStatus)
                        .go(this);
                break;
        }
    }

    /**
     * 调用高德地图
     */
    private void goNaviByGaoDeMap(String lat, String lon, String dev) throws ActivityNotFoundException {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory("android.intent.category.DEFAULT");
        // Builds the route-plan URI from this app's name and the destination. For example, lat
        // "30.5", lon "114.3" and dev "0" end in &dlat=30.5&dlon=114.3&dev=0&t=0.
        intent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + getString(R.string.app_name) +
                "&dlat=" + lat + "&dlon=" + lon + "&dev=" + dev + "&t=" + 0));
        // Pinning the package means no other app can take the intent, so a missing package raises
        // ActivityNotFoundException to the caller.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * These views are filled in by the binding class on ButterKnife.bind and cleared on unbind;
     * they are null before onCreateView.
     */
    @BindView(R.id.summary)
    ExpandableTextView summary;
    @BindView(R.id.exhibition_rv)
    RecyclerView exhibitionRv;
    @BindView(R.id.exhibition_layout)
    CardView exhibitionLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.team_rv)
    RecyclerView teamRv;
    @BindView(R.id.team_layout)
    CardView teamLayout;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.address)
    TextView address;

    /**
     * Expands the bar with animation, but only when it is fully collapsed.
     */
    public void collapsed() {
        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(true, true);
        }
    }

    /**
     * Collapses the bar with animation, but only when it is fully expanded.
     */
    public void expanded() {
        if (state == CollapsingToolbarLayoutState.EXPANDED) {
            appBar.setExpanded(false, true);
        }
    }
}
