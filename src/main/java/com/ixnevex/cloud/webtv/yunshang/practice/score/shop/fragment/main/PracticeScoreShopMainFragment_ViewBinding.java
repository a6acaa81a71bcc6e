/*
 * Binds the fragment's rule and shop buttons to its onClick method through debouncing listeners
 * and keeps both views so unbind can detach them; findRequiredView fails if either id is missing
 * from the layout.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreShopMainFragment_ViewBinding implements Unbinder {

    private PracticeScoreShopMainFragment target;
    private View viewRuleBtn;
    private View viewShopBtn;

    public PracticeScoreShopMainFragment_ViewBinding(final PracticeScoreShopMainFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rule_btn, "method 'onClick'");
        viewRuleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onClick'");
        viewShopBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind can run only once, because a second call throws after target was cleared;
        // clearing the listeners stops clicks from reaching a destroyed fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewRuleBtn.setOnClickListener(null);
        viewRuleBtn = null;
        viewShopBtn.setOnClickListener(null);
        viewShopBtn = null;
    }
}
