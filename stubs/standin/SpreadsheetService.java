/*
 * Checks the request key, picks a sheet by name, and reads or writes cells addressed by column
 * letter and 1-based row number; setCell writes into the rows it holds.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stand-in for the spreadsheet web service: sheets held in memory, read and changed through
 * ?action=getCell|getRow|getColumn|getSheet|getSpreadsheet|setCell&key=..&sheet=..&cell=..
 * Every answer is JSON with status and message, and data where there is some; a failed request
 * answers status 401, the one error status that the component knows.
 */
public class SpreadsheetService extends LocalServer {
  private final String key;
  private final Map<String, List<List<String>>> sheets = new LinkedHashMap<>();

  public SpreadsheetService(String key) throws IOException {
    this.key = key;
  }

  /** Adds a sheet from its rows. */
  public SpreadsheetService sheet(String name, String[]... rows) {
    List<List<String>> held = new ArrayList<>();
    for (String[] row : rows) {
      held.add(new ArrayList<>(List.of(row)));
    }
    sheets.put(name, held);
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected String respond(HttpExchange exchange, Map<String, String> params, String body) {
    JSONObject answer = new JSONObject();
    if (!key.equals(params.get("key"))) {
      answer.put("status", 401);
      answer.put("message", "Invalid key");
      return answer.toJSONString();
    }
    try {
      String action = params.get("action");
      List<List<String>> rows = sheets.get(params.get("sheet"));
      Object data;
      if (action.equals("getSpreadsheet")) {
        JSONObject all = new JSONObject();
        all.putAll(sheets);
        data = all;
        answer.put("sheets", array(sheets.keySet()));
      } else if (action.equals("getSheet")) {
        data = array(rows);
      } else if (action.equals("getRow")) {
        data = array(rows.get(Integer.parseInt(params.get("row")) - 1));
      } else if (action.equals("getColumn")) {
        int column = params.get("column").charAt(0) - 'A';
        data = array(rows.stream().map(row -> row.get(column)).toList());
      } else {
        String cell = params.get("cell");
        List<String> row = rows.get(Integer.parseInt(cell.substring(1)) - 1);
        int column = cell.charAt(0) - 'A';
        if (action.equals("setCell")) {
          row.set(column, params.get("value"));
          data = params.get("value");
        } else {
          data = row.get(column);
        }
      }
      answer.put("status", 200);
      answer.put("message", "OK");
      answer.put("data", data);
    } catch (RuntimeException e) {
      answer.put("status", 401);
      answer.put("message", "Not found");
    }
    return answer.toJSONString();
  }

  @SuppressWarnings("unchecked")
  private static JSONArray array(Collection<?> items) {
    JSONArray array = new JSONArray();
    array.addAll(items);
    return array;
  }
}
