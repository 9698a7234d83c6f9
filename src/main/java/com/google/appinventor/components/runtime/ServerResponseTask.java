/*
 * Handles a data-change response on the UI thread. The spreadsheet derives a status code from the
 * text; a 401 raises ErrorOccured with the server's error message, and any other code raises
 * DataChange with an empty string.
 */
package com.google.appinventor.components.runtime;

class ServerResponseTask implements Runnable{
    final String response;
    final DataChangeRequest owner;

    ServerResponseTask(DataChangeRequest owner, String response){
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        try{
            int code;

            //getting server status code from incoming response
            code = owner.spreadsheet.statusCode(response);

            //checking for status unauthorised
            if (code == 401){
                owner.spreadsheet.ErrorOccured(code, owner.spreadsheet.errorMessage(response));
            }else{
                owner.spreadsheet.DataChange(
                        ""
                );
            }
        }catch(Exception e){
            // Exceptions from reading the status or the message are reported as a 401 with a fixed
            // credentials message.
            owner.spreadsheet.ErrorOccured(401,
                    "Unable to connect with server. Check credentials and try again.");
        }
    }
}
