/*
 * Reports a sheet request server failure as GotSheet with code 500, a fixed message, empty data
 * and false status.
 */
package com.google.appinventor.components.runtime;

class SheetServerErrorTask implements Runnable{

    final SheetRequest owner;
    SheetServerErrorTask(SheetRequest owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.spreadsheet.GotSheet(500,
                "Server error occured.",
                "", false);
    }
}
