/*
 * The news tab of the home screen: two logos over a strip of channel tabs backed by a view pager.
 * The factory puts the share flag, logo URLs and menu list into the arguments. The first
 * onCreateView reads them back, binds the views and hands the menus to the presenter, which
 * answers through setNavigation with the pages and their titles. The publish button asks for a
 * post type and routes to circle_add, and a double tap on the title bar is sent to the first page
 * when that page supports it.
 */
package com.ixnevex.cloud.webtv.yunshang.home.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.DoubleClickBackToContentTopListener;
import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.home.HomePagerAdapter;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomeContract;
import com.ixnevex.cloud.webtv.yunshang.home.fragment2.HomePresenterImpl;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Home news tab (bottom tab type 1): the app logos over a strip of channel tabs. The channels come
 * from the config's threeMenus through HomePresenterImpl; tab 0 is the home feed.
 */
public class HomeMainFragment extends BaseFragment implements HomeContract.HomeView {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.title_logo)
    ImageView titleLogo;
    @BindView(R.id.add_circle)
    ImageView addCircle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The inflated root is kept so that later onCreateView calls return the same view without
     * rebinding or creating a second presenter.
     */
    private View view;
    private boolean isShare;
    private String appLogoUrl;
    private String appTitleLogoUrl;
    private List<AppConfigBean.ThreeMenus> threeMenus;
    private HomePresenterImpl mPresenter;

    /**
     * isShare: the bottom bar has a share-circle tab (type 17), so the publish button is shown.
     * The values go in the arguments, so a fragment the system rebuilds gets them back.
     */
    public static HomeMainFragment newInstance(boolean isShare, String appLogo, String appTitleLogo, List<AppConfigBean.ThreeMenus> threeMenus) {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShare", isShare);
        args.putString("appLogo", appLogo);
        args.putString("appTitleLogo", appTitleLogo);
        // The list is copied into an ArrayList, which is Serializable; a null list stays null.
        args.putSerializable("threeMenus", threeMenus == null ? null : new ArrayList<>(threeMenus));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call reads the arguments, inflates, binds and builds the presenter; later
        // calls reuse the cached view.
        if (view == null) {
            isShare = getArguments().getBoolean("isShare");
            appLogoUrl = getArguments().getString("appLogo");
            appTitleLogoUrl = getArguments().getString("appTitleLogo");
            threeMenus = (List<AppConfigBean.ThreeMenus>) getArguments().getSerializable("threeMenus");
            view = inflater.inflate(R.layout.fragment_home_main, container, false);
            ButterKnife.bind(this, view);
            initView();
            // The views are bound and set up before the presenter gets the menus, so a navigation
            // callback from it finds tabLayout and viewPager ready.
            mPresenter = new HomePresenterImpl(this);
            mPresenter.setConfig(threeMenus);
        }
        return view;
    }

    private void initView() {
        // An empty URL skips the load, leaving the layout's default image in place.
        if (StringUtils.isNotEmpty(appLogoUrl)) {
            Glide.with(this).load(appLogoUrl).into(appLogo);
        }
        if (StringUtils.isNotEmpty(appTitleLogoUrl)) {
            Glide.with(this).load(appTitleLogoUrl).into(titleLogo);
        }
        // Publishing is offered only when isShare is set; otherwise the button is removed from the
        // layout.
        addCircle.setVisibility(isShare ? View.VISIBLE : View.GONE);
        addCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SingleChoiceDialog.Builder(getContext())
                        .setTitle("类型", R.color.global_gray_lv2)
                        .addList(new String[]{"图文", "视频"})
                        .setCancelTextColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void OnItemClick(String item, int index) {
                                Bundle bundle = new Bundle();
                                // The dialog index is shifted by one, so "图文" (index 0) sends type
                                // 1 and "视频" (index 1) sends type 2.
                                bundle.putInt("type", index + 1);
                                RouterManager.intercepterRouter("circle_add", bundle, -1, getActivity());
                                ActionLogUtils.getInstance().onEvent("flowScene", "home", "circleAdd");
                            }
                        }).show();
            }
        });
    }

    @Override
    public void setNavigation(List<Fragment> fragments, String[] titles) {
        // The pages live inside this fragment, so they go through the child fragment manager.
        viewPager.setAdapter(new HomePagerAdapter(getChildFragmentManager(), fragments));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager, titles);
        // A double tap on the title bar scrolls the home feed (tab 0) back to its top.
        if (fragments.get(0) instanceof DoubleClickBackToContentTopListener.IBackToContentTopView) {
            titleLayout.setOnClickListener(new DoubleClickBackToContentTopListener(
                    (DoubleClickBackToContentTopListener.IBackToContentTopView) fragments.get(0)));
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is null if onCreateView never ran, for example when the fragment was
        // destroyed before its view was created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
