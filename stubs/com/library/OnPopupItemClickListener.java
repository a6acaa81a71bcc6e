/*
 * Stand-in for the PopupView library's com.library.OnPopupItemClickListener (no registry serves
 * it): the picked item's position, its id (the same as the position) and its text.
 */
package com.library;

public interface OnPopupItemClickListener {
    void onItemClickListener(int position, int id, CharSequence text);
}
