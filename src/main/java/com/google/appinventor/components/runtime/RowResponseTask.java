/*
 * Turns the buffered row response into a GotRow event on the UI thread. The bytes are decoded as
 * UTF-8 and the spreadsheet derives a status code. A 401 yields an empty list and false status;
 * any other code parses the JSON and converts its data array into a YailList.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

import java.io.ByteArrayOutputStream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

class RowResponseTask implements Runnable{

    final RowFetchThread fetcher;
    final ByteArrayOutputStream stream;

    RowResponseTask(RowFetchThread fetcher, ByteArrayOutputStream stream){
        this.fetcher = fetcher;
        this.stream = stream;
    }
    @Override
    public void run() {
        try{
            String incomingData;
            int code;
            boolean status;

            YailList list;

            incomingData = new String(stream.toByteArray(), "UTF-8");
            code = fetcher.spreadsheet.statusCode(incomingData);

            if(code == 401){
                list = new YailList();
                status = false;
            }else{
                status = true;

                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(incomingData);
                JSONArray allRows = (JSONArray) jsonObject.get("data");

                list = YailList.makeList(allRows);
            }

            fetcher.spreadsheet.GotRow(code, list, fetcher.spreadsheet.errorMessage(incomingData),
                    status);
        }catch(Exception e){
            // Any exception, including invalid JSON or a data field that is not an array, is
            // reported as code 401 with an empty list rather than thrown on the UI thread.
            fetcher.spreadsheet.GotRow(401, new YailList(),
                    "Server error occured",
                    false);
        }
    }
}
