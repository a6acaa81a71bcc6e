/*
 * Declares what a vertical tab list asks for each position: how many tabs there are, plus each
 * tab's badge, icon, title and background resource.
 */
package com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager;

/**
 * Supplies the tabs of a VerticalTabLayout.
 */
public interface TabAdapter {

    int getCount();

    int getBadge(int position);

    QTabView.TabIcon getIcon(int position);

    QTabView.TabTitle getTitle(int position);

    /**
     * VerticalTabLayout sets a background only when this returns a value other than 0, so 0 leaves
     * the tab's own background.
     */
    int getBackground(int position);
}
