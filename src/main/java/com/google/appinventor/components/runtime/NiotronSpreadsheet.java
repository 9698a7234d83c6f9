/*
 * Turns each spreadsheet action into a GET URL carrying the stored url and key, then starts a
 * request thread for it. Each thread is built with this component. statusCode and errorMessage
 * read fields from a reply's JSON body, and the Got* events carry results to the blocks.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.appinventor.components.runtime.util.YailList;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Reads and changes a spreadsheet through its web service. Each request carries the key.
 */
public class NiotronSpreadsheet extends AndroidNonvisibleComponent {
  /**
   * Request threads post their result tasks on the UI thread through this activity, which is the
   * form.
   */
  final Activity activity;
  final Context context;
  /**
   * Empty until Url is called; request parses whatever is stored, as it is.
   */
  private String url = "";
  private String key = "";

  public NiotronSpreadsheet(ComponentContainer container) {
    super(container);
    activity = form;
    context = form;
  }

  public void Url(String url) {
    this.url = url;
  }

  public void Key(String key) {
    this.key = key;
  }

  /**
   * params are name and value pairs. For example, request("getCell", "sheet", "Sheet1", "cell",
   * "B2") gives the url followed by ?action=getCell&key=, then the key, then
   * &sheet=Sheet1&cell=B2.
   */
  private String request(String action, String... params) {
    // appendQueryParameter percent-encodes each name and value, so values with spaces or & keep
    // their meaning.
    Uri.Builder builder = Uri.parse(url).buildUpon()
        .appendQueryParameter("action", action).appendQueryParameter("key", key);
    // An odd number of params makes params[i + 1] throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < params.length; i += 2) {
      builder.appendQueryParameter(params[i], params[i + 1]);
    }
    return builder.build().toString();
  }

  /** cell: a column letter and a row number, such as B2. */
  public void GetCell(String sheet, String cell) {
    new CellFetchThread(this, request("getCell", "sheet", sheet, "cell", cell)).start();
  }

  public void GetRow(String sheet, int row) {
    // The row number is sent as decimal text, so 3 becomes row=3.
    new RowFetchThread(this, request("getRow", "sheet", sheet, "row", String.valueOf(row))).start();
  }

  public void GetColumn(String sheet, String column) {
    new ColumnFetchThread(this, request("getColumn", "sheet", sheet, "column", column)).start();
  }

  public void GetSheet(String sheet) {
    new SheetRequest(this, request("getSheet", "sheet", sheet)).start();
  }

  public void GetSpreadsheet() {
    new SpreadsheetRequest(this, request("getSpreadsheet")).start();
  }

  public void ChangeCell(String sheet, String cell, String value) {
    new DataChangeRequest(this, request("setCell", "sheet", sheet, "cell", cell, "value", value)).start();
  }

  int statusCode(String body) throws ParseException {
    // Reading status as a Number accepts a whole or a decimal value. Text that is not JSON throws
    // ParseException, and a body with no status throws NullPointerException.
    return ((Number) ((JSONObject) new JSONParser().parse(body)).get("status")).intValue();
  }

  String errorMessage(String body) throws ParseException {
    // Returns null when the body has no message field.
    return (String) ((JSONObject) new JSONParser().parse(body)).get("message");
  }

  public void GotCell(int status, String value, String message, boolean success) {
    EventDispatcher.dispatchEvent(this, "GotCell", status, value, message, success);
  }

  public void GotRow(int status, YailList row, String message, boolean success) {
    EventDispatcher.dispatchEvent(this, "GotRow", status, row, message, success);
  }

  public void GotColumn(int status, YailList column, String message, boolean success) {
    EventDispatcher.dispatchEvent(this, "GotColumn", status, column, message, success);
  }

  public void GotSheet(int status, String message, String data, boolean success) {
    EventDispatcher.dispatchEvent(this, "GotSheet", status, message, data, success);
  }

  public void GotSpreadsheet(int status, String message, boolean success) {
    EventDispatcher.dispatchEvent(this, "GotSpreadsheet", status, message, success);
  }

  public void DataChange(String data) {
    EventDispatcher.dispatchEvent(this, "DataChange", data);
  }

  public void ErrorOccured(int status, String message) {
    EventDispatcher.dispatchEvent(this, "ErrorOccured", status, message);
  }
}
