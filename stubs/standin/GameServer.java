package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Plain stand-in for a game server: instances held in memory per game; players join them by
 * making or setting one, and leave. Each answer carries the player's instance id and the
 * instances the player has joined and the public ones; a server command answers
 * "command(arguments)", or "command(key=value, ...)" when keys are given.
 */
public class GameServer extends LocalServer {
  /** game id, then instance id, to its players. */
  private final Map<String, Map<String, Set<String>>> games = new HashMap<>();
  private final Set<String> publicInstances = new TreeSet<>();
  /** game id and player id to the player's instance. */
  private final Map<String, String> current = new HashMap<>();

  public GameServer() throws IOException {
  }

  @SuppressWarnings("unchecked")
  @Override
  protected String respond(HttpExchange exchange, Map<String, String> params, String body)
      throws Exception {
    String game = params.get("game_id");
    String player = params.get("player_id");
    String instanceId = params.get("instance_id");
    Map<String, Set<String>> instances = games.computeIfAbsent(game, g -> new LinkedHashMap<>());
    JSONObject answer = new JSONObject();
    switch (exchange.getRequestURI().getPath()) {
      case "/newinstance":
        String made = instanceId;
        for (int n = 2; instances.containsKey(made); n++) {
          made = instanceId + n;
        }
        instances.put(made, new TreeSet<>());
        if (Boolean.parseBoolean(params.get("public"))) {
          publicInstances.add(game + "/" + made);
        }
        instanceId = made;
        // a new instance is joined like an existing one
      case "/setinstance":
        if (!instances.containsKey(instanceId)) {
          answer.put("error", "No instance " + instanceId + " in game " + game);
          return answer.toJSONString();
        }
        instances.get(instanceId).add(player);
        current.put(game + "/" + player, instanceId);
        break;
      case "/leaveinstance":
        instances.getOrDefault(instanceId, new TreeSet<>()).remove(player);
        current.remove(game + "/" + player);
        break;
      case "/servercommand":
        JSONArray keys = (JSONArray) new JSONParser().parse(params.get("keys"));
        JSONArray values = (JSONArray) new JSONParser().parse(params.get("arguments"));
        StringBuilder result = new StringBuilder(params.get("command")).append('(');
        for (int i = 0; i < values.size(); i++) {
          result.append(i > 0 ? ", " : "").append(keys.isEmpty() ? "" : keys.get(i) + "=").append(values.get(i));
        }
        answer.put("response", result.append(')').toString());
        break;
      default:
        break;
    }
    JSONArray joined = new JSONArray();
    JSONArray open = new JSONArray();
    instances.forEach((id, players) -> {
      if (players.contains(player)) {
        joined.add(id);
      }
      if (publicInstances.contains(game + "/" + id)) {
        open.add(id);
      }
    });
    answer.put("instance_id", current.getOrDefault(game + "/" + player, ""));
    answer.put("joined", joined);
    answer.put("public", open);
    return answer.toJSONString();
  }
}
