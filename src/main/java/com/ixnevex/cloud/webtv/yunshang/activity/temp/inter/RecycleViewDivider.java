/*
 * Exposes the picture library's divider decoration in this package, so screens can use it without
 * importing the library class; the constructor arguments pass straight through.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.inter;

import android.content.Context;

/**
 * RecyclerView 分割线：纵向列表在每项下方、横向列表在每项右侧画一条 height 像素的纯色线
 * (the picture library's divider, under the name the activity screens import).
 */
public class RecycleViewDivider extends com.luck.picture.lib.decoration.RecycleViewDivider {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation, dividerHeight, dividerColor);
    }
}
