/*
 * Callback for taps on controls inside a page. VideoAdapter calls the three-argument form for the
 * comment, count and like views.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import android.view.View;

/**
 * Clicks on the controls inside one page of the list player; T is the page's bean.
 */
public interface OnItemChildClickListener<T> {

    void onClickListener(View view, T bean, int position);

    /** state: the control's current on/off state (e.g. already liked). */
    void onClickListener(View view, T bean, int position, boolean state);
}
