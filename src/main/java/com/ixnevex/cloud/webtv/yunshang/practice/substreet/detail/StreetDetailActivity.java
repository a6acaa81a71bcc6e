/*
 * Shows the detail page for one street entry: an album strip, up to four teams, a summary, an
 * address, a score and a tab pager of content lists. onCreate reads the ids from the intent,
 * builds both lists, wires the listeners and asks the presenter for the detail. The presenter
 * answers through setDetail or setError, which switch the loading mask and fill the shared lists
 * that the adapters were built on. The app-bar offset listener keeps a state flag that collapsed()
 * and expanded() read; the flag stays null until the first offset callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAlbumBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCatalogBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewListFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend.PracticeTrendFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.NetUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡镇详情Activity
 */
public class StreetDetailActivity extends BaseActivity implements StreetDetailContract.StreetDetailView {


    @BindView(R.id.score)
    TextView score;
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
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_error_back)
    ImageView btnErrorBack;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.team_rv)
    RecyclerView teamRv;
    @BindView(R.id.team_layout)
    CardView teamLayout;
    @BindView(R.id.address)
    TextView address;

    /**
     * volId and instId are forwarded unchanged to the team screens; streetId is the key used for
     * every detail request, including reloads.
     */
    private String titleName, streetId, instId, volId;
    /**
     * Read from the "status" extra (default 0) and passed on only to the team list screen.
     */
    private int volStatus;
    private StreetDetailPresenter mPresenter;
    private CommonAdapter commonAdapter;
    private CommonAdapter<PracticeTeamBean> teamAdapter;
    /**
     * The same list object is given to teamAdapter, so setDetail must change it in place and then
     * notify; swapping in a new list would leave the adapter showing the old one.
     */
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    /**
     * Null until the first setDetail, which is why the address click returns early before then.
     */
    private PracticeListBean mBean;
    /**
     * Shared with commonAdapter in the same way as teamList, and also read by both image-browser
     * entry points.
     */
    private List<PracticeAlbumBean> mPhotoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_detail);
        ButterKnife.bind(this);

        // The light status bar flag exists only from API 23, so on older devices the bar keeps its
        // default style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体颜色黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        titleName = getIntent().getStringExtra("title");
        // The rank, search and show screens send instId as "id" and no volId ("0": not a volunteer).
        instId = getIntent().hasExtra("instId") ? getIntent().getStringExtra("instId") : getIntent().getStringExtra("id");
        volId = getIntent().hasExtra("volId") ? getIntent().getStringExtra("volId") : "0";
        streetId = getIntent().getStringExtra("streetId");
        volStatus = getIntent().getIntExtra("status", 0);
        // Views must be bound before this point, and initView must run before setListener because
        // setListener attaches click listeners to the adapters that initView creates; the request
        // is sent last so its reply finds everything ready.
        mPresenter = new StreetDetailPresenter(this);
        initView();
        setListener();
        mPresenter.getDetail(streetId);
    }

    /**
     * Starts in the Loading state with the error back button hidden; setDetail or setError later
     * change both.
     */
    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        btnErrorBack.setVisibility(View.GONE);
        title.setText(titleName);
        setSupportActionBar(toolbar);

        // The album strip scrolls horizontally and cells show thumbnails, while clicks open
        // full-size image paths.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        exhibitionRv.setLayoutManager(layoutManager);
        commonAdapter = new CommonAdapter<PracticeAlbumBean>(this, R.layout.item_practice_street_albums, mPhotoList) {
            @Override
            protected void convert(ViewHolder holder, PracticeAlbumBean item, int position) {
                RoundedImageView imageView = holder.getView(R.id.cover);
                Glide.with(StreetDetailActivity.this).load(item.getThumbPath()).apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(imageView);
            }
        };
        exhibitionRv.setAdapter(commonAdapter);

        teamRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_practice_divider));
        teamRv.addItemDecoration(decoration);
        // Each team row hides the contact and phone lines when their text is empty, and hides the
        // whole contact block only when both are empty.
        teamAdapter = new CommonAdapter<PracticeTeamBean>(this, R.layout.item_practice_street_detail_team, teamList) {
            @Override
            protected void convert(ViewHolder holder, PracticeTeamBean item, int position) {
                holder.setText(R.id.title, item.getName());
                if (StringUtils.isNotEmpty(item.getContactName())) {
                    holder.setVisible(R.id.name, true);
                    holder.setText(R.id.name, "负责人：" + item.getContactName());
                } else {
                    holder.setVisible(R.id.name, false);
                }
                if (StringUtils.isNotEmpty(item.getContactPhone())) {
                    holder.setVisible(R.id.contact, true);
                    holder.setText(R.id.contact, "联系方式：" + item.getContactPhone());
                } else {
                    holder.setVisible(R.id.contact, false);
                }
                if (StringUtils.isEmpty(item.getContactName()) && StringUtils.isEmpty(item.getContactPhone())) {
                    holder.setVisible(R.id.contact_layout, false);
                } else {
                    holder.setVisible(R.id.contact_layout, true);
                }
            }
        };
        teamRv.setAdapter(teamAdapter);
    }

    /**
     * Derived only from the app-bar offset in setListener.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private CollapsingToolbarLayoutState state;

    /**
     * The reload button text is reset to the retry text by both setDetail and setError, so it
     * shows the loading text only while a retry is pending.
     */
    private void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(streetId);
            }
        });

        teamAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes teamList, which holds at most four entries, so it matches
                // the visible row; the id is turned into a string before routing.
                Router.build("practice_team_detail").with("orgId", teamList.get(position).getId() + "").with("volId", volId).with("instId", instId).go(StreetDetailActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // All full-size paths go to the browser so it can page through the whole album,
                // starting at the tapped item.
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    photos.add(mPhotoList.get(i).getImagePath());
                }
                MNImageBrowser.showImageBrowser(StreetDetailActivity.this, view, position, photos);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //根据i 的大小来判断appbar的变化 0 展开 负值需要在根据总的appbar做计算
                if (i == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为关闭
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }

    @Override
    public void setDetail(PracticeListBean bean) {
        btnErrorBack.setVisibility(View.GONE);
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        mBean = bean;
        // A null or empty album list hides the whole exhibition card instead of showing an empty
        // strip.
        if (bean.getAlbums() != null && bean.getAlbums().size() > 0) {
            exhibitionLayout.setVisibility(View.VISIBLE);
            mPhotoList.clear();
            mPhotoList.addAll(bean.getAlbums());
            commonAdapter.notifyDataSetChanged();
        } else {
            exhibitionLayout.setVisibility(View.GONE);
        }
        if (bean.getOrgs() != null && bean.getOrgs().size() > 0) {
            teamLayout.setVisibility(View.VISIBLE);
            teamList.clear();
            //不超过四条维持原样，多余4条显示4条
            if (bean.getOrgs().size() < 4) {
                teamList.addAll(bean.getOrgs());
            } else {
                for (int i = 0; i < 4; i++) {
                    teamList.add(bean.getOrgs().get(i));
                }
            }
            teamAdapter.notifyDataSetChanged();
        } else {
            teamLayout.setVisibility(View.GONE);
        }

        summary.setText(bean.getInformation());
        address.setText("地址：" + bean.getAddress());

        // The font is loaded from assets on every setDetail call and applied only to the score.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ReductoCondSSK.ttf");
        score.setTypeface(typeface);
        score.setText(bean.getScore() + "");
        List<String> name = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // When content is open, its trend tab comes first, then one news tab per catalog; for
        // example, 1 plus 2 catalogs gives 3 tabs with the trend tab at index 0.
        if (bean.getIsOpenContent() == 1) {
            name.add(bean.getContentName());
            fragments.add(PracticeTrendFragment.newInstance(bean.getId() + "", false));
        }
        if (bean.getCatalogs() != null && bean.getCatalogs().size() > 0) {
            for (int i = 0; i < bean.getCatalogs().size(); i++) {
                name.add(bean.getCatalogs().get(i).getCatalogName());
                fragments.add(NewListFragment.newInstance(bean.getCatalogs().get(i).getCatalogId()));
            }
        }
        // A fresh adapter is set on each call, so a reload rebuilds every tab from the new bean.
        viewPager.setAdapter(new Adapter(this.getSupportFragmentManager(), fragments, name));//viewpager加载adapter
        tabLayout.setViewPager(viewPager);
        // Without the guard, an entry with no content and no catalogs would ask for title view 0
        // of an empty tab bar.
        if (!name.isEmpty()) {
            tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void setError(String msg) {
        btnErrorBack.setVisibility(View.VISIBLE);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network always gives the network message; otherwise the server message is
        // shown, with the empty-content image when it contains "暂无" and the error image for any
        // other text.
        if (!NetUtil.isNetworkAvalible(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
            }
            loadMask.setErrorText(msg);
        }
    }

    /**
     * Serves two parallel lists, fragments and their titles; setDetail appends to both together,
     * so they have the same length and getCount may use either.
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
        public Fragment getItem(final int position) {
            return this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }

    @OnClick({R.id.address, R.id.btn_error_back, R.id.exhibition_more, R.id.team_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                if (mBean == null) {
                    return;
                }
                // The confirm button opens navigation to the entry's coordinates; when the target
                // map app is absent, starting the activity throws and a toast is shown instead.
                new CommonDialog.Builder(this).setTitle("提示", R.color.global_black_lv1).setMessage("是否要跳转至高德地图，进行导航？", R.color.global_black_lv2).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            goNaviByGaoDeMap(mBean.getLatitude(), mBean.getLongitude(), "0");
                        } catch (ActivityNotFoundException e) {
                            showToast("请安装高德地图", 4);
                        }
                    }
                }, R.color.global_base).setNegativeButton("取消", null, R.color.global_gray_lv2).show();
                break;
            case R.id.btn_error_back:
                finish();
                break;
            case R.id.exhibition_more:
                // Opens the browser at the first image; it is built from the same list as the
                // strip, so it reflects the latest setDetail.
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < mPhotoList.size(); i++) {
                    photos.add(mPhotoList.get(i).getImagePath());
                }
                MNImageBrowser.showImageBrowser(this, view, 0, photos);
                break;
            case R.id.team_more:
                // Hands on every id and the status so the team list can scope itself to this
                // street.
                Router.build("practice_team_list").with("instId", instId).with("streetId", streetId).with("isStreet", true).with("volId", volId).with("status", volStatus).go(this);
                break;
        }
    }

    /**
     * 调起高德地图进行导航
     */
    private void goNaviByGaoDeMap(String latitude, String longitude, String dev) throws ActivityNotFoundException {
        // Builds a route-planning URI for the latitude and longitude given, with t fixed at 0.
        // Setting the package limits the intent to that single app, so when it is not installed
        // startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder stringBuffer = new StringBuilder(512);
        stringBuffer.append("amapuri://route/plan/?sourceApplication=").append(getString(R.string.app_name))
                .append("&dlat=").append(latitude).append("&dlon=").append(longitude)
                .append("&dev=").append(dev).append("&t=").append(0);

        Uri uri = Uri.parse(stringBuffer.toString());
        intent.setData(uri);
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar home button as back, so it behaves the same as the system back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * appbar已折叠时将其展开
     */
    public void collapsed() {
        // Relies on the flag kept by the offset listener; while it is still null, before any
        // offset callback, neither this method nor expanded() does anything.
        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
            appBar.setExpanded(true, true);
        }
    }

    /**
     * appbar已展开时将其折叠
     */
    public void expanded() {
        if (state == CollapsingToolbarLayoutState.EXPANDED) {
            appBar.setExpanded(false, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause log calls use the same page key so that each visit is paired.
        ActionLogUtils.getInstance().onResume(this, "practiceStreetDetail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceStreetDetail");
    }
}
