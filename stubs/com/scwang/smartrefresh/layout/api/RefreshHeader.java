/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader (no registry
 * serves it): the view shown at the top while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView here; the library's interface has many more callbacks.
 */
public interface RefreshHeader {
    View getView();
}
