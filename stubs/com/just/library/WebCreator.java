/*
 * Stand-in for AgentWeb's com.just.library.WebCreator (no registry serves it): gives the web view
 * AgentWeb made.
 */
package com.just.library;

import android.webkit.WebView;

public interface WebCreator {
    WebView get();
}
