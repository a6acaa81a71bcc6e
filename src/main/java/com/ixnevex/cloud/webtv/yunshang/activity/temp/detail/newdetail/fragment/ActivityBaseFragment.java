/*
 * Base class for tabbed detail pages that turns setUserVisibleHint calls into first-visible,
 * visible and hide callbacks. onCreateView builds the view once through createView, binds it with
 * ButterKnife and calls create, then returns that same view on later calls. Callbacks fire only
 * once the view exists and the page has been hinted visible at least once; the first qualifying
 * show calls onFristVisible, later ones onVisible.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * 活动详情页各标签页的基类：视图只创建一次并绑定，
 * 由 setUserVisibleHint 转为首次可见、可见与隐藏回调
 */
public abstract class ActivityBaseFragment extends Fragment {

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void create();

    protected abstract void onVisible();

    protected abstract void onFristVisible();

    protected abstract void onHide();

    private boolean isCreate = false;
    private boolean isVisible = false;
    private boolean isFirstVisible = true;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, view);
            create();
            isCreate = true;
            // Covers a visibility hint that arrived before the view existed: hint true, then view
            // creation, gives onFristVisible here.
            callbackVisible(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is only ever set true here, so a page that is never hinted visible gets no
        // callbacks at all.
        if (isVisibleToUser) {
            isVisible = true;
        }
        callbackVisible(isVisibleToUser);
    }

    private void callbackVisible(boolean isVisibleToUser) {
        if (isCreate && isVisible) {
            if (isVisibleToUser) {
                if (isFirstVisible) {
                    onFristVisible();
                    isFirstVisible = false;
                } else {
                    onVisible();
                }
            } else {
                onHide();
            }
        }
    }

    @Override
    public void onDestroy() {
        isVisible = false;
        isCreate = false;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroy();
    }
}
