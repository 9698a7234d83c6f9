/*
 * Works with a table service over HTTP. Each public block method starts a new thread with a task,
 * and the task calls the matching package method. That method calls the service through call,
 * turns the JSON answer into lists and fires the event on the UI thread. list resolves a field
 * position to a field name by reading one record's field order, and it can filter by that field.
 * Every request builds its address from apiUrl, baseId and a table.
 */
package com.google.appinventor.components.runtime;

import android.net.Uri;

import com.google.appinventor.components.runtime.util.YailList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the records of a table through the table API. A field's position counts from
 * 1 in the table's field order, the order in which the API lists a record's fields. Each record
 * that an event carries is a list of its id and then its field values in that order.
 */
public class NiotronAirtable extends AndroidNonvisibleComponent {
  /**
   * apiUrl must end with a separator, because tableUrl adds "v0/" straight after it.
   */
  private String apiUrl = "";
  private String apiKey = "";
  private String baseId = "";
  private String tableId = "";

  public NiotronAirtable(ComponentContainer container) {
    super(container);
  }

  public void ApiUrl(String apiUrl) {
    this.apiUrl = apiUrl;
  }

  public void ApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void BaseId(String baseId) {
    this.baseId = baseId;
  }

  public void TableId(String tableId) {
    this.tableId = tableId;
  }

  /** The records of the table whose field at fieldPosition holds value. */
  public void GetRecordsByField(int fieldPosition, String value) {
    // Each call runs on its own thread, so events from calls made close together can arrive in any
    // order.
    new Thread(new NiotronAirtableIntTask(this, fieldPosition, value)).start();
  }

  /** Creates a record from the first fieldCount fields and values. */
  public void CreateRecord(int fieldCount, YailList fields, YailList values) {
    new Thread(new NiotronAirtableListsTask(this, fieldCount, fields, values)).start();
  }

  /** The last recordCount records of a table (the table setting when tableId is empty). */
  public void GetLastRecords(String tableId, int recordCount) {
    new Thread(new NiotronAirtableStringIntTask(this, tableId, recordCount)).start();
  }

  /** Deletes the records of a table whose field at fieldPosition holds value. */
  public void DeleteRecordWithCondition(int fieldPosition, String tableId, String value) {
    new Thread(new NiotronAirtableStringPairTask(this, fieldPosition, tableId, value)).start();
  }

  /**
   * Uses the tableId setting, and the empty-string rule in tableUrl does not apply here.
   */
  void getRecordsByField(int fieldPosition, String value) throws IOException, JSONException {
    YailList records = records(list(tableId, fieldPosition, value));
    form.runOnUiThread(() -> GotRecords(records));
  }

  void createRecord(int fieldCount, YailList fields, YailList values) throws IOException, JSONException {
    JSONObject record = new JSONObject();
    // Only the first fieldCount names and values are used, so both lists must hold at least that
    // many.
    for (int i = 0; i < fieldCount; i++) {
      record.put(fields.get(i).toString(), values.get(i));
    }
    // Sends {"fields": {...}} and turns the created record in the answer into a list of its id and
    // values.
    String answer = call("POST", Uri.parse(tableUrl(tableId)),
        new JSONObject().put("fields", record).toString());
    YailList created = record(new JSONObject(answer));
    form.runOnUiThread(() -> RecordCreated(created));
  }

  void getLastRecords(String tableId, int recordCount) throws IOException, JSONException {
    // Position 0 skips the filter and lists the whole table.
    JSONArray all = list(tableId, 0, null);
    JSONArray last = new JSONArray();
    // Keeps the tail. For example, 10 records with recordCount 3 keep indices 7 to 9, and a
    // recordCount of 20 keeps all 10. A count of zero or less keeps none, because the start is
    // then at or past the length.
    for (int i = Math.max(0, all.length() - recordCount); i < all.length(); i++) {
      last.put(all.get(i));
    }
    YailList records = records(last);
    form.runOnUiThread(() -> GotRecords(records));
  }

  void deleteRecordWithCondition(int fieldPosition, String tableId, String value)
      throws IOException, JSONException {
    JSONArray found = list(tableId, fieldPosition, value);
    Uri.Builder uri = Uri.parse(tableUrl(tableId)).buildUpon();
    // Every matching id goes into one DELETE request as a repeated records[] parameter.
    for (int i = 0; i < found.length(); i++) {
      uri.appendQueryParameter("records[]", found.getJSONObject(i).getString("id"));
    }
    // When nothing matches, no DELETE is sent and the event reports 0; otherwise the count is
    // taken from the records array in the answer.
    int deleted = found.length() == 0 ? 0
        : new JSONObject(call("DELETE", uri.build(), null)).getJSONArray("records").length();
    form.runOnUiThread(() -> RecordsDeleted(deleted));
  }

  private String tableUrl(String table) {
    // An empty table argument falls back to the tableId setting.
    return apiUrl + "v0/" + baseId + "/" + (table.isEmpty() ? tableId : table);
  }

  /** Lists a table's records; with a field position, those whose field there holds value. */
  private JSONArray list(String table, int fieldPosition, String value) throws IOException, JSONException {
    Uri uri = Uri.parse(tableUrl(table));
    // For a position above zero, one record is fetched and its field names are walked to the one
    // at that position. For example, position 3 skips two names, and the filter becomes
    // {third}='value'. An empty table makes getJSONObject(0) throw a JSONException.
    if (fieldPosition > 0) {
      JSONArray first = new JSONObject(call("GET", uri.buildUpon()
          .appendQueryParameter("maxRecords", "1").build(), null)).getJSONArray("records");
      Iterator<String> names = first.getJSONObject(0).getJSONObject("fields").keys();
      for (int i = 1; i < fieldPosition; i++) {
        names.next();
      }
      uri = uri.buildUpon().appendQueryParameter("filterByFormula",
          "{" + names.next() + "}='" + value + "'").build();
    }
    return new JSONObject(call("GET", uri, null)).getJSONArray("records");
  }

  private String call(String method, Uri uri, String body) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
    connection.setRequestMethod(method);
    // Every request carries the API key as a bearer token, and only a request with a body sends a
    // JSON content type.
    connection.setRequestProperty("Authorization", "Bearer " + apiKey);
    if (body != null) {
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setDoOutput(true);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    // An error status makes getInputStream throw an IOException, which reaches the calling task.
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static YailList records(JSONArray array) throws JSONException {
    YailList records = new YailList();
    for (int i = 0; i < array.length(); i++) {
      records.add(record(array.getJSONObject(i)));
    }
    return records;
  }

  /**
   * Gives [id, value, value, ...], with the values in the order in which the fields object yields
   * its keys.
   */
  private static YailList record(JSONObject json) throws JSONException {
    YailList record = new YailList();
    record.add(json.getString("id"));
    JSONObject fields = json.getJSONObject("fields");
    for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
      record.add(fields.get(names.next()));
    }
    return record;
  }

  /**
   * These event methods are called on the UI thread through runOnUiThread.
   */
  public void GotRecords(YailList records) {
    EventDispatcher.dispatchEvent(this, "GotRecords", records);
  }

  public void RecordCreated(YailList record) {
    EventDispatcher.dispatchEvent(this, "RecordCreated", record);
  }

  public void RecordsDeleted(int count) {
    EventDispatcher.dispatchEvent(this, "RecordsDeleted", count);
  }
}
