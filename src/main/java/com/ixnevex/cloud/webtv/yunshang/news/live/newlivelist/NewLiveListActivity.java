/*
 * Hosts one live-list fragment in the fragment_layout container, titled from the launching
 * intent's "title" extra. onCreate paints a white status bar with dark icons on Android M and
 * later, then calls add. add reuses any fragment already registered under the tag, so a recreated
 * activity does not stack a second copy. When the fragment is already attached, addOrShowFragment
 * hides the current one, shows the target and flips user-visible hints, which the fragment uses to
 * start its lazy first load.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;

public class NewLiveListActivity extends BaseActivity {

    /**
     * Fragment last added or shown; add and addOrShowFragment hide it before showing another and
     * compare against it to skip redundant transactions.
     */
    private Fragment currentFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        // The light-status-bar flag exists only from API 23, so the white bar and dark icons are
        // applied together inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Passing false keeps the back button visible and hides the user-centre entry in the
        // fragment's header.
        add(NewLiveListFragment.newInstance(getIntent().getStringExtra("title"), false),
                R.id.fragment_layout, "newlive");

    }

    public void add(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After recreation the fragment manager restores fragments by tag, so the previously added
        // instance takes the place of the new one passed in.
        Fragment fragment1 = fm.findFragmentByTag(tag);
        if (fragment1 != null) {
            //之前添加过
            fragment = fragment1;
        }
        //判断fragment状态，
        if (!fragment.isAdded()) {
            //如果没有添加
            if (currentFragment != null && currentFragment.isAdded()) {
                //如果当前显示的不为空，并且已经添加，那么就隐藏
                transaction.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                transaction.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        } else {
            //如果已经添加
            addOrShowFragment(transaction, fragment, id, tag);
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int id, String tag) {
        // The target is already showing, so no transaction is committed and the one begun in add
        // is simply dropped.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(id, fragment, tag).commit();
        } else {
            transaction
                    .show(fragment)
                    .commit();
        }
        // For NewLiveListFragment a true hint runs its lazyLoad, so the fragment being shown
        // starts loading if it has not yet.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
