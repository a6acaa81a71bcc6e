/*
 * Connects PracticeShowScoreComplainActivity to its layout. It looks up the two EditText fields
 * and the back and commit buttons, and routes both button clicks to the one onViewClicked handler,
 * which tells them apart by view id. The button views are kept in fields so that unbind can detach
 * their listeners. A second call to unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score.complain;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeShowScoreComplainActivity_ViewBinding implements Unbinder {
    private PracticeShowScoreComplainActivity target;

    private View view2131296542;
    private View view2131296812;

    /**
     * Searches from the window decor view, so the activity's content view must already be set.
     */
    public PracticeShowScoreComplainActivity_ViewBinding(PracticeShowScoreComplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeShowScoreComplainActivity_ViewBinding(final PracticeShowScoreComplainActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is missing from the layout or the view has
        // another type, so these ids and classes must stay in step with the layout.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296542 = view;
        // DebouncingOnClickListener filters out rapid repeat taps, which limits duplicate submits
        // from a double tap on commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        view2131296812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before the views makes a repeated unbind fail fast instead of touching
        // fields that are already null.
        PracticeShowScoreComplainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;
        target.name = null;

        // Removing the listeners stops detached buttons from calling into the finished activity.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296812.setOnClickListener(null);
        view2131296812 = null;
    }
}
