/*
 * Runs getRecordsByField with a field position and value captured at construction.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

class NiotronAirtableIntTask implements Runnable {
        final NiotronAirtable airtable;
        final int fieldPosition;
        final String value;

        NiotronAirtableIntTask(final NiotronAirtable airtable, final int fieldPosition, final String value) {
                this.airtable = airtable;
                this.fieldPosition = fieldPosition;
                this.value = value;
        }

        @Override
        public void run() {
                // Any exception is caught and only logged at debug level under "Airtable
                // Component", so a failure raises nothing to the caller or the app.
                try {
                        airtable.getRecordsByField(fieldPosition, value);
                } catch (Exception err) {
                        Log.d("Airtable Component", err.toString());
                }
        }
}
