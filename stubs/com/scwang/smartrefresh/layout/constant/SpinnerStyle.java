// Stand-in for SmartRefreshLayout 1.1.x SpinnerStyle. The stand-in layout always slides the header with the content (Translate).
// Only the members this app uses; the rest of the library API is not here.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
