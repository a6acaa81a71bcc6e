/*
 * Stand-in for the ShadowLayout library's com.lihang.ShadowLayout (no registry serves it): a
 * FrameLayout around its content; the code only binds it, and the shadow is drawn as the
 * platform elevation shadow.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library draws its own configurable shadow; here its shadow attributes are ignored.
        if (getElevation() == 0) {
            setElevation(4 * context.getResources().getDisplayMetrics().density);
        }
    }
}
