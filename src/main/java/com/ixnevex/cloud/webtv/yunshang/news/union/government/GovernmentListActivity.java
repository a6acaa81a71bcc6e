/*
 * Shows one section's list in a titled screen: onCreate colors the status bar, reads the
 * "sectionId" and "title" intent extras, shows the title and hands the section id to a new
 * GovernmentListFragment via add(). add() and addOrShowFragment() share currentFragment, the
 * fragment on screen, so that a newly shown one can hide it. The back button finishes the screen,
 * and onResume/onPause send paired page start and end events to two analytics services.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class GovernmentListActivity extends BaseActivity {


    /**
     * 当前fragment
     */
    private Fragment currentFragment;
    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_gov);
        //android 6.0以上设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must follow setContentView, because binding looks up the title and back button in the
        // inflated layout.
        ButterKnife.bind(this);
        String sectionId = getIntent().getStringExtra("sectionId");
        String title = getIntent().getStringExtra("title");
        this.title.setText(title);
        add(GovernmentListFragment.newInstance("", sectionId), R.id.fragment_layout, "gov");

    }

    /**
     * 添加Fragment
     *
     * @param fragment
     * @param containerViewId
     * @param tag
     */
    public void add(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Example: on first launch nothing is registered under the tag, the new fragment is not
        // added and currentFragment is null, so it is simply added and recorded; after the system
        // restores the activity, the restored "gov" fragment is found here, is already added,
        // becomes currentFragment, and addOrShowFragment returns at once because it equals
        // currentFragment.
        Fragment mFragment = fm.findFragmentByTag(tag);
        if (mFragment != null) {
            fragment = mFragment;
        }
        if (fragment.isAdded()) {
            if (currentFragment == null) {
                currentFragment = fragment;
            }
            addOrShowFragment(ft, fragment, containerViewId, tag);
        } else {
            if (currentFragment == null || !currentFragment.isAdded()) {
                ft.add(containerViewId, fragment, tag).commit();
            } else {
                // Hides the fragment on screen so only the newly added one stays visible in the
                // shared container.
                ft.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 添加显示Fragment
     *
     * @param transaction
     * @param containerViewId
     * @param tag
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int containerViewId, String tag) {
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {  //如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // The visibility hints move with the switch; for a GovernmentListFragment the true hint
        // triggers its lazy first load.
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
        StatService.onResume(this);
        StatService.onPageStart(this, "政务");
        MobclickAgent.onPageStart("政务");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "政务");
        MobclickAgent.onPageEnd("政务");
        MobclickAgent.onPause(this);
    }
}
