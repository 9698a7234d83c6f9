/*
 * Reports a failed cell fetch to the spreadsheet as a GotCell event with code 401, empty data and
 * false status.
 */
package com.google.appinventor.components.runtime;

class CellFailureTask implements Runnable{

    final CellFetchThread fetcher;

    CellFailureTask(CellFetchThread fetcher){
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.spreadsheet.GotCell(401,
                "",
                "Unable to make server call. check your url and try again",
                false);
    }
}
