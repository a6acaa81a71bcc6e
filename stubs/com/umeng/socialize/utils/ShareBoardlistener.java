/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * the tap on a share-board entry (media is null for an added button).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
