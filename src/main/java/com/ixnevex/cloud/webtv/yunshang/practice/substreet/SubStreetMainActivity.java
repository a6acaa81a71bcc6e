/*
 * Hosts one practice content screen. onCreate reads the id, title, volId and status extras, sets a
 * white status bar with dark icons on API 23 and up, titles the toolbar, and places a
 * SubStreetCYFragment into R.id.fragment_layout through add. add and addOrShowFragment share
 * currentFragment, the fragment last added or shown, so that a later add can hide it before the
 * next one appears. addOrShowFragment also flips the user-visible hints of the outgoing and
 * incoming fragments. The toolbar home button finishes the activity, and resume and pause are
 * reported to ActionLogUtils under one page key.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.SubStreetCYFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

public class SubStreetMainActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.title)
    TextView title;

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_street);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏亮色且黑色字体
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Missing extras come back as null strings, and the status then defaults to 0.
        String instId = getIntent().getStringExtra("id");
        String instTitle = getIntent().getStringExtra("title");
        String volId = getIntent().getStringExtra("volId");
        int volStatus = getIntent().getIntExtra("status", 0);
        getIntent().getIntExtra("style", 1);

        setSupportActionBar(toolbar);

        // A null or empty title falls back to the fixed default heading.
        if (StringUtils.isNotEmpty(instTitle)) {
            title.setText(instTitle);
        } else {
            title.setText("实践阵地");
        }

        // The CY fragment takes its arguments in the order id, volId, status.
        this.add(SubStreetCYFragment.newInstance(instId, volId, volStatus),R.id.fragment_layout,"practice_substreet");
    }

    /**
     * fragment切换
     */
    public void add(Fragment fragment, int layoutId, String tag) {
        // Each call builds one transaction. A fragment already registered under the tag replaces
        // the argument, so repeated calls with the same tag reuse one instance rather than
        // stacking copies.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //优先使用已按tag添加的fragment
        Fragment tagFragment = fm.findFragmentByTag(tag);
        if (tagFragment != null) {
            fragment = tagFragment;
        }
        // A fragment that is already added is only shown again. A new one is added, with the
        // current fragment hidden first when it is attached, and then becomes current.
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, layoutId, tag);
        } else {
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(layoutId, fragment, tag)
                        .commit();
            } else {
                transaction
                        .add(layoutId, fragment, tag)
                        .commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 重新显示未释放的fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int layoutId, String tag) {
        // Showing the fragment that is already current changes nothing, so the method returns
        // before using the transaction.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction
                    .add(layoutId, fragment, tag)
                    .commit();
        } else {
            transaction
                    .show(fragment)
                    .commit();
        }
        // Hints are set after the commit call: the old fragment is told it is hidden and the new
        // one that it is visible. A hint-driven loader such as SubStreetMainFragment.lazyLoad
        // waits for this.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home arrow is handled here; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This key matches the one passed in onPause.
        ActionLogUtils.getInstance().onResume(this,"practiceSubStreet");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(this,"practiceSubStreet");
    }
}
