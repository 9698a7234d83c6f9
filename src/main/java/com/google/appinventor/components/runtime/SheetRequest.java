/*
 * Handles the getSheet request by giving SpreadsheetServiceRequest the Sheet task for each
 * outcome. The base class's run picks one task and posts it on the UI thread.
 */
package com.google.appinventor.components.runtime;

class SheetRequest extends SpreadsheetServiceRequest {
  SheetRequest(NiotronSpreadsheet spreadsheet, String url) {
    super(spreadsheet, url);
  }

  @Override
  Runnable dataTask(String body) {
    return new SheetDataTask(this, body);
  }

  @Override
  Runnable serverErrorTask() {
    return new SheetServerErrorTask(this);
  }

  @Override
  Runnable exceptionTask(Exception e) {
    return new SheetExceptionTask(this, e);
  }
}
