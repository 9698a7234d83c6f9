/*
 * Holds a component, its requested height and the number of attempts so far. When run, it logs a
 * debug line and calls the layout's setChildHeight again with attempts raised by one, so attempts
 * 1 arrives as 2 on the retry.
 */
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
    final int attempts;
    SwipeChildHeightRetry(NiotronSwipeRefreshLayout layout, AndroidViewComponent component, int height, int attempts){
        this.layout = layout;
        this.component = component;
        this.height = height;
        this.attempts = attempts;
    }
    @Override
    public void run() {
        Log.d("MockSwipeRefreshLayout", "(HVArrangement)Height not stable yet... trying again");
        layout.setChildHeight(component, height, attempts + 1);
    }
}
