/*
 * Attaches `PracticeOrderEditActivity`'s bound views and its back-button click. The constructor
 * looks up `load_mask` into the `loadMask` field and wires `back_btn` to `onClick`, keeping the
 * button so `unbind` can detach it. `unbind` clears both and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderEditActivity_ViewBinding implements Unbinder {
    private PracticeOrderEditActivity target;

    private View backBtnView;

    @UiThread
    public PracticeOrderEditActivity_ViewBinding(PracticeOrderEditActivity target) {
        // Without an explicit root, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeOrderEditActivity_ViewBinding(final PracticeOrderEditActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is missing or has the wrong type, rather than leaving
        // `loadMask` null.
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        // The debouncing listener drops a second click that arrives while the first is being
        // handled, so `onClick` runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeOrderEditActivity target = this.target;
        // A second `unbind` throws, because `target` was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadMask = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
