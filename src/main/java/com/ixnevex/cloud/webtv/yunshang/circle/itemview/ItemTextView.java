/*
 * Shows circle posts whose type is neither 2 nor 3 as text-only items, using the shared binding of
 * ItemCircleBase and adding nothing of its own to the body.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.itemview;

import android.app.Activity;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A text-only post (type 1).
 */
public class ItemTextView extends ItemCircleBase {

    public ItemTextView(Activity activity, boolean isComment) {
        super(activity, isComment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_circle_text;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // This is a catch-all: it takes type 1 and also any unknown type, so it must stay the
        // fallback next to the type 2 and type 3 delegates.
        return item.getType() != 2 && item.getType() != 3;
    }

    /**
     * Left empty on purpose, because the text layout has no body part beyond what ItemCircleBase
     * fills in.
     */
    @Override
    protected void convertBody(ViewHolder holder, CircleHomeBean bean) {
    }
}
