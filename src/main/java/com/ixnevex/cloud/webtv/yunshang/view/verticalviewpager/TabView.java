/*
 * Abstract base for one tab. VerticalTabLayout casts each of its children to this type and drives
 * which tab is selected through setChecked.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a VerticalTabLayout.
 */
public abstract class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    public abstract boolean isChecked();
}
