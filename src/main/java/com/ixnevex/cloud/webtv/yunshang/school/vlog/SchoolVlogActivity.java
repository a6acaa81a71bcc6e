/*
 * Hosts a single SchoolVlogFragment in the fragment_layout container, under a white status bar
 * with dark icons. init() adds that fragment through add(), which first checks the fragment
 * manager for one already registered under the same tag and reuses it. add() and
 * addOrShowFragment() share currentFragment. The current fragment is hidden before another is
 * shown, and each fragment's user-visible hint is updated so it knows whether it is on screen.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

public class SchoolVlogActivity extends NewBaseActivity {


    /**
     * The fragment most recently added or shown by add() or addOrShowFragment(). It is hidden
     * whenever a different fragment is brought forward.
     */
    private Fragment currentFragment;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init() {
        // Passing false makes the fragment use its white, non-home title styling.
        add(SchoolVlogFragment.newInstance(false), R.id.fragment_layout, "school_vlog");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_vlog;
    }

    /**
     * Public so a hosted fragment's back button can close this activity.
     */
    public void doFinish() {
        finish();
    }

    public void add(Fragment targetFragment, int containerId, String tag) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Reusing the fragment found under this tag stops a second copy from being added, for
        // example when the manager has restored the first one.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            targetFragment = fragment;
        }
        // A fragment that is already attached only needs to be shown. A new one is added in the
        // same transaction that hides the current fragment.
        if (targetFragment.isAdded()) {
            addOrShowFragment(ft, targetFragment, containerId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(containerId, targetFragment, tag).commit();
            } else {
                ft.add(containerId, targetFragment, tag).commit();
            }
            currentFragment = targetFragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment targetFragment, int containerId, String tag) {
        // The target is already current, so nothing changes and the transaction is left
        // uncommitted.
        if (currentFragment == targetFragment)
            return;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            transaction.add(containerId, targetFragment, tag).commit();
        } else {
            transaction.show(targetFragment).commit();
        }
        // Visibility hints move from the old fragment to the new one, so a fragment checking
        // getUserVisibleHint sees only itself as visible.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = targetFragment;
        currentFragment.setUserVisibleHint(true);
    }
}
