/*
 * A LoadingLayout subclass that adds only the two standard view constructors, so layouts can name
 * it as its own type.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weavey.loading.lib.LoadingLayout;

/**
 * The app's LoadingLayout (content / loading / empty / error pages) for the news detail screens.
 */
public class MyLoadingLayout extends LoadingLayout {

    public MyLoadingLayout(Context context) {
        super(context);
    }

    public MyLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
