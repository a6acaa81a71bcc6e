/*
 * Hosts the new volunteer list screen. It places a single list fragment into the fragment_layout
 * container, tints the status bar white with dark icons, and closes the screen on the back button.
 * Resume and pause are reported to ActionLogUtils under one page name. add reuses any fragment
 * already registered under the given tag, so a recreated activity does not stack a second copy
 * over the restored one.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.PracticeNewVolunteerListFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

public class PracticeNewVolActivity extends NewBaseActivity {

    /**
     * The fragment currently shown; add and addOrShowFragment read it to decide what to hide and
     * update it after each switch.
     */
    private Fragment currentFragment;


    @Override
    protected int getContentView() {
        return R.layout.activity_practice_vol_new;
    }

    @Override
    protected void init() {
        // The fixed tag "vol" is what lets add find an instance that the FragmentManager already
        // holds.
        add(PracticeNewVolunteerListFragment.newInstance(),
                R.id.fragment_layout, "vol");
    }

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setListener() {

    }


    public void add(Fragment fragment, int resId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // An existing fragment with the same tag replaces the new instance, for example the one
        // restored after a configuration change.
        Fragment frag = fm.findFragmentByTag(tag);
        if (frag != null) {
            fragment = frag;
        }
        // An already attached fragment is only shown or hidden, never added again.
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, resId, tag);
        } else if (currentFragment != null && currentFragment.isAdded()) {
            // The old fragment is hidden and the new one added in the same commit, so both changes
            // take effect together.
            transaction.hide(currentFragment).add(resId, fragment, tag).commit();
            currentFragment = fragment;
        } else {
            // First fragment with nothing to hide: it is added directly and becomes the current
            // one.
            transaction.add(resId, fragment, tag).commit();
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int resId, String tag) {
        if (currentFragment == fragment)
            return;
        if (currentFragment != null)
            transaction.hide(currentFragment);
        if (!fragment.isAdded()) {
            transaction.add(resId, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        // Visibility hints are flipped on both fragments so code that checks the hint sees which
        // one is on screen.
        if (currentFragment != null)
            currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the two events pair up.
        ActionLogUtils.getInstance().onResume(this, "practiceVolList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceVolList");
    }


}
