package com.ixnevex.cloud.webtv.yunshang.practice;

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
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.PracticeNewHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a single home fragment and closes itself when any finishActivity event arrives on the bus.
 */
public class PracticeHomeActivity extends BaseActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_home);

        //只有23以上才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Registered here and unregistered in onDestroy, so finish events are received for the
        // activity's whole life.
        BusFactory.getBus().register(this);
        // The "practice" tag lets add() reuse a fragment the manager already holds instead of
        // adding a second copy.
        add(PracticeNewHomeFragment.newInstance(getIntent().getStringExtra("id"),getIntent().getStringExtra("title"),false), R.id.fragment_layout, "practice");
    }

    /**
     * A fragment already registered under this tag replaces the argument. An added one is shown
     * via addOrShowFragment. Otherwise it is added, hiding the current one if any, and becomes
     * current.
     */
    public void add(Fragment fragment, int layout, String name) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        Fragment tempfragment = fragmentManager.findFragmentByTag(name);
        if (tempfragment != null) {
            fragment = tempfragment;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(fragTransaction, fragment, layout, name);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                fragTransaction.hide(currentFragment).add(layout, fragment, name).commit();
            } else {
                fragTransaction.add(layout, fragment, name).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int layout, String tag) {
        // Nothing to do when the fragment is already the visible one.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(layout, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    /**
     * Runs on the main thread so finish() is called on the UI thread. Any non-null event closes
     * the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity message) {
        if (message != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onResume(PracticeHomeActivity.this, "practiceHome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(PracticeHomeActivity.this, "practiceHome");
    }
}
