/*
 * Shows two buttons for the score shop. One asks the parent PracticeScoreShopFragment to switch to
 * its rule page. The other opens the shop list screen through the router, passing volId and
 * userName. Those two values come from newInstance and survive recreation through the saved-state
 * Bundle. The view is inflated once and reused. A lazy-load guard combines visibility, view
 * readiness and a one-time flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.score.shop.PracticeScoreShopFragment;

public class PracticeScoreShopMainFragment extends BaseFragment {

    private String volId, userName;

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The values go in through setters rather than arguments, so onSaveInstanceState must copy
     * them into the Bundle for onCreate to restore them after the system recreates the fragment.
     */
    public static PracticeScoreShopMainFragment newInstance(String volId, String userName) {
        PracticeScoreShopMainFragment fragment = new PracticeScoreShopMainFragment();
        fragment.setUserName(userName);
        fragment.setVolId(volId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the Bundle is null, so the values set by newInstance stay in place.
        if (savedInstanceState != null) {
            volId = savedInstanceState.getString("volId");
            userName = savedInstanceState.getString("userName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("volId", volId);
        outState.putString("userName", userName);
    }

    private View view;
    private boolean mIsPrepared;
    private boolean mIsInited;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view stops the binding and the prepared flag from running again when
        // the view is requested a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_practice_score_shop_main, null);
            ButterKnife.bind(this, view);
            //初始化准备接口
            mIsPrepared = true;
            lazyLoad();
        }
        return view;
    }

    public void lazyLoad() {
        // All three must hold: visible to the user, view inflated, and not yet initialised.
        // Whichever of onCreateView and setUserVisibleHint comes last triggers the load, and the
        // flag set in loadData makes it happen at most once.
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            //加载数据
            loadData();
        }
    }

    private void loadData() {
        mIsInited = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//可见
            lazyLoad();
        }
    }

    @OnClick({R.id.rule_btn, R.id.shop_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule_btn://积分规则
                // The null check keeps the cast from running when the fragment is not nested; the
                // cast assumes the parent is a PracticeScoreShopFragment.
                if (getParentFragment() != null) {
                    ((PracticeScoreShopFragment) getParentFragment()).changeFragment("rule");
                }
                break;
            case R.id.shop_btn://积分商城
                Router.build("practice_score_shop_list")
                        .with("volId", volId)
                        .with("userName", userName)
                        .go(this);
                break;
        }
    }
}
