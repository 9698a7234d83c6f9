/*
 * Reports a spreadsheet request server failure as GotSpreadsheet with code 500, a fixed message
 * and false status.
 */
package com.google.appinventor.components.runtime;

class SpreadsheetServerErrorTask implements Runnable{

    final SpreadsheetRequest owner;
    SpreadsheetServerErrorTask(SpreadsheetRequest owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.spreadsheet.GotSpreadsheet(500, "Server error occured.", false);
    }
}
