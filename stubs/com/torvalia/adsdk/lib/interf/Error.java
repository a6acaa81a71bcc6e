/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the error callback every ad listener shares.
 */
package com.torvalia.adsdk.lib.interf;

public interface Error {
    void onError(int code, String message);
}
