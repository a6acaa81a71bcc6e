/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * the look of the share board.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private boolean indicatorVisible = true;
    private int menuItemBackgroundShape = BG_SHAPE_CIRCULAR;
    private boolean cancelButtonVisible = true;

    /**
     * Position, indicator and item shape are stored but never read in this stub, unlike Umeng,
     * where they shape the share board.
     */
    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
        return this;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
