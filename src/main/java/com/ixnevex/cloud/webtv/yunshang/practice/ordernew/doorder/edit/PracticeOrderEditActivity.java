/*
 * Loads one order's detail and, if it can still be edited, shows an edit fragment for it. `init`
 * reads `orderId`, `volId` and `reason` from the intent and asks `PracticeOrderEditPresenter` for
 * the detail while `loadMask` shows its loading state. The presenter answers through `setDetail`
 * or `setError`, and the reload button repeats the same request. `add` and `addOrShowFragment`
 * share `currentFragment`, which tracks the fragment now shown so the next one can hide it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.PracticeOrderFragment;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderEditActivity extends NewBaseActivity implements PracticeOrderEditContract.PracticeOrderEditView {
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    //数据
    private int orderId;
    private PracticeOrderEditPresenter mPresenter;
    private String volId;
    private Fragment currentFragment;
    /**
     * Passed unchanged into the edit fragment together with the loaded order.
     */
    private String reason;

    @Override
    protected void setImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_edit;
    }

    @Override
    protected void init() {
        loadMask.setStatus(LoadingLayout.Loading);
        mPresenter = new PracticeOrderEditPresenter(this);
        orderId = getIntent().getIntExtra("orderId", 0);
        volId = getIntent().getStringExtra("volId");
        reason = getIntent().getStringExtra("reason");
        mPresenter.getDetail(orderId + "", volId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // `setDetail` and `setError` set this text back to "点击重试~" once the retried
                // request finishes.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getDetail(orderId + "", volId);
            }
        });
    }

    /**
     * 初始化一个Fragment
     *
     * @param fragment Fragment对象
     * @param containerViewId 布局ID
     * @param tag 标记
     */
    public void add(Fragment fragment, @IdRes int containerViewId, String tag) {
        // Reuses a fragment already registered under `tag`, so a second call with a new instance
        // does not put a duplicate in the container.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = supportFragmentManager.beginTransaction();

        //1.判断该fragment是否已经被添加过
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(tag);
        // When a fragment with this tag exists, it replaces the argument, so the caller's new
        // instance is dropped.
        if (fragmentByTag != null) {
            fragment = fragmentByTag;
        }

        if (fragment.isAdded()) { //2.1 如果添加过则显示
            addOrShowFragment(mFragmentTransaction, fragment, containerViewId, tag);
        } else { //2.2 否则隐藏当前的Fragment，添加新的Fragment
            // Hides the previous fragment in the same transaction that adds the new one, so only
            // one is visible after the commit.
            if (currentFragment != null && currentFragment.isAdded()) {
                mFragmentTransaction.hide(currentFragment).add(containerViewId, fragment, tag).commit();
            } else {
                mFragmentTransaction.add(containerViewId, fragment, tag).commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * 显示某个Fragment
     *
     * @param mFragmentTransaction  Fragment管理器
     * @param fragment              显示的Fragment对象
     */
    private void addOrShowFragment(FragmentTransaction mFragmentTransaction, Fragment fragment, int containerViewId, String tag) {
        // Returns at once when the fragment is already the current one, so nothing is hidden or
        // shown again.
        if (currentFragment == fragment) {
            return;
        }

        //如果没有添加过，则需要先添加到Activity里，否则就显示
        if (currentFragment != null) {
            mFragmentTransaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            mFragmentTransaction.add(containerViewId, fragment, tag).commit();
        } else {
            mFragmentTransaction.show(fragment).commit();
        }
        // The old fragment's visibility hint is set to false before the new one's is set to true,
        // so fragments that use the hint see the switch in that order.
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(false);
        }
        currentFragment = fragment;
        currentFragment.setUserVisibleHint(true);
    }

    public void doFinish() {
        finish();
    }

    @OnClick(R.id.back_btn)
    public void onClick() {
        doFinish();
    }

    @Override
    public void setDetail(PracticeLoveListBean data) {
        loadMask.setReloadButtonText("点击重试~");
        // Only status 1 or 8 opens the editor; any other status shows a toast and closes the
        // screen, so an order that was already handled can't be edited again.
        if (data.getStatus() == 1 || data.getStatus() == 8) {
            loadMask.setStatus(LoadingLayout.Success);
            // The "edit" tag lets `add` find this fragment again if the detail is delivered more
            // than once.
            add(PracticeOrderFragment.newInstance(data, reason), R.id.fragment_layout, "edit");
        } else {
            showToast("该消息已处理，不能再次编辑！");
            finish();
        }
    }

    @Override
    public void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }
}
