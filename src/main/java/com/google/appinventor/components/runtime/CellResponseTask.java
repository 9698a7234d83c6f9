/*
 * Turns the buffered cell response into a GotCell event on the UI thread. It decodes the bytes as
 * UTF-8 and asks the spreadsheet for a status code. For any code but 401 it parses the JSON and
 * passes the data field as text. Any exception, such as malformed JSON or a missing data field,
 * becomes a GotCell with code 401 and a fixed message.
 */
package com.google.appinventor.components.runtime;

import java.io.ByteArrayOutputStream;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

class CellResponseTask implements Runnable{

    final CellFetchThread fetcher;
    final ByteArrayOutputStream stream;

    CellResponseTask(CellFetchThread fetcher, ByteArrayOutputStream stream){
        this.fetcher = fetcher;
        this.stream = stream;
    }
    @Override
    public void run() {
        try{
            String incomingData;
            int code;
            boolean status;
            String fetchedData;


            incomingData = new String(stream.toByteArray(), "UTF-8");
            code = fetcher.spreadsheet.statusCode(incomingData);

            // A 401 skips JSON parsing and sends empty data with false status, while the message
            // still comes from errorMessage.
            if(code == 401){
                fetchedData = "";
                status = false;
            }else{
                status = true;

                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(incomingData);
                fetchedData = jsonObject.get("data").toString();

            }

            fetcher.spreadsheet.GotCell(code, fetchedData,
                    fetcher.spreadsheet.errorMessage(incomingData),
                    status);
        }catch(Exception e){
            fetcher.spreadsheet.GotCell(401, "",
                    "Server error occured",
                    false);
        }
    }
}
