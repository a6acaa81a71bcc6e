/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * one share. open() shows the board as a list dialog and reports the tapped entry; share() hands
 * the web page to the platform's app, which here stands in as installed: it takes the page
 * (getShared reads the last one per platform) and the listener hears onStart, then onResult, on
 * the main looper. Only a caller's own setTestError makes later shares end in onError instead.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ShareAction {
    private static final Map<SHARE_MEDIA, UMWeb> SHARED = new EnumMap<>(SHARE_MEDIA.class);
    private static volatile Throwable testError;
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... media) {
        displayList.clear();
        for (SHARE_MEDIA m : media) {
            displayList.add(m);
        }
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored in this stub, unlike Umeng, whose share board
     * shows the custom button's icon.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(keyword, showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> media = new ArrayList<>();
        for (SHARE_MEDIA m : displayList) {
            entries.add(new SnsPlatform(m.name(), m.name()));
            media.add(m);
        }
        for (SnsPlatform b : buttons) {
            entries.add(b);
            media.add(null);
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            if (boardListener != null) {
                boardListener.onclick(entries.get(which), media.get(which));
            }
        });
        if (config == null || config.isCancelButtonVisible()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * onCancel is never called in this stub, unlike Umeng, where backing out of the platform's app
     * ends the share with onCancel.
     */
    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final UMWeb media = web;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            Throwable error = testError;
            if (error == null) {
                SHARED.put(target, media);
            }
            if (listener != null) {
                listener.onStart(target);
                if (error == null) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, error);
                }
            }
        });
    }

    /** The web page the platform's app was last handed (for tests). */
    public static UMWeb getShared(SHARE_MEDIA platform) {
        return SHARED.get(platform);
    }

    /** For tests: every later share fails with this error; null lets shares go through again. */
    public static void setTestError(Throwable error) {
        testError = error;
    }
}
