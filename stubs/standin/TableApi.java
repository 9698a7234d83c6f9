/*
 * Treats each request path as one table: it checks the bearer key, then POST adds a record with a
 * rec-numbered id, DELETE removes the listed ids, and any other method lists records, filtered and
 * capped.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.simple.JSONValue;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Replacement for the table API, in its REST shape: /v0/BASE/TABLE lists records (maxRecords, and
 * filterByFormula {Field}='value'), creates one (POST {"fields": {...}}) and deletes them
 * (DELETE ?records[]=ID). Tables are held in memory, records with ids in creation order, fields
 * in the order they first appear; the bearer key is checked.
 */
public class TableApi extends LocalServer {
  private final String key;
  private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
  private final Map<String, List<String>> fieldOrder = new HashMap<>();
  private int nextId = 1;
  private static final ContainerFactory ORDERED = new ContainerFactory() {
    public Map<String, Object> createObjectContainer() {
      return new LinkedHashMap<>();
    }

    public List<Object> creatArrayContainer() {
      return new ArrayList<>();
    }
  };

  public TableApi(String key) throws IOException {
    this.key = key;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected String respond(HttpExchange exchange, Map<String, String> params, String body)
      throws ParseException {
    if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
      throw new Status(401, "{\"error\":\"AUTHENTICATION_REQUIRED\"}");
    }
    String table = exchange.getRequestURI().getPath();
    List<Map<String, Object>> records = tables.computeIfAbsent(table, t -> new ArrayList<>());
    List<String> order = fieldOrder.computeIfAbsent(table, t -> new ArrayList<>());
    Map<String, Object> answer = new LinkedHashMap<>();
    switch (exchange.getRequestMethod()) {
      case "POST":
        Map<String, Object> fields = (Map<String, Object>) ((Map<String, Object>) new JSONParser()
            .parse(body, ORDERED)).get("fields");
        fields.keySet().stream().filter(name -> !order.contains(name)).forEach(order::add);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", "rec" + nextId++);
        record.put("fields", fields);
        records.add(record);
        return JSONValue.toJSONString(ordered(record, order));
      case "DELETE":
        List<Object> deleted = new ArrayList<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
          String id = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
          if (records.removeIf(r -> r.get("id").equals(id))) {
            deleted.add(Map.of("id", id, "deleted", true));
          }
        }
        answer.put("records", deleted);
        return JSONValue.toJSONString(answer);
      default:
        // Only a single {Field}='value' equality is understood here; any other formula leaves the
        // list unfiltered, where the service evaluates full formulas.
        Matcher filter = Pattern.compile("\\{(.+)\\}='(.*)'").matcher(params.getOrDefault("filterByFormula", ""));
        boolean filtered = filter.matches();
        int max = Integer.parseInt(params.getOrDefault("maxRecords", "100"));
        answer.put("records", records.stream()
            .filter(r -> !filtered || filter.group(2).equals(
                String.valueOf(((Map<String, Object>) r.get("fields")).get(filter.group(1)))))
            .limit(max).map(r -> ordered(r, order)).toList());
        return JSONValue.toJSONString(answer);
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> ordered(Map<String, Object> record, List<String> order) {
    Map<String, Object> fields = (Map<String, Object>) record.get("fields");
    Map<String, Object> inOrder = new LinkedHashMap<>();
    order.stream().filter(fields::containsKey).forEach(name -> inOrder.put(name, fields.get(name)));
    Map<String, Object> copy = new LinkedHashMap<>(record);
    copy.put("fields", inOrder);
    return copy;
  }
}
