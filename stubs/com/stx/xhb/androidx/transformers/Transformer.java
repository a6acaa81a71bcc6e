/*
 * Stand-in for XBanner's com.stx.xhb.androidx.transformers.Transformer (no registry serves it):
 * the page transition effects the code picks.
 */
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default, Scale;

    /** The ViewPager transformer of this effect; null for the plain slide. */
    public ViewPager.PageTransformer create() {
        if (this == Scale) {
            return new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            };
        }
        return null;
    }
}
