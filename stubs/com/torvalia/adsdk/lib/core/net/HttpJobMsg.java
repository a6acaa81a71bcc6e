/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * one SDK HTTP job: a URL and its callback.
 */
package com.torvalia.adsdk.lib.core.net;

public class HttpJobMsg {
    public final String url;
    public HttpCallbackListener callbackListener;

    public HttpJobMsg(String url) {
        this.url = url;
    }
}
