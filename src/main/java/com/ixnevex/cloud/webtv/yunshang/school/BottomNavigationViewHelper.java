/*
 * Makes a bottom navigation bar always show its labels and turns off the sideways movement of
 * items on selection, using the Material component's public setters.
 */
package com.ixnevex.cloud.webtv.yunshang.school;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Shows every tab label of the school bottom bar and keeps the items from shifting.
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
