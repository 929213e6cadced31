// Stand-in for general_statelayout OnRetryListener: called when the error view's retry view is tapped.
// Only the members this app uses; the rest of the library API is not here.
package com.link.general_statelayout.listener;

public interface OnRetryListener {
    void onRetry();
}
