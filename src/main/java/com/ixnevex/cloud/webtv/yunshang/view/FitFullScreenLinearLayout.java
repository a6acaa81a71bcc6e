/*
 * Stores the left, top and right system window insets in an array that callers read through
 * getInsets. It passes the window insets on with those three sides zeroed, so the default handling
 * sees only the bottom inset.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class FitFullScreenLinearLayout extends LinearLayout {
    /**
     * The order is left, top, right, bottom; index 3 is never written here and stays 0.
     */
    private int[] mInsets = new int[4];

    public FitFullScreenLinearLayout(Context context) {
        super(context);
    }

    public FitFullScreenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFullScreenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live array, so later inset updates show through any reference a caller keeps.
     */
    public final int[] getInsets() {
        return mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }

    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            // Only the bottom system inset reaches the superclass.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                    0, 0, 0,
                    insets.getSystemWindowInsetBottom()));
        } else {
            return insets;
        }
    }
}
