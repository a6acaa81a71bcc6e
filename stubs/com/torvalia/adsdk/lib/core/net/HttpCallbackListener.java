/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the result callback of an SDK HTTP job (code 1 = success with the body as message).
 */
package com.torvalia.adsdk.lib.core.net;

public interface HttpCallbackListener {
    boolean onPreRequest(HttpJobMsg msg);

    void onResult(HttpJobMsg msg, int code, String message);
}
