/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * this install's record. There is no LeanCloud server here: the id is made locally and a save
 * answers CONNECTION_FAILED on the main looper.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    /**
     * A fresh id on each process start, unlike LeanCloud, which keeps the installation id across
     * launches.
     */
    private final String installationId = UUID.randomUUID().toString();

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(final SaveCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.done(new AVException(AVException.CONNECTION_FAILED, "no LeanCloud server")));
        }
    }
}
