/*
 * Declares the home news tab's contract. The view receives all pages and titles in one call, and
 * the presenter takes the channel menus plus a teardown call.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;

import java.util.List;

/**
 * Contract of the home news tab: the presenter turns the configured channel menus into pages and
 * titles, the view shows them as top tabs.
 */
public interface HomeContract {

    interface HomeView {

        /**
         * fragments and titles are parallel: titles[i] labels fragments.get(i).
         */
        void setNavigation(List<Fragment> fragments, String[] titles);
    }

    interface HomeViewPresenter {

        void setConfig(List<AppConfigBean.ThreeMenus> list);

        /**
         * Called by the view when it is destroyed, as HomeMainFragment does in its onDestroy.
         */
        void onDestroy();
    }
}
