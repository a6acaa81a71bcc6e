package com.ixnevex.cloud.webtv.yunshang.practice.activity;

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

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;

/**
 * Shows the activity list for one id in a single fragment, under a title bar with back and search
 * buttons.
 */
public class PracticeActActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    private Fragment currentFragment;

    private String instId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_activity);
        ButterKnife.bind(this);
        //只有23以上才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        instId = getIntent().getStringExtra("id");
        String titleStr = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        // fromType is 0 when the intent carries none.
        int fromType = getIntent().getIntExtra("fromType",0);
        title.setText(titleStr);
        // instId fills two arguments. type is replaced by "" whenever StringUtils.isEmpty reports
        // it empty, so the fragment gets a string either way.
        add(PracticeActFragment.newInstance(instId, fromType, instId,StringUtils.isEmpty(type)?"":type), R.id.fragment_layout, "practice");
    }

    /**
     * Same tag reuse as the home screen: an existing "practice" fragment is shown, otherwise the
     * new one is added and becomes current.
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
     * Search opens the practice_search route with the same id this list was opened with.
     */
    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                Router.build("practice_search")
                        .with("id", instId)
                        .go(this);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page time is logged under "practiceList", paired with onPause.
        ActionLogUtils.getInstance().onResume(PracticeActActivity.this, "practiceList");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActionLogUtils.getInstance().onPause(PracticeActActivity.this, "practiceList");
    }
}
