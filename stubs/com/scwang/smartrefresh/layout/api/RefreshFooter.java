/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshFooter (no registry
 * serves it): the view shown at the bottom while loading more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView here; the library's interface has many more callbacks.
 */
public interface RefreshFooter {
    View getView();
}
