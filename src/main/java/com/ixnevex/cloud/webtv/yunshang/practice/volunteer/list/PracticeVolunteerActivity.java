/*
 * Shows a titled screen that holds one volunteer-list fragment, built from the intent extras id,
 * title, isVolunteer and orgId. The back button finishes the activity. add and addOrShowFragment
 * keep currentFragment as the fragment last shown, and hide it when another fragment is added or
 * shown.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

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

public class PracticeVolunteerActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * Held only in memory. After the activity is recreated it starts as null, even though the
     * fragment manager may still hold the tagged fragment.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_volunteer);
        ButterKnife.bind(this);
        // On API 23 and up the status bar is drawn white with dark icons; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        String instId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("title");
        boolean isVolunteer = getIntent().getBooleanExtra("isVolunteer", false);
        String orgId = getIntent().getStringExtra("orgId");

        title.setText(name);

        add(PracticeVolunteerFragment.newInstance(isVolunteer, instId, orgId), R.id.fragment_layout, "practice_volunteer");
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    public void add(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Reuses a fragment already registered under tag, such as one restored after recreation,
        // so a second copy is not added. The newly built argument is then discarded.
        Fragment hasAddFragment = fm.findFragmentByTag(tag);
        if (hasAddFragment != null) {
            fragment = hasAddFragment;
        }
        if (fragment.isAdded()) {
            addOrShowFragment(ft, fragment, containerViewId, tag);
        } else {
            // For a fresh fragment, the previous one is hidden rather than removed, in the same
            // transaction.
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            } else {
                ft.add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int containerId, String tag) {
        // Showing the current fragment again does nothing.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment, tag)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }
        // Visibility hints move with the swap: the old fragment gets false and the new one gets
        // true. Trace after recreation: currentFragment is null and the restored fragment is
        // already added, so it is only shown and hinted true.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }
}
