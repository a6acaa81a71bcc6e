/*
 * Hosts the shop home screen: on init it reads the "title" intent extra and places a
 * ShopHomeFragment in R.id.fragment_layout under the tag "shop_home". add() and
 * addOrShowFragment() share currentFragment, which records the fragment last put on screen so the
 * next switch can hide it before adding or showing another.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

public class ShopHomeActivity extends NewBaseActivity {

    /**
     * Fragment currently shown in the container, or null before the first add; add() and
     * addOrShowFragment() update it.
     */
    private Fragment currentFragment;
    String title;


    @Override
    protected void init() {

        title = getIntent().getStringExtra("title");

        add(ShopHomeFragment.newInstance(true,title), R.id.fragment_layout, "shop_home");
    }

    @Override
    protected void setListener() {

    }


    @Override
    protected int getContentView() {
        return R.layout.shop_activity_home;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
    }

    /**
     * Looks up the tag first, so a fragment already held by the manager is reused instead of the
     * one passed in; a reused, added fragment goes through addOrShowFragment, otherwise the
     * fragment is added and becomes current.
     */
    public void add(Fragment fragment, int layoutId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 如果已经add过，直接重新展示
        Fragment findFragment = fragmentManager.findFragmentByTag(tag);
        if (findFragment != null) {
            fragment = findFragment;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, layoutId, tag);
        } else {
            // isAdded() is checked so hide() is only queued for a fragment the manager still
            // holds.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(layoutId, fragment, tag).commit();
            } else {
                transaction.add(layoutId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }



    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int id, String tag) {
        // Asking for the fragment already on screen changes nothing.
        if (currentFragment == fragment) return;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(id, fragment, tag)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }



        // The old fragment's visibility hint is cleared before the new one is set, so the two
        // never both report themselves visible.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    public void doFinish(){

        finish();
    }

}
