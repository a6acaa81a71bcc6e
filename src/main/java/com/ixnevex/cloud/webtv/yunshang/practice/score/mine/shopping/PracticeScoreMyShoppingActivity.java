/*
 * Hosts the points-shopping list screen. It sets a white status bar, makes the back button close
 * the screen, and places one PracticeScoreMyShoppingFragment into R.id.fragment_layout, built from
 * the intent's "id" extra. add and addOrShowFragment share the currentFragment field to hide the
 * fragment shown before and to add or show the next one. They also toggle user-visible hints so
 * that a lazily loading fragment starts when it is shown. Resume and pause are reported to
 * ActionLogUtils under one page key.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import android.graphics.Color;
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
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

public class PracticeScoreMyShoppingActivity extends BaseActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_my_shopping);

        ButterKnife.bind(this);

        // Setting the status bar colour and the light-status-bar flag needs API 23, so older
        // devices keep the default bar; the light flag draws dark icons so they stay readable on
        // white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The fixed tag lets add find a fragment the fragment manager has already restored under
        // that tag and reuse it instead of adding a second copy.
        add(PracticeScoreMyShoppingFragment.newInstance(getIntent().getStringExtra("id")), R.id.fragment_layout, "practice_score_my_shopping");

    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    public void add(Fragment fragment, int layoutId, String tag) {
        // add & hide & show
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // This local shadows the field and holds any fragment already registered under tag, which
        // then replaces the argument.
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            fragment = currentFragment;
        }
        // When the activity is recreated, the restored fragment is found and is already added
        // while the new activity's field is still null, so addOrShowFragment shows it and marks it
        // visible.
        if (fragment.isAdded()) {
            addOrShowFragment(ft, fragment, layoutId, tag);
        } else {
            if (this.currentFragment != null && this.currentFragment.isAdded()) {
                ft.hide(this.currentFragment).add(layoutId, fragment, tag).commit();
            } else {
                ft.add(layoutId, fragment, tag).commit();
            }
            this.currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction ft, Fragment fragment, int layoutId, String tag) {
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            ft.add(layoutId, fragment, tag).commit();
        } else {
            ft.show(fragment).commit();
        }
        // The hints are flipped after the commit so the outgoing fragment is told it is hidden and
        // the incoming one that it is visible, which is what lets a lazy first load start.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(this, "practiceScoreMyShop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this, "practiceScoreMyShop");
    }

}
