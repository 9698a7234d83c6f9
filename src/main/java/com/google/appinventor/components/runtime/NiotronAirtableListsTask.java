package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Deferred createRecord with parallel field and value lists, which are kept by reference.
 */
class NiotronAirtableListsTask implements Runnable {
        final NiotronAirtable airtable;
        final int number;
        final YailList fields;
        final YailList values;

        NiotronAirtableListsTask(final NiotronAirtable airtable, final int number, final YailList fields, final YailList values) {
                this.airtable = airtable;
                this.number = number;
                this.fields = fields;
                this.values = values;
        }

        @Override
        public void run() {
                // Exceptions are logged under the Airtable Component tag and not rethrown.
                try {
                        airtable.createRecord(number, fields, values);
                } catch (Exception err) {
                        Log.d("Airtable Component", err.toString());
                }
        }
}
