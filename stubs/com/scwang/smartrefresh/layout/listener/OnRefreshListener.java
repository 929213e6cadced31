// Stand-in for SmartRefreshLayout 1.1.x OnRefreshListener.
// Only the members this app uses; the rest of the library API is not here.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
