// Stand-in for SmartRefreshLayout 1.1.x SimpleMultiPurposeListener: empty callbacks to override.
// Only the members this app uses; the rest of the library API is not here.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }
}
