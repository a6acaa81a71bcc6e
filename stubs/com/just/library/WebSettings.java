/*
 * Stand-in for AgentWeb's com.just.library.WebSettings (no registry serves the old com.just.library
 * API): applies settings to the web view AgentWeb creates.
 */
package com.just.library;

import android.webkit.WebView;

public interface WebSettings {
    WebSettings toSetting(WebView webView);

    android.webkit.WebSettings getWebSettings();
}
