/*
 * Hosts the scoop-writing screen. On API 23 and up it sets a white status bar with dark icons,
 * then reads a topic list and an id from the launching intent and places one ScoopAddFragment in
 * R.id.fragment_layout under the tag "scoop_add". add and addOrShowFragment share currentFragment,
 * the fragment last made visible. Because of that, a later call either adds a new fragment while
 * hiding the current one or only shows one that is already attached.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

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

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.ScoopTopicBean;

import java.util.List;

public class ScoopAddActivity extends BaseActivity {

    /**
     * Null until the first add, and not restored after recreation, so add then treats the
     * container as holding nothing visible.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoop);
        ButterKnife.bind(this);
        // setStatusBarColor exists from API 21, but SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only from API
        // 23 (M), so the whole block waits for M; older devices keep the theme's status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 白色状态栏，深色状态栏图标
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Both extras are read from getExtras() with no null check, so the intent must carry a
        // bundle; a missing "id" falls back to 0.
        List<ScoopTopicBean> taglist = (List<ScoopTopicBean>) getIntent().getExtras().getSerializable("taglist");
        int id = getIntent().getExtras().getInt("id",0);
        // On recreation the intent's list was already trimmed and the restored fragment keeps its own.
        if(savedInstanceState==null&&id==0&&taglist!=null&&taglist.size()>0)
            taglist.remove(0);

        // The id goes to the fragment as text, so 0 becomes "0".
        ScoopAddFragment addFragment = ScoopAddFragment.newInstance(id+"",taglist,false);
        add(addFragment,R.id.fragment_layout,"scoop_add");
    }

    public void add(Fragment targetFragment, int containerViewId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // If the fragment manager already holds a fragment under this tag, as after recreation,
        // that instance replaces the one just built, so a second copy is never stacked in the
        // container.
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (findFragmentByTag != null) {
            targetFragment = findFragmentByTag;
        }
        // An attached fragment is only shown; a new one is added, and currentFragment is hidden
        // first when it is still attached.
        if (targetFragment.isAdded()) {
            addOrShowFragment(transaction, targetFragment, containerViewId, tag);
        } else {
            if (currentFragment == null || !currentFragment.isAdded()) {
                transaction.add(containerViewId, targetFragment, tag).commit();
            } else {
                transaction.hide(currentFragment).add(containerViewId, targetFragment, tag).commit();
            }
            currentFragment = targetFragment;
        }
    }


    private void addOrShowFragment(FragmentTransaction transaction,Fragment targetFragment, int containerViewId, String tag) {
        // Returns without committing, which leaves the empty transaction begun in add unused.
        if (currentFragment == targetFragment){
            return;
        }
        if (currentFragment == null) {
            transaction.show(targetFragment).commit();
        } else if (!targetFragment.isAdded()) {
            transaction.hide(currentFragment).add(containerViewId, targetFragment, tag).commit();
        } else {
            transaction.hide(currentFragment).show(targetFragment).commit();
        }
        // The hint moves with visibility: the fragment being hidden gets false and the one being
        // shown gets true.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = targetFragment;
        targetFragment.setUserVisibleHint(true);
    }
}
