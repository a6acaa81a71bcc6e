/*
 * Hosts one scoop home fragment, colours the status bar from intent extras, and closes itself when
 * a finishActivity event is posted on the event bus. onCreate registers with the bus, reads the
 * "isNew", "isSingle", "title" and "id" extras, and adds the fragment under the tag "scoop".
 * onDestroy unregisters. add and addOrShowFragment share currentFragment to track which fragment
 * is showing, so a fragment already held by the manager under the same tag is reused rather than
 * added a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.content.Intent;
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
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoopHomeActivity extends BaseActivity {
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop);

        // The getEventMessage subscriber depends on this registration, which is paired with the
        // unregister call in onDestroy.
        BusFactory.getBus().register(this);
        Intent intent = getIntent();
        // With no extras, isNew defaults to false and isSingle to true, so the status bar takes
        // the global_base colour.
        boolean isNewHome = intent.getBooleanExtra("isNew", false);
        boolean isNewPublic = getIntent().getBooleanExtra("isSingle", true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //设置状态栏低色图标
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // White is used only when both flags are true; for example, isNew true with isSingle
            // false still gives global_base.
            if (isNewHome && isNewPublic) {
                window.setStatusBarColor(getResources().getColor(R.color.white));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.global_base));
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // On API M and later this replaces the visibility flags set above, keeping dark icons and
        // adding LAYOUT_FULLSCREEN so content is laid out beneath the status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        // A non-empty id is parsed with Integer.parseInt, and a non-numeric value would throw
        // NumberFormatException; an empty or missing id becomes 0.
        add(ScoopHomeFragment.newInstance(isNewPublic, StringUtils.isNotEmpty(id) ? Integer.parseInt(id) : 0, title, isNewHome), R.id.fragment_layout, "scoop");
    }

    /**
     * Shows fragment in the container under tag, hiding whatever fragment is currently tracked so
     * that fragments do not draw over each other.
     */
    public void add(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        // A fragment the manager already holds under this tag, such as one restored after the
        // activity is recreated, takes the place of the passed instance.
        if (tempFragment != null) fragment = tempFragment;

        // Added fragments take the show path; new ones are added in one transaction that also
        // hides the current fragment if it is still attached.
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, containerViewId, tag);
        } else {
            //解决重叠问题
            if (currentFragment != null && currentFragment.isAdded())
                transaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            else transaction.add(containerViewId, fragment, tag).commit();
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int containerViewId, String tag) {
        // Returns early when the fragment is already current, leaving the transaction begun by add
        // uncommitted.
        if (currentFragment == fragment) return;
        // Both branches hide currentFragment when one is set.
        if (currentFragment != null) transaction.hide(currentFragment);
        if (!fragment.isAdded()) { // 如果当前fragment未被added，则添加到Fragment管理器中
            transaction.add(containerViewId, fragment, tag)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }
        // The visibility hints move from the old fragment to the new one after the commit.
        if (currentFragment != null) currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(final Event.finishActivity event) {
        // Any non-null event finishes the activity; the event carries no data that is checked.
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

}
