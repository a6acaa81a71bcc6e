/*
 * Stand-in for the bannerview library's com.qinanyu.bannerview.listener.OnItemClickListener (no
 * registry serves it): a click on a banner page, with the item's position in the data list.
 */
package com.qinanyu.bannerview.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
