/*
 * Carries a component, the width to apply and the attempts made so far. Each run logs a debug
 * message and hands them back to the layout's setChildWidth with the count increased by one; for
 * example, attempts 2 becomes 3.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

@SuppressWarnings("checkstyle:JavadocParagraph")
/**
 * Retries setting the child width.
 */
class SwipeChildWidthRetry implements Runnable {
    final NiotronSwipeRefreshLayout layout;
    final AndroidViewComponent component;
    final int width;
    final int attempts;
    SwipeChildWidthRetry(NiotronSwipeRefreshLayout layout, AndroidViewComponent component, int width, int attempts){
        this.layout = layout;
        this.component = component;
        this.width = width;
        this.attempts = attempts;
    }
    @Override
    public void run() {
        Log.d("MockSwipeRefreshLayout", "(HVArrangement)Width not stable yet... trying again");
        layout.setChildWidth(component, width, attempts + 1);
    }
}
