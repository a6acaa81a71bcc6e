/*
 * Hosts a single CityFragment under a title bar whose text comes from the launching intent.
 * onCreate sets the title, then passes the shown text to the fragment and attaches it through add,
 * which reuses any fragment already registered under the same tag. currentFragment records the
 * fragment treated as visible, and add and addOrShowFragment switch visibility around it.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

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

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class CityActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    private String title;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        // The dark-icon flag exists only from API 23, so the white bar is set inside the same
        // check and older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        title = getIntent().getStringExtra("title");
        // A missing or empty extra falls back to "城事", and the fragment receives whatever text
        // ends up shown.
        mTitle.setText(StringUtils.isEmpty(title) ? "城事" : title);
        CityFragment cityFragment = CityFragment.newInstance(mTitle.getText().toString());
        add(cityFragment, R.id.fragment_layout, "city");
    }
    /**
     * The tag is what later calls use to find this same fragment again in the FragmentManager.
     */
    public void add(Fragment fragment, int id, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A fragment found by tag, such as one the FragmentManager restored after the activity was
        // recreated, replaces the new instance so that two copies are not added.
        Fragment findFragment = fm.findFragmentByTag(tag);

        if (findFragment != null) {
            fragment = findFragment;
        }

        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, id, tag);
        } else {
            // The current fragment is hidden before the new one is added, so only the newly added
            // fragment is visible.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction.hide(currentFragment).add(id, fragment, tag).commit();
            } else {
                transaction.add(id, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, int id, String tag) {
        if (currentFragment == fragment) {
            return;
        }
        // A fragment restored with the activity is already shown and only becomes the current one.
        if (currentFragment == null) {
            currentFragment = fragment;
            return;
        }
        if (!fragment.isAdded()) { // 先判断是否被add过
            transaction.hide(currentFragment).add(id, fragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
        }
        currentFragment.setUserVisibleHint(false);// 隐藏页设置为false
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);// 显示页设置为true
    }
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

}
