package com.google.appinventor.components.runtime;

import android.util.Log;

@SuppressWarnings("checkstyle:JavadocParagraph")
/**
 * Retries setting the child height.
 */
class SwipeChildHeightRetry implements Runnable {
    final NiotronSwipeRefreshLayout layout;
    final AndroidViewComponent component;
    final int height;
    SwipeChildHeightRetry(NiotronSwipeRefreshLayout layout, AndroidViewComponent component, int height){
        this.layout = layout;
        this.component = component;
        this.height = height;
    }
    @Override
    public void run() {
        // The log tag and text match the width retry, so both appear under one filter.
        Log.d("MockSwipeRefreshLayout", "(HVArrangement)Height not stable yet... trying again");
        // No attempt count is carried, so every retry looks to setChildHeight like the first.
        layout.setChildHeight(component, height);
    }
}
