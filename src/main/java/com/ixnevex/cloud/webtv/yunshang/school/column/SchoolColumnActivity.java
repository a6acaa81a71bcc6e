/*
 * Hosts one column fragment in a container and switches the visible fragment with add, hide and
 * show transactions. init() adds a SchoolColumnFragment under the tag "school_column". add()
 * reuses a fragment already registered under that tag, and currentFragment records which fragment
 * is on screen so that it can be hidden before another appears. Hosted fragments call doFinish()
 * to close the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

public class SchoolColumnActivity extends NewBaseActivity {

    /**
     * Fragment made visible last. It is hidden before another fragment is added or shown, and it
     * is null until the first add.
     */
    private Fragment currentFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_vlog;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init() {
        add(SchoolColumnFragment.newInstance(), R.id.fragment_layout, "school_column");
    }

    @Override
    protected void setListener() {

    }

    public void doFinish() {
        finish();
    }

    /**
     * A fragment already registered under tag takes precedence over the one passed in, so calling
     * add twice with the same tag never creates a second copy. A fragment that is already added
     * goes through addOrShowFragment. Otherwise the current fragment is hidden, the new one is
     * added in the same commit, and it becomes currentFragment.
     */
    public void add(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment tmpFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (null != tmpFragment) {
            fragment = tmpFragment;
        }

        if (fragment.isAdded()) {
            addOrShowFragment(fragmentTransaction, fragment, containerId, tag);
        } else {
            if (null != currentFragment && currentFragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(containerId, fragment, tag).commit();
            } else {
                fragmentTransaction.add(containerId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Returns at once when fragment is already current. Otherwise it hides the current fragment,
     * shows or adds the target in one commit, and moves the user-visible hint from the old
     * fragment to the new one.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int containerId, String tag) {
        if (currentFragment == fragment)
            return;
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, tag)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }
        if (null != currentFragment) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
