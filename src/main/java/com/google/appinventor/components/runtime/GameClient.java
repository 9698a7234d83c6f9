package com.google.appinventor.components.runtime;

import android.net.Uri;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.GameInstance;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A player of a game on a game server: makes, joins and leaves instances and sends commands.
 */
public class GameClient extends AndroidNonvisibleComponent {
  /**
   * Settings that post adds to every call as the game_id and player_id parameters.
   */
  private String gameId = "";
  private String playerId = "";
  private String serviceUrl = "";
  /**
   * Starts with an empty instance id, so the first result that names an instance counts as a
   * change.
   */
  GameInstance instance = new GameInstance("");
  private YailList joinedInstances = new YailList();
  private YailList publicInstances = new YailList();

  /**
   * Acts as one player of a game on a web service. The public block methods post tasks to the UI
   * handler, and those tasks reach the package methods, which call post with a service path and
   * name/value parameters. post fetches a JSON answer on a new thread and passes it back on the UI
   * thread to a callback, which fires the events. updateInstanceListFromResult keeps the current
   * instance and the joined and public lists in step with a result.
   */
  public GameClient(ComponentContainer container) {
    super(container);
  }

  public void GameId(String gameId) {
    this.gameId = gameId;
  }

  public void PlayerId(String playerId) {
    this.playerId = playerId;
  }

  public void ServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  public String InstanceId() {
    return instance.getInstanceId();
  }

  public YailList JoinedInstances() {
    return joinedInstances;
  }

  public YailList PublicInstances() {
    return publicInstances;
  }

  public void GetInstanceLists() {
    post("getinstancelists", new GameClientGetInstanceListsCallback(this));
  }

  public void MakeNewInstance(String instanceId, boolean makePublic) {
    // These block methods only post tasks to the UI handler, so the work starts after the current
    // UI callback returns.
    form.androidUIHandler.post(new GameClientStringBooleanTask(this, instanceId, makePublic));
  }

  public void SetInstance(String instanceId) {
    form.androidUIHandler.post(new GameClientSetInstanceTask(this, instanceId));
  }

  public void LeaveInstance() {
    form.androidUIHandler.post(new GameClientStringTask(this, InstanceId()));
  }

  public void ServerCommand(String command, YailList arguments) {
    form.androidUIHandler.post(new GameClientStringListTask(this, command, arguments));
  }

  void makeInstance(String instanceId, boolean makePublic) {
    post("newinstance", new GameClientNewInstanceCallback(this),
        "instance_id", instanceId, "public", String.valueOf(makePublic));
  }

  /** makePublic: non-zero makes the instance public. */
  void makeInstance(String instanceId, int makePublic) {
    makeInstance(instanceId, makePublic != 0);
  }

  void setInstance(String instanceId) {
    post("setinstance", new GameClientSetInstanceCallback(this), "instance_id", instanceId);
  }

  void leaveInstance(String instanceId) {
    post("leaveinstance", new GameClientLeaveInstanceCallback(this), "instance_id", instanceId);
  }

  void sendServerCommand(String command, YailList values) {
    // Sends the command with an empty key list, leaving only the values.
    sendServerCommand(command, new YailList(), values);
  }

  void sendServerCommand(final String command, YailList keys, YailList values) {
    // The command is captured so that the success event can name it, along with the answer's
    // "response" value, which may be absent.
    post("servercommand", new AsyncCallbackPair<JSONObject>() {
      public void onSuccess(JSONObject response) {
        ServerCommandSuccess(command, response.opt("response"));
      }

      public void onFailure(String error) {
        WebServiceError("ServerCommand", error);
      }
    }, "command", command, "keys", new JSONArray(keys).toString(),
        "arguments", new JSONArray(values).toString());
  }

  /** Calls the service off the UI thread and hands its JSON answer to the callback on it. */
  private void post(String path, AsyncCallbackPair<JSONObject> callback, String... params) {
    // The path is appended as plain text, so serviceUrl must end with a separator; for example,
    // "base/" and "newinstance" give "base/newinstance".
    Uri.Builder builder = Uri.parse(serviceUrl + path).buildUpon()
        .appendQueryParameter("game_id", gameId).appendQueryParameter("player_id", playerId);
    // params holds names and values in turn, so it must have an even length.
    for (int i = 0; i < params.length; i += 2) {
      builder.appendQueryParameter(params[i], params[i + 1]);
    }
    String url = builder.build().toString();
    // The network call runs off the UI thread, and the callback is always run back on the UI
    // thread.
    new Thread(() -> {
      try (InputStream in = new URL(url).openStream()) {
        JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        form.runOnUiThread(() -> {
          // A JSON answer that carries an "error" key counts as a failure even when the request
          // itself succeeded.
          if (answer.has("error")) {
            callback.onFailure(answer.optString("error"));
          } else {
            callback.onSuccess(answer);
          }
        });
      } catch (Exception e) {
        // Any failure, whether in the connection, the read or the JSON parsing, reaches the
        // callback as its message.
        form.runOnUiThread(() -> callback.onFailure(e.getMessage()));
      }
    }).start();
  }

  void updateInstanceListFromResult(JSONObject result) {
    String instanceId = result.optString("instance_id");
    // The instance and its event change only when the id differs. For example, with the current id
    // "" and a result id "room1", a new GameInstance is made and InstanceIdChanged("room1") fires.
    if (!instanceId.equals(InstanceId())) {
      instance = new GameInstance(instanceId);
      InstanceIdChanged(instanceId);
    }
    // Both lists are replaced rather than merged, and a missing array gives an empty list.
    joinedInstances = list(result.optJSONArray("joined"));
    publicInstances = list(result.optJSONArray("public"));
  }

  private static YailList list(JSONArray array) {
    YailList list = new YailList();
    // The null check is part of the loop condition, so a null array adds nothing.
    for (int i = 0; array != null && i < array.length(); i++) {
      list.add(array.opt(i));
    }
    return list;
  }

  /**
   * The methods below hand each event to the form.
   */
  public void FunctionCompleted(String functionName) {
    EventDispatcher.dispatchEvent(this, "FunctionCompleted", functionName);
  }

  public void WebServiceError(String functionName, String message) {
    EventDispatcher.dispatchEvent(this, "WebServiceError", functionName, message);
  }

  public void NewInstanceMade(String instanceId) {
    EventDispatcher.dispatchEvent(this, "NewInstanceMade", instanceId);
  }

  public void InstanceIdChanged(String instanceId) {
    EventDispatcher.dispatchEvent(this, "InstanceIdChanged", instanceId);
  }

  public void ServerCommandSuccess(String command, Object result) {
    EventDispatcher.dispatchEvent(this, "ServerCommandSuccess", command, result);
  }
}
