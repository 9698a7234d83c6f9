/*
 * Picks the task that handles each of a spreadsheet request's three outcomes: a response body, a
 * server error or an exception. Each task is built around this request.
 */
package com.google.appinventor.components.runtime;

class DataChangeRequest extends SpreadsheetServiceRequest {
  DataChangeRequest(NiotronSpreadsheet spreadsheet, String url) {
    super(spreadsheet, url);
  }

  @Override
  Runnable dataTask(String body) {
    return new ServerResponseTask(this, body);
  }

  @Override
  Runnable serverErrorTask() {
    return new ServerErrorTask(this);
  }

  @Override
  Runnable exceptionTask(Exception e) {
    return new ExceptionTask(this, e);
  }
}
