package com.google.appinventor.components.runtime;

import android.util.Log;

/**
 * Deferred deleteRecordWithCondition. The constructor takes the field position first, then the
 * table id and value, matching the call's argument order.
 */
class NiotronAirtableStringPairTask implements Runnable {
        final NiotronAirtable airtable;
        final int fieldPosition;
        final String tableId;
        final String value;

        NiotronAirtableStringPairTask(final NiotronAirtable airtable, final int fieldPosition, final String tableId, final String value) {
                this.airtable = airtable;
                this.fieldPosition = fieldPosition;
                this.tableId = tableId;
                this.value = value;
        }

        @Override
        public void run() {
                // Exceptions are only logged.
                try {
                        airtable.deleteRecordWithCondition(fieldPosition, tableId, value);
                } catch (Exception err) {
                        Log.d("Airtable Component", err.toString());
                }
        }
}
