/*
 * Reports a sheet request exception to the spreadsheet as GotSheet with code 500, the exception's
 * message, empty data and false status.
 */
package com.google.appinventor.components.runtime;

class SheetExceptionTask implements Runnable{

    final SheetRequest owner;
    final Exception exception;

    SheetExceptionTask(SheetRequest owner, Exception exception){
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.spreadsheet.GotSheet(500, exception.getMessage(), "",
                false);
    }
}
