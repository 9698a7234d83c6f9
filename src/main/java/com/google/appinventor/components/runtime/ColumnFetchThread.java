/*
 * Fetches the column response from url on a background thread, collecting every byte in memory in
 * 4096-byte chunks. It then posts a ColumnResponseTask with the buffer to the activity's UI
 * thread. Any exception while connecting or reading posts a ColumnFailureTask instead.
 */
package com.google.appinventor.components.runtime;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

class ColumnFetchThread extends Thread{

    final String url;
    final NiotronSpreadsheet spreadsheet;

    ColumnFetchThread(NiotronSpreadsheet spreadsheet, String url){
        this.spreadsheet = spreadsheet;
        this.url = url;
    }

    @Override
    public void run() {
        try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while(true) {
                int nRead = inputStream.read(buf);
                if (nRead <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buf, 0, nRead);
            }
            // Closing a ByteArrayOutputStream has no effect on its contents, so the response task
            // can still read the buffer.
            byteArrayOutputStream.close();
            spreadsheet.activity.runOnUiThread(new ColumnResponseTask(this, byteArrayOutputStream));


        }catch(Exception e){
            spreadsheet.activity.runOnUiThread(new ColumnFailureTask(this));
        }
    }
}
