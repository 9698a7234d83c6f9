/*
 * Runs createRecord with a field count and the field and value lists captured at construction.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.util.YailList;

class NiotronAirtableListsTask implements Runnable {
        final NiotronAirtable airtable;
        final int fieldCount;
        final YailList fields;
        final YailList values;

        NiotronAirtableListsTask(final NiotronAirtable airtable, final int fieldCount, final YailList fields, final YailList values) {
                this.airtable = airtable;
                this.fieldCount = fieldCount;
                this.fields = fields;
                this.values = values;
        }

        @Override
        public void run() {
                // Any exception thrown while creating the record is logged at debug level with its
                // toString and then dropped, so run never throws. The failure is also not reported
                // through the component.
                try {
                        airtable.createRecord(fieldCount, fields, values);
                } catch (Exception err) {
                        Log.d("Airtable Component", err.toString());
                }
        }
}
