/*
 * Runs getLastRecords for a table id and record count captured at construction, logging instead of
 * throwing on failure.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class NiotronAirtableStringIntTask implements Runnable {
    final NiotronAirtable airtable;
    final String tableId;
    final int recordCount;

    NiotronAirtableStringIntTask(final NiotronAirtable airtable, final String tableId, final int recordCount) {
            this.airtable = airtable;
            this.tableId = tableId;
            this.recordCount = recordCount;
    }

    @Override
    public void run() {
            // An exception ends the run after one debug log line, and nothing reports it back
            // through the component's events.
            try {
                   airtable.getLastRecords(tableId, recordCount);
            } catch (Exception err) {
                   Log.d("Airtable Component", err.toString());
            }
    }
}
