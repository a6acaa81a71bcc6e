/*
 * Stand-in for PictureSelector's com.luck.picture.lib.config.PictureConfig (no registry serves
 * it): selection modes, the default request code, the result extra's name and the name of the
 * extra that carries the given selection to the gallery.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_SELECT_LIST = "selectList";

    private PictureConfig() {
    }
}
