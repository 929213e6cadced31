// Stand-in for SmartRefreshLayout 1.1.x RefreshKernel: handed to a header in onInitialized. Headers here call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
