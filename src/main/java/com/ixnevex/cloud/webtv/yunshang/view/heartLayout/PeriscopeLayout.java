/*
 * Each addHeart call adds a fresh oval view at the bottom centre, plays a rise, a random sideways
 * drift and a fade together, and removes the view when the animation ends, so repeated calls stack
 * independent hearts.
 */
package com.ixnevex.cloud.webtv.yunshang.view.heartLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Like animation: each addHeart() floats a small coloured heart up from the bottom centre,
 * drifting sideways and fading out.
 */
public class PeriscopeLayout extends RelativeLayout {

    /**
     * The palette from which each heart's colour is picked uniformly at random.
     */
    private static final int[] COLORS = {0xFFF25D4E, 0xFFFF9F1C, 0xFF3F7FCF, 0xFF4CAF50, 0xFFE91E63};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        // 24dp converted to pixels; at a density of 2.0 the heart is 48 px square.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(shape);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        // Rises to the top edge but at least four heart heights, so a layout not yet measured
        // (height 0) still animates; with height 600 and size 48 the rise is 552.
        float rise = Math.max(getHeight() - size, size * 4);
        AnimatorSet set = new AnimatorSet();
        // The drift is a random offset within plus or minus a quarter of the width: nextFloat
        // minus 0.5 spans -0.5 to 0.5, then it is multiplied by width / 2.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0, (random.nextFloat() - 0.5f) * getWidth() / 2),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart at the end keeps finished hearts from piling up as children.
                removeView(heart);
            }
        });
        set.start();
    }
}
