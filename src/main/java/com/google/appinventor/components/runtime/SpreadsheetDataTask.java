/*
 * Processes a whole-spreadsheet response on the UI thread. A 401 from the spreadsheet's statusCode
 * helper fires GotSpreadsheet with the server's error message. Any other code parses the JSON,
 * stores its data and sheets fields as text under alldata and allsheets in the private
 * MySpreadsheet preferences, and fires GotSpreadsheet with code 200. The event carries only code,
 * message and status, no data.
 */
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

class SpreadsheetDataTask implements Runnable{

    final String response;
    final SpreadsheetRequest owner;

    SpreadsheetDataTask( SpreadsheetRequest owner, String response){
        this.owner = owner;
        this.response = response;
    }
    @Override
    public void run() {
        try{
            int code;
            JSONObject jsonObject;
            String spreadsheetData;
            String sheetData;

            //getting server status code from incoming response
            code = owner.spreadsheet.statusCode(response);

            //checking for status unauthorised
            if(code == 401){
                owner.spreadsheet.GotSpreadsheet(code,
                        owner.spreadsheet.errorMessage(response), false);
            }else{
                //parsing incoming response into a JSON object
                JSONParser parser = new JSONParser();
                jsonObject = (JSONObject) parser.parse(response);

                //Fetching the data and sheets out of the JSON object
                spreadsheetData = jsonObject.get("data").toString();
                // Both fields must be present; a missing one makes toString throw before anything
                // is written, and the catch then reports a 401.
                sheetData = jsonObject.get("sheets").toString();

                //saving spreadsheetData onto shared preferences
                SharedPreferences preferences = owner.spreadsheet.context
                        .getSharedPreferences("MySpreadsheet", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("alldata", spreadsheetData);
                editor.putString("allsheets", sheetData);
                // Both keys go in one commit, so they are written together before the success
                // event fires.
                editor.commit();
                //firing got spreadsheet event
                owner.spreadsheet.GotSpreadsheet(200, "Successfully got data", true);
            }
        }catch(Exception e) {
            owner.spreadsheet.GotSpreadsheet(401,
                    "Unable to connect with server. Check credentials and try again.", false);
        }
    }
}
