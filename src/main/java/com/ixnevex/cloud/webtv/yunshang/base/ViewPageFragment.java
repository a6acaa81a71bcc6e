package com.ixnevex.cloud.webtv.yunshang.base;

import android.view.View;

/**
 * Base of the fragments shown as pages of a ViewPager; they build and lazy-load their own view.
 */
public class ViewPageFragment extends BaseFragment {

    /** The page's view, built once by the subclass's onCreateView and kept across calls. */
    protected View rootView;
}
