/*
 * Chooses which user-center screen to show from the app config flag "integralSwitch" and places it
 * in R.id.fragment_layout. add reuses a fragment already registered under the same tag.
 * currentFragment records what is on screen, so a later add hides it before another fragment is
 * added or shown.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.user.old.UserCenterOldFragment;

public class UserCenterActivity extends NewBaseActivity {
    /**
     * Null until the first add; afterwards it is the fragment last added or shown, and it is the
     * one hidden when another takes the container.
     */
    private Fragment currentFragment;

    @Override
    protected void setListener() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news_title;
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fullScreen(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void init() {
        // Only the exact string "1" selects the new fragment; any other value falls through to
        // UserCenterOldFragment.
        boolean isFirst = ((String)((AppContext) getApplication()).getConfData().get("integralSwitch")).equals("1");
        if (isFirst) {
            //积分开关打开时使用新的个人中心
            add(UserCenterFragment.newInstance(), R.id.fragment_layout,"user");
        } else {
            //采用原来设计的方式
            add(UserCenterOldFragment.newInstance(), R.id.fragment_layout,"user");
        }
    }

    /**
     * 添加fragment
     * @param fragment
     * @param contentId
     * @param tag
     */
    public void add(Fragment fragment, int contentId, String tag) {
        //强调第一个fragment需要调用getSupportFragmentManager()去获取FragmentManager对象
        FragmentManager manager = getSupportFragmentManager();
        // One transaction is used per call, and every path that changes the fragments commits it
        // once.
        FragmentTransaction transaction = manager.beginTransaction();
        // The manager is looked up by tag first, so a fragment it already holds under this tag
        // wins and the passed-in instance is dropped.
        Fragment tempFragment = manager.findFragmentByTag(tag);
        if (tempFragment == null) {
            tempFragment = fragment;
        }
        // Only a fragment found by tag can already be added, so this branch reuses an existing
        // instance.
        if (tempFragment.isAdded()) {
            // 如果已经添加，再添加时 直接显示已经存在的Fragment
            addOrShowFragment(transaction, tempFragment, contentId, tag);
        } else {
            // 如果没有添加过该Fragment
            if (currentFragment != null && currentFragment.isAdded()) {
                // 判断当前是否有正在显示的Fragment
                transaction.hide(currentFragment).add(contentId, tempFragment, tag).commit();
            } else {
                // With nothing on screen, as on the first call from init, there is nothing to
                // hide.
                transaction.add(contentId, tempFragment, tag).commit();
            }
            currentFragment = tempFragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int contentId, String tag) {
        //判断当前显示的和添加的是否是同一个
        if (currentFragment == fragment) {
            // Re-showing the current fragment returns before commit, leaving the transaction
            // unused and the visibility hints unchanged.
            return;
        }
        // When reached from add the fragment is always added, so the show branch is the one that
        // runs.
        if (!fragment.isAdded()) {
            // 没有添加当前Fragment 先隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(contentId, fragment, tag).commit();
        } else {
            // 已添加 先隐藏当前Fragment 再显示将要显示的Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commit();
        }
        if (currentFragment != null) {
            // The visibility hints are swapped in the same order as hide/show: the old fragment is
            // turned off before the new one is turned on.
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
