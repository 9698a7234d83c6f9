/*
 * Handles the getSpreadsheet request by giving SpreadsheetServiceRequest the Spreadsheet task for
 * each outcome. The base run picks one task and posts it on the UI thread.
 */
package com.google.appinventor.components.runtime;

class SpreadsheetRequest extends SpreadsheetServiceRequest {
  SpreadsheetRequest(NiotronSpreadsheet spreadsheet, String url) {
    super(spreadsheet, url);
  }

  @Override
  Runnable dataTask(String body) {
    return new SpreadsheetDataTask(this, body);
  }

  @Override
  Runnable serverErrorTask() {
    return new SpreadsheetServerErrorTask(this);
  }

  @Override
  Runnable exceptionTask(Exception e) {
    return new SpreadsheetExceptionTask(this, e);
  }
}
