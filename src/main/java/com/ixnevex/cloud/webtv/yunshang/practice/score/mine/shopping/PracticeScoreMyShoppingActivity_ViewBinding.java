/*
 * Connects the activity's back button to onViewClicked through a debouncing click listener,
 * finding the button under the given root view. The one-argument constructor uses the window's
 * decor view as that root. unbind detaches the listener and drops both references; a second call
 * throws IllegalStateException because the target is already null.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreMyShoppingActivity_ViewBinding implements Unbinder {
    private PracticeScoreMyShoppingActivity target;

    /**
     * Kept so that unbind can remove the listener set on it.
     */
    private View view2131296542;

    @UiThread
    public PracticeScoreMyShoppingActivity_ViewBinding(PracticeScoreMyShoppingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeScoreMyShoppingActivity_ViewBinding(final PracticeScoreMyShoppingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
