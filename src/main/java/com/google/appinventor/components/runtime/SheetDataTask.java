/*
 * Processes a sheet response on the UI thread. A 401 from the spreadsheet's statusCode helper
 * fires GotSheet with the server's error message. Any other code takes the JSON data field as
 * text, stores it under sheetdata in the private MySpreadsheet preferences, and fires GotSheet
 * with code 200. The success event reports 200 whatever non-401 code came back.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

class SheetDataTask implements Runnable{

    final String response;
    final SheetRequest owner;

    SheetDataTask( SheetRequest owner, String response){
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        try{
            int code;
            JSONObject jsonObject;
            String sheetData;

            //getting server status code from incoming response
            code = owner.spreadsheet.statusCode(response);

            //checking for status unauthorised
            if(code == 401){
                owner.spreadsheet.GotSheet(code,
                        owner.spreadsheet.errorMessage(response),
                        "", false);
            }else{
                //parsing incoming response into a JSON object
                JSONParser parser = new JSONParser();
                jsonObject = (JSONObject) parser.parse(response);

                //Fetching the sheetData out of the JSON object
                sheetData = jsonObject.get("data").toString();

                //saving sheetData onto shared preferences
                SharedPreferences preferences = owner.spreadsheet.context
                        .getSharedPreferences("MySpreadsheet", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("sheetdata", sheetData);
                // commit writes synchronously before GotSheet fires, so handlers reading sheetdata
                // see the new value.
                editor.commit();

                //firing got sheet event
                owner.spreadsheet.GotSheet(200, "Successfully got sheet data", sheetData,
                        true);
            }
        }catch(Exception e) {
            // Parse errors, a non-object response or a missing data field end here as a 401 with a
            // fixed message and empty data.
            owner.spreadsheet.GotSheet(401,
                    "Unable to connect with server. Check credentials and try again.", "",
                    false);
        }
    }
}
