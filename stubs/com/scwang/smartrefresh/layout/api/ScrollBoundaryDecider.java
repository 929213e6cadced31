// Stand-in for SmartRefreshLayout 1.1.x ScrollBoundaryDecider: decides whether a pull may start.
// Only the members this app uses; the rest of the library API is not here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
