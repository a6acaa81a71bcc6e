/*
 * Hosts the ticket home screen: it titles the toolbar from the launching intent and puts a
 * TicketHomeFragment into the fragment container. add() and addOrShowFragment() share
 * currentFragment, which records the fragment last put on screen. Each new fragment either reuses
 * an instance already registered under its tag or is added in a fresh transaction. Any previous
 * fragment is hidden rather than removed, so only one fragment is visible at a time. The back
 * button finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

public class TicketHomeActivity extends NewBaseActivity {

    @BindView(R.id.title)
    TextView title;
    /**
     * Null until the first add(); it is the fragment that the next add hides.
     */
    private Fragment currentFragment;

    @Override
    protected void setImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ticket_home;
    }

    @Override
    protected void init() {
        String titleStr = getIntent().getStringExtra("title");
        // If the "title" extra is missing or empty, the fixed default title is shown instead.
        title.setText(StringUtils.isNotEmpty(titleStr) ? titleStr : "文化馆");
        // The "ticket" tag lets add() find an instance the FragmentManager already holds, so a
        // second copy is not added.
        add(TicketHomeFragment.newInstance(), R.id.fragment_layout, "ticket");
    }

    @Override
    protected void setListener() {

    }

    public void add(Fragment fragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment found under the tag replaces the argument, so the passed-in instance is then
        // discarded.
        Fragment temp = fragmentManager.findFragmentByTag(tag);
        if (temp != null) {
            fragment = temp;
        }
        //判断fragment是否已经存在
        if (fragment.isAdded()) {
            addOrShowFragment(transaction, fragment, containerViewId, tag);
        } else {
            // With nothing tracked, or the tracked fragment detached, there is nothing to hide, so
            // a plain add is committed.
            if (currentFragment == null || !currentFragment.isAdded()) {
                transaction.add(containerViewId, fragment, tag).commit();
            } else {
                transaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, int containerViewId, String tag) {
        // Asking for the fragment already on screen returns without committing, so the transaction
        // is dropped and the visibility hints stay as they are.
        if (currentFragment == fragment) {
            return;
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(containerViewId, fragment, tag).commit();
        } else {
            transaction.show(fragment).commit();
        }
        // The hints are set right away, while the committed transaction runs later.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
