/*
 * Hosts five school-section fragments under a bottom navigation bar and shows one at a time. init
 * builds the fragment list in menu order and shows the first one. The listener set in setListener
 * maps each menu id to its list index. setFragmentPosition hides the fragment shown before, adds
 * the new one to the frame the first time it is shown, and shows it. Other code can call
 * showMoreSchool to jump to the column tab or doFinish to close the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.school;

import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.school.center.SchoolCenterFragment;
import com.ixnevex.cloud.webtv.yunshang.school.column.SchoolColumnFragment;
import com.ixnevex.cloud.webtv.yunshang.school.home.newhome.SchoolNewMainFragment;
import com.ixnevex.cloud.webtv.yunshang.school.reporter.SchoolReporterFragment;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.SchoolVlogFragment;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomeActivity extends NewBaseActivity {

    @BindView(R.id.bottom_view)
    BottomNavigationView bottomView;
    private List<Fragment> mFragments;
    /**
     * Index of the fragment now shown. It starts at 0, so the first call hides fragment 0 before
     * it has ever been added.
     */
    private int lastIndex;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_home;
    }

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarDarkFont(false).init();
    }

    /**
     * Menu item ids whose long-press is swallowed in setListener; they must match the ids handled
     * in the selection switch.
     */
    private final int[] ids = new int[]{
            R.id.home,
            R.id.reporter,
            R.id.column,
            R.id.vlog,
            R.id.user_center
    };
    @Override
    protected void init() {
        BottomNavigationViewHelper.disableShiftMode(bottomView);
        // The list order must match the switch cases: home 0, reporter 1, column 2, vlog 3, user
        // center 4.
        mFragments = new ArrayList<>();
        mFragments.add(SchoolNewMainFragment.newInstance());
        mFragments.add(SchoolReporterFragment.newInstance());
        mFragments.add(SchoolColumnFragment.newInstance());
        mFragments.add(SchoolVlogFragment.newInstance(true));
        mFragments.add(SchoolCenterFragment.newInstance());
        setFragmentPosition(0);
    }

    @Override
    protected void setListener() {
        bottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        setFragmentPosition(0);
                        break;
                    case R.id.reporter:
                        setFragmentPosition(1);
                        break;
                    case R.id.column:
                        setFragmentPosition(2);
                        break;
                    case R.id.vlog:
                        setFragmentPosition(3);
                        break;
                    case R.id.user_center:
                        setFragmentPosition(4);
                        break;
                }
                // Returning true for every item, including ids not in the switch, marks the tapped
                // item as selected.
                return true;
            }
        });

        // 禁止长按跳出Toast
        View view = bottomView.getChildAt(0);
        // Each long-click listener returns true, which consumes the press so nothing else handles
        // it.
        for (int id : ids) {
            view.findViewById(id).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    private void setFragmentPosition(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: with tab 3 shown, tapping reporter makes from mFragments[3] and sets lastIndex
        // to 1. Fragment 3 is then hidden, and fragment 1 is added if needed and shown, all in one
        // transaction.
        Fragment to = mFragments.get(position);
        Fragment from = mFragments.get(lastIndex);
        lastIndex = position;
        transaction.hide(from);
        if (!to.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(to).commit();
            transaction.add(R.id.frameLayout, to);
        }
        transaction.show(to);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; the change may then be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void doFinish() {
        finish();
    }

    // 查看更多，切换到栏目页
    public void showMoreSchool() {
        // Index 2 is SchoolColumnFragment; the bottom bar's selected item is not changed here.
        setFragmentPosition(2);
    }
}
