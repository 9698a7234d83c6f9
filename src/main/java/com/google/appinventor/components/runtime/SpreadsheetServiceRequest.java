package com.google.appinventor.components.runtime;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls the spreadsheet service off the UI thread and posts the task that handles the answer on
 * the UI thread: the data task for a body, the server-error task for an HTTP error status, the
 * exception task for an exception.
 */
abstract class SpreadsheetServiceRequest extends Thread {
  final NiotronSpreadsheet spreadsheet;
  final String url;

  SpreadsheetServiceRequest(NiotronSpreadsheet spreadsheet, String url) {
    this.spreadsheet = spreadsheet;
    this.url = url;
  }

  abstract Runnable dataTask(String body);

  abstract Runnable serverErrorTask();

  abstract Runnable exceptionTask(Exception e);

  @Override
  public void run() {
    Runnable task;
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // getResponseCode sends the request. For codes of 400 and above the body is not read, since
      // getInputStream would throw for them.
      if (connection.getResponseCode() >= 400) {
        task = serverErrorTask();
      } else {
        try (InputStream in = connection.getInputStream()) {
          // The body is decoded as UTF-8.
          task = dataTask(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
      }
    } catch (Exception e) {
      // Also catches anything thrown while dataTask builds its task, such as a parse failure.
      task = exceptionTask(e);
    }
    // Exactly one task is posted per request.
    spreadsheet.activity.runOnUiThread(task);
  }
}
