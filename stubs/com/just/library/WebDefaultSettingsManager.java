/*
 * Stand-in for AgentWeb's com.just.library.WebDefaultSettingsManager (no registry serves it): the
 * default web view settings (JavaScript, DOM storage, zoom, wide view port, UTF-8) that
 * subclasses extend in toSetting().
 */
package com.just.library;

import android.webkit.WebView;

public class WebDefaultSettingsManager implements WebSettings {
    private android.webkit.WebSettings mWebSettings;

    protected WebDefaultSettingsManager() {
    }

    @Override
    public WebSettings toSetting(WebView webView) {
        // The cache mode stays at the platform default here, where AgentWeb picks it by whether
        // the network is up.
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setTextZoom(100);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setGeolocationEnabled(true);
        return this;
    }

    @Override
    public android.webkit.WebSettings getWebSettings() {
        return mWebSettings;
    }
}
