/*
 * Binds TitleNewsFragment's annotated view fields by finding each id in the inflated view and
 * casting it to the field's type, and clears those fields again in unbind. findRequiredViewAsType
 * fails when a view is missing or of another type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TitleNewsFragment_ViewBinding implements Unbinder {

    private TitleNewsFragment target;
    /**
     * The fragment calls this through ButterKnife.bind before any field is used.
     */
    public TitleNewsFragment_ViewBinding(TitleNewsFragment target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
        target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        TitleNewsFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; any later use of them in the fragment would
        // throw.
        target.back = null;
        target.shareBtn = null;
        target.mTitle = null;
        target.barlayout = null;
        target.webLayout = null;
        target.loadMask = null;
    }
}
