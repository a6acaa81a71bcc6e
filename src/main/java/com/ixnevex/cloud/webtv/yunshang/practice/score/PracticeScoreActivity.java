/*
 * Hosts one score screen. On creation it colors the status bar, then places a
 * PracticeScoreMineFragment built from the intent extras "userName", "id", "status" and "instId"
 * into R.id.fragment_layout under the tag "practice_score_mine". add and addOrShowFragment share
 * currentFragment, which points at the fragment last shown so that the next one can hide it. The
 * back button closes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.score.mine.PracticeScoreMineFragment;

public class PracticeScoreActivity extends BaseActivity {

    /**
     * Fragment last added or shown by add; it is null until the first add, including after the
     * activity is recreated.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score);
        ButterKnife.bind(this);
        // The status bar color and the light-status-bar flag need API 23, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏底色颜色
            window.setStatusBarColor(getResources().getColor(R.color.global_base));
            View decorView = window.getDecorView();
            //状态栏深色文字
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // An absent "status" extra reads as 0, which the fragment treats as a non-volunteer.
        add(PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"), getIntent().getStringExtra("id"), getIntent().getIntExtra("status", 0), getIntent().getStringExtra("instId")), R.id.fragment_layout, "practice_score_mine");
    }

    /**
     * A fragment already registered under TAG, such as one the fragment manager restored after
     * recreation, replaces the passed instance, so one tag never gets a second copy. A fragment
     * that is not yet added is added and committed, and the current fragment is hidden first if it
     * is attached.
     */
    public void add(Fragment fragment, int layoutId, String TAG) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment tempFragment = manager.findFragmentByTag(TAG);
        if (tempFragment != null) {
            fragment = tempFragment;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, layoutId, TAG);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment)
                        .add(layoutId, fragment, TAG)
                        .commit();
            } else {
                transaction.add(layoutId, fragment, TAG)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Returns without committing when fragment is already current. Otherwise it hides the old
     * fragment, adds or shows the new one, and moves the user-visible hint so the new fragment's
     * lazyLoad can run.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int layoutId, String TAG) {
        if (currentFragment == fragment)
            return;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(layoutId, fragment, TAG)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

}
