/*
 * Builds the practice home screen from several independent requests made through
 * PracticeNewHomePresenter and fills each block as its result arrives through the view callbacks.
 * loadAll fires the menu, count-data, warning and volunteer requests together. Two results chain
 * into further requests: setData asks for top news with the catalogId it received, and
 * setIsVolunteer asks for the love block with the volunteer id it derived. The phone, volunteer id
 * and status, and catalog id are shared state that onViewClicked passes to the screens it opens.
 * Event-bus messages reload either the love block or everything.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeWarnBean;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView.AutoPollAdapter;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView.AutoPollAdapter2;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView.AutoPollRecyclerView;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act.PracticeHomeActFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.PracticeHomeNewsFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 新时代文明实践首页: counts, menu, top news and warnings, the love (order) block with its two
 * tickers, and the recommended activity / news tabs. Its buttons open the practice screens.
 */
public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.PracticeNewHomeView {
    /**
     * View fields filled by ButterKnife.bind in onCreateView and cleared again by unbind in
     * onDestroy.
     */
    TextView title;
    RelativeLayout titleLayout;
    RecyclerView navigationRv;
    SlidingTabLayout tabLayout;
    PersonalViewPager viewPager;
    SmartRefreshLayout refreshLayout;
    LoadingLayout loadMask;
    TextView teamNum;
    TextView actNum;
    TextView volNum;
    TextView timeNum;
    LinearLayout countLayout;
    SimpleBannerView mBanner;
    SimpleBannerView mBanner1;
    RelativeLayout navigationLayout;
    ImageButton loveEnterBtn;
    ImageButton brandEnterBtn;
    ImageButton mapEnterBtn;
    LinearLayout bottomLayout;
    LinearLayout pagerLayout;
    ImageButton streetEnterBtn;
    ImageButton serviceEnterBtn;
    CardView flipperLayout;
    ViewFlipper viewFlipper;
    CardView warnLayout;
    ViewFlipper warnFlipper;
    RelativeLayout topLayout;
    RelativeLayout headerBg;
    LinearLayout volNumLayout;
    LinearLayout actNumLayout;
    RelativeLayout loveLayout;
    LinearLayout loveDataLayout;
    TextView loveOrder;
    TextView loveWait;
    TextView loveMsg;
    TextView loveMine;
    AutoPollRecyclerView autoRec1;
    AutoPollRecyclerView autoRec2;
    LinearLayout messageLayout;

    private View rootView;
    private Unbinder unbinder;
    private PracticeNewHomePresenter mPresenter;
    private String instId;
    private String mTitle;
    private boolean isTab;
    private String phone;
    /**
     * Empty when the user is not a volunteer or not signed in; otherwise it holds the numeric
     * volunteer id as text.
     */
    private String volId = "";
    private int volStatus = 0;  //0:未报名，1:审核已通过，2:审核中，3:审核未通过，4:已删除
    /**
     * Taken from the last setData; it is null until the first count data arrives, so the study
     * screen opened before then gets no catalog.
     */
    private String catalogId;
    /**
     * Set once the tab pager has been built, so later data goes to the existing tabs over the
     * event bus instead of building new fragments.
     */
    private boolean tabsBuilt;
    /**
     * Shared by reference with the menu adapter; it is changed in place so that
     * notifyDataSetChanged sees the new items.
     */
    private List<PracticeHomeMenuBean> menuList = new ArrayList<>();

    /**
     * @param id    实践机构Id (the menu url)
     * @param title 标题
     * @param isTab true when shown as a tab of the app's home (no back button)
     */
    public static PracticeNewHomeFragment newInstance(String id, String title, boolean isTab) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreateView reads back.
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putBoolean("isTab", isTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so a second call returns the same
        // view, and the binding, bus registration and first load happen once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_new_home, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            instId = getArguments().getString("id");
            mTitle = getArguments().getString("title");
            isTab = getArguments().getBoolean("isTab");
            mPresenter = new PracticeNewHomePresenter(this);
            // Paired with the unregister in onDestroy; the two @Subscribe methods below receive
            // this registration's events.
            BusFactory.getBus().register(this);
            initView();
            loadAll();
        }
        return rootView;
    }

    private void initView() {
        title.setText(StringUtils.isEmpty(mTitle) ? "新时代文明实践" : mTitle);
        // back_btn is looked up directly rather than through a field, and it is hidden when the
        // screen is a home tab.
        rootView.findViewById(R.id.back_btn).setVisibility(isTab ? View.GONE : View.VISIBLE);
        mBanner.setVisibility(View.GONE);
        mBanner1.setVisibility(View.GONE);
        // The mask stays in Loading until setData or setError changes it; no other callback
        // touches it, so only the count request decides whether the page is shown.
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is used. A refresh reruns every request, and only setData and
        // setError end the refresh animation.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAll();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                loadAll();
            }
        });
        navigationRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CommonAdapter<PracticeHomeMenuBean> menuAdapter = new CommonAdapter<PracticeHomeMenuBean>(getContext(), R.layout.item_practice_home_menu, menuList) {
            @Override
            protected void convert(ViewHolder holder, PracticeHomeMenuBean bean, int position) {
                holder.setText(R.id.name, bean.getName());
                Glide.with(getContext()).load(bean.getLogo()).into((ImageView) holder.getView(R.id.logo));
            }
        };
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PracticeHomeMenuBean bean = menuList.get(position);
                // A menu entry opens the generic "adv" route with the entry's name and url and an
                // empty id.
                Router.build("adv").with("title", bean.getName()).with("url", bean.getUrl()).with("id", "").go(PracticeNewHomeFragment.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        navigationRv.setAdapter(menuAdapter);
        // The ticker lists get their layout managers now; their adapters are set only when love
        // data with entries arrives.
        autoRec1.setLayoutManager(new LinearLayoutManager(getContext()));
        autoRec2.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadAll() {
        // The phone is re-read on every load, so a login or logout between loads changes which
        // volunteer and love data are requested.
        phone = (String) AppContext.getApp().getConValue("userName");
        mPresenter.getMenu();
        mPresenter.getData(instId, phone);
        mPresenter.getWarn();
        // The love block needs the volunteer id. With a phone, the request waits for
        // setIsVolunteer to make it; without one, the volunteer state is reset and the block is
        // requested at once with an empty phone and id.
        if (StringUtils.isNotEmpty(phone)) {
            mPresenter.getIsVolunteer(phone);
        } else {
            volId = "";
            volStatus = 0;
            mPresenter.getLoveHome("", "");
        }
    }

    @Override
    public void setData(PracticeNewHomeBean bean) {
        // This response alone ends the refresh and the loading state, even if the other requests
        // are still pending or have failed.
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        teamNum.setText(bean.getOrgCount() + "");
        actNum.setText(bean.getActCount() + "");
        volNum.setText(bean.getVolCount() + "");
        // An empty service time shows as 0 instead of a blank.
        timeNum.setText(StringUtils.isEmpty(bean.getSerTime()) ? "0" : bean.getSerTime());
        catalogId = bean.getCatalogId();
        // Top news is requested only now, because it needs the catalogId carried in this response.
        mPresenter.getTop(catalogId);
        List<com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean> recAct = new ArrayList<>();
        if (bean.getRecAct() != null) {
            recAct.addAll(bean.getRecAct());
        }
        if (!tabsBuilt) {
            tabsBuilt = true;
            List<Fragment> fragments = new ArrayList<>();
            List<String> names = new ArrayList<>();
            names.add("推荐活动");
            names.add("实践动态");
            // The order here fixes the tab order: index 0 is the activity list and index 1 the
            // news list, matched by index with names.
            fragments.add(PracticeHomeActFragment.newInstance(recAct, instId));
            fragments.add(PracticeHomeNewsFragment.newInstance(catalogId));
            viewPager.setAdapter(new Adapter(getChildFragmentManager(), fragments, names));
            tabLayout.setViewPager(viewPager);
        } else {
            // The tabs keep their own list, so each refresh hands them a copy.
            BusFactory.getBus().post(new Event.PracticeHomeActRefresh(new ArrayList<>(recAct)));
            BusFactory.getBus().post(new Event.PracticeHomeNewsRefresh(catalogId));
        }
    }

    @Override
    public void setError(String msg) {
        refreshLayout.finishRefresh();
        // The error mask covers the whole page; its reload listener, set in initView, shows
        // Loading again and reruns loadAll.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~");
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        // The values are reset first, so a null bean or a zero volId leaves the user treated as
        // unregistered instead of keeping values from an earlier load. An unknown status keeps
        // volStatus at 0 while volId is still set. For example, volId 57 with NOT_VERIFY gives
        // volId "57" and volStatus 2.
        volId = "";
        volStatus = 0;
        if (bean != null && bean.getVolId() != 0) {
            volId = bean.getVolId() + "";
            switch (bean.getStatus()) {
                case "PASS":
                    volStatus = 1;
                    break;
                case "NOT_PASS":
                    volStatus = 3;
                    break;
                case "NOT_VERIFY":
                    volStatus = 2;
                    break;
                case "DEL":
                    volStatus = 4;
                    break;
            }
        }
        // The love block is requested only once the volunteer state is known, and with the id just
        // derived.
        mPresenter.getLoveHome(phone, volId);
    }

    @Override
    public void setMenuList(PracticeHomeMenuListBean beans) {
        // A null bean or a null menu empties the list and hides the menu row.
        menuList.clear();
        if (beans != null && beans.getMenu() != null) {
            menuList.addAll(beans.getMenu());
        }
        navigationLayout.setVisibility(menuList.isEmpty() ? View.GONE : View.VISIBLE);
        navigationRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setTop(List<NewsBean> beans) {
        // The card is shown again on every success, because setTopError may have hidden it.
        flipperLayout.setVisibility(View.VISIBLE);
        // Old items are removed first, so a refresh replaces the headlines instead of adding to
        // them.
        viewFlipper.removeAllViews();
        for (NewsBean bean : beans) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_practice_home_flipper, viewFlipper, false);
            tv.setText(bean.getTitle());
            viewFlipper.addView(tv);
        }
        // A single headline stays still; flipping starts only with two or more.
        if (beans.size() > 1) {
            viewFlipper.startFlipping();
        }
    }

    @Override
    public void setTopError() {
        flipperLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLoveData(PracticeLoveHomeBean bean) {
        // Shown again on success because setLoveError hides it.
        loveDataLayout.setVisibility(View.VISIBLE);
        loveOrder.setText(bean.getUserOrderCount() + "");
        loveWait.setText(bean.getUserwaitHanldCount() + "");
        loveMine.setText(bean.getUserReOrderCount() + "");
        final List<PracticeLoveHomeBean.OrderSimple> recList = bean.getRecOrderList();
        if (recList != null && recList.size() > 0) {
            // Each load with entries sets a new adapter and restarts the ticker; a null or empty
            // list leaves the previous ticker as it was.
            AutoPollAdapter adapter = new AutoPollAdapter(getContext(), recList);
            adapter.setOnItemClickListener(new AutoPollAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is taken modulo the list size, so any position maps back onto a
                    // real order; with 3 orders, position 7 opens the order at index 1.
                    openDetail(recList.get(position % recList.size()).getOrId() + "");
                }
            });
            autoRec1.setAdapter(adapter);
            autoRec1.start();
        }
        final List<com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean> relList = bean.getRelOrderList();
        if (relList != null && relList.size() > 0) {
            AutoPollAdapter2 adapter2 = new AutoPollAdapter2(getContext(), relList);
            adapter2.setOnItemClickListener(new AutoPollAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same wrapping as above, using the related order's id.
                    openDetail(relList.get(position % relList.size()).getId() + "");
                }
            });
            autoRec2.setAdapter(adapter2);
            autoRec2.start();
        }
    }

    private void openDetail(String orderId) {
        // Every order screen receives the institution and the current volunteer id and status, so
        // it sees whatever the last setIsVolunteer derived.
        Router.build("practice_love_detail").with("instId", instId).with("orderId", orderId)
                .with("volStatus", volStatus).with("volId", volId).go(this);
    }

    @Override
    public void setLoveError() {
        loveDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void setWarn(List<PracticeWarnBean> list) {
        // Cleared before the empty check, so an empty result also removes stale warnings.
        warnFlipper.removeAllViews();
        if (list == null || list.isEmpty()) {
            warnLayout.setVisibility(View.GONE);
            return;
        }
        warnLayout.setVisibility(View.VISIBLE);
        for (PracticeWarnBean bean : list) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_practice_home_flipper, warnFlipper, false);
            // Each line is the formatted create time, a space, then the warning text.
            tv.setText(DateUtils.practiceOrderWarnFormat(bean.getCreateTime()) + " " + bean.getContent());
            warnFlipper.addView(tv);
        }
        if (list.size() > 1) {
            warnFlipper.startFlipping();
        }
    }

    @Override
    public void setVolInfo(PracticeVolunteerDetailBean bean) {
    }

    public void onViewClicked(View view) {
        String pageTitle;
        // Dispatches by view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                return;
            case R.id.team_num:
                Router.build("practice_team_list").with("instId", instId).with("volId", volId).with("status", volStatus).with("title", "志愿团队").go(this);
                return;
            case R.id.act_num:
            case R.id.more:
                // The activity count and the more link open the same list, marked with fromType 1.
                Router.build("practice_activity_list").with("id", instId).with("title", "志愿活动").with("fromType", 1).go(this);
                return;
            case R.id.vol_num:
                // Only an approved volunteer, status 1, is passed on as a volunteer.
                Router.build("practice_volunteer").with("id", instId).with("title", "志愿者").with("isVolunteer", volStatus == 1).go(this);
                return;
            case R.id.time_num:
                Router.build("practice_score_rank").with("instId", instId).go(this);
                return;
            case R.id.brand_enter_btn:
                Router.build("practice_brand_list").with("instId", instId).with("title", "品牌项目").go(this);
                return;
            case R.id.map_enter_btn:
                Router.build("practice_map").with("instId", instId).go(this);
                return;
            case R.id.link_enter_btn:
                // catalogId comes from the last setData and is null before it.
                Router.build("practice_study").with("id", catalogId).with("title", "理论学习").go(this);
                return;
            case R.id.love_enter_btn:
                Router.build("practice_love").with("volId", volId).with("instId", instId).with("volStatus", volStatus).with("title", "爱心对接").go(this);
                return;
            case R.id.love_order:
                Router.build("practice_my_order_new").with("volId", volId).with("instId", instId).with("volStatus", volStatus).with("title", "我的点单").go(this);
                return;
            case R.id.love_wait:
                pageTitle = "待办订单";
                Router.build("practice_order_pending").with("volId", volId).with("instId", instId).with("volStatus", volStatus).with("title", pageTitle).go(this);
                return;
            case R.id.love_mine:
                Router.build("practice_order_accept").with("volId", volId).with("instId", instId).with("volStatus", volStatus).with("title", "我的接单").go(this);
                return;
            case R.id.message_layout:
                Router.build("practice_message").with("volId", volId).with("instId", instId).with("volStatus", volStatus).with("title", "服务消息").go(this);
                return;
        }
    }

    /**
     * Runs on the main thread and reloads only the love block, reusing the phone and volId from
     * the last load instead of asking again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrders(Event.PracticeOrderDataRefresh refresh) {
        if (refresh != null && mPresenter != null) {
            mPresenter.getLoveHome(phone, volId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A login event reloads everything, which re-reads the phone and the volunteer state.
        if (message != null) {
            loadAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the bus stops delivering events to a
        // destroyed fragment.
        BusFactory.getBus().unregister(this);
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Pager adapter over two parallel lists: fragmentList gives the pages and names gives their
     * titles at the same index, so both lists need the same length, while the page count comes
     * from fragmentList alone.
     */
    static class Adapter extends FragmentPagerAdapter {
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
}
