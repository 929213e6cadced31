// Stand-in for SmartRefreshLayout 1.1.x RefreshLayout: the calls a listener makes on the layout. Only what the project calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);
}
