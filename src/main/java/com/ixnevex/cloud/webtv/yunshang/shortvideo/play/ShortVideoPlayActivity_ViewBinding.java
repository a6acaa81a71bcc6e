/*
 * Connects the activity's list and refresh views to its fields and routes the close and shoot
 * buttons to onViewClicked, then undoes all of this in unbind. Each click listener is a
 * DebouncingOnClickListener, which ignores a click arriving right after another one.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoPlayActivity_ViewBinding implements Unbinder {
    private ShortVideoPlayActivity target;
    private View closeBtn;
    private View shootBtn;

    public ShortVideoPlayActivity_ViewBinding(ShortVideoPlayActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ShortVideoPlayActivity_ViewBinding(final ShortVideoPlayActivity target, View source) {
        this.target = target;
        // Required lookups throw when the id is missing or has the wrong type; the description
        // string names the field in that error.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'",RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
        closeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
        shootBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShortVideoPlayActivity target = this.target;
        // unbind may run only once; clearing target first makes a second call throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycleView = null;
        target.refresh = null;

        closeBtn.setOnClickListener(null);
        closeBtn = null;
        shootBtn.setOnClickListener(null);
        shootBtn = null;
    }
}
