/*
 * Stand-in for the bannerview library's com.qinanyu.bannerview.holder.SimpleHolder (no registry
 * serves it): makes one banner page's view and binds an item to it.
 */
package com.qinanyu.bannerview.holder;

import android.content.Context;
import android.view.View;

public interface SimpleHolder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
