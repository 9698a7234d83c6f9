/*
 * Reports a data-change request's server failure to the spreadsheet as ErrorOccured with code 500
 * and a fixed message.
 */
package com.google.appinventor.components.runtime;

class ServerErrorTask implements Runnable{

    final DataChangeRequest owner;

    ServerErrorTask(DataChangeRequest owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.spreadsheet.ErrorOccured(500,
                "Server error occured.");
    }
}
