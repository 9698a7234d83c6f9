/*
 * Reports a data-change failure to the owner's spreadsheet as ErrorOccured with code 500 and the
 * exception's message, which may be null.
 */
package com.google.appinventor.components.runtime;

class ExceptionTask implements Runnable{

    final DataChangeRequest owner;
    final Exception exception;

    ExceptionTask(DataChangeRequest owner, Exception exception){
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        owner.spreadsheet.ErrorOccured(500, exception.getMessage());
    }
}
