/*
 * Reports a spreadsheet request exception as GotSpreadsheet with code 500, the exception's
 * message, which may be null, and false status.
 */
package com.google.appinventor.components.runtime;

class SpreadsheetExceptionTask implements Runnable{

    final SpreadsheetRequest owner;
    final Exception exception;

    SpreadsheetExceptionTask(SpreadsheetRequest owner, Exception exception){
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.spreadsheet.GotSpreadsheet(500, exception.getMessage(), false);
    }
}
