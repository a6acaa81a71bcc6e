/*
 * Shows the user's practice activities. On API 23 and later it paints a white status bar with dark
 * icons, then places one fragment, built from the launching intent's extras, into
 * R.id.fragment_layout. The add and addOrShowFragment methods keep currentFragment pointing at the
 * fragment on display, hide the previous one when another is added, and reuse any fragment already
 * registered under the same tag. The back button closes the screen, and resume and pause are
 * logged through ActionLogUtils under one page name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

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

public class PracticeScoreMyActActivity extends BaseActivity {

    /**
     * The fragment last put on display. It is null until the first add and is compared by identity
     * in addOrShowFragment.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_score_my_act);
        ButterKnife.bind(this);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M). The white bar is therefore set only
        // where dark icons can be set too; otherwise white icons would sit on a white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            Window window = getWindow();
            // setStatusBarColor takes effect only while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            //设置状态栏字体黑色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Missing extras arrive as null strings, and isVolunteer defaults to false. They are
        // passed to the fragment unchecked.
        add(PracticeScoreMyActivityFragment.newInstance(getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"), getIntent().getBooleanExtra("isVolunteer", false),
                getIntent().getStringExtra("instId")), R.id.fragment_layout, "practice_score_my_act");

    }

    public void add(Fragment fragment, final int containerId, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the FragmentManager may already hold a fragment under
        // this tag. Using that fragment instead of the new instance avoids a second copy in the
        // container.
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentByTag != null) {
            fragment = fragmentByTag;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, containerId, tag);
        } else {
            // The previous fragment is hidden, not removed, so its state is kept for a later show.
            if (currentFragment != null && currentFragment.isAdded()) {

                transaction.hide(currentFragment).add(containerId, fragment, tag).commit();

            } else {

                transaction.add(containerId, fragment, tag).commit();

            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment,
                                   int containerId, String tag) {

        // If this same instance is already current, there is nothing to do.
        if (currentFragment == fragment) {
            return;

        }
        // With no current fragment, the given one is only recorded and nothing is committed.
        // Example: after recreation, the restored fragment found by tag is already added and
        // visible, so it only needs to be tracked.
        if (currentFragment == null) {
            currentFragment = fragment;
            return;
        }
        if (!fragment.isAdded()) {// 当前容器不包含当前的fragment，则向当前容器里添加当前fragment

            transaction.hide(currentFragment).add(containerId, fragment, tag).commit();

        } else {

            transaction.hide(currentFragment).show(fragment).commit();
        }
        // hide and show do not move fragments through their lifecycle, so these hints tell the
        // outgoing and incoming fragments which one the user now sees.
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onPause uses the same page name, so each resume entry pairs with its pause entry.
        ActionLogUtils.getInstance().onResume(this, "practiceActMine");
    }

    @Override
    protected void onPause() {
        super.onPause();

        ActionLogUtils.getInstance().onPause(this, "practiceActMine");
    }
}
