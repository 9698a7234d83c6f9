/*
 * Reports a failed row fetch on the UI thread as a GotRow event with code 401, an empty YailList
 * and false status.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class RowFailureTask implements Runnable{

    final RowFetchThread fetcher;

    RowFailureTask(RowFetchThread fetcher){
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.spreadsheet.GotRow(401,
                new YailList(),
                "Unable to make server call. check your url and try again",
                false);
    }
}
