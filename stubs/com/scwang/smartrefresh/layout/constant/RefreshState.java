// Stand-in for SmartRefreshLayout 1.1.x RefreshState: the states the stand-in layout passes through.
// Only the members this app uses; the rest of the library API is not here.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, Refreshing, Loading, RefreshFinish
}
