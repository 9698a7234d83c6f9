/*
 * Relays the SwipeRefreshLayout pull-to-refresh gesture to the layout component's OnPageRefresh
 * event, passing nothing and keeping no state.
 */
package com.google.appinventor.components.runtime;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final NiotronSwipeRefreshLayout layout;

    SwipeRefreshListener(NiotronSwipeRefreshLayout layout){
        this.layout = layout;
    }
    @Override
    public void onRefresh() {
        layout.OnPageRefresh();
    }
}
