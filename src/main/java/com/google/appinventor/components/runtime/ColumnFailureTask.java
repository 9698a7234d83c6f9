/*
 * Reports a failed column fetch on the UI thread as a GotColumn event with code 401, an empty
 * YailList and false status.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class ColumnFailureTask implements Runnable{

    final ColumnFetchThread fetcher;

    ColumnFailureTask(ColumnFetchThread fetcher){
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.spreadsheet.GotColumn(401,
                new YailList(),
                "Unable to make server call. check your url and try again",
                false);
    }
}
