/*
 * Handles the server reply to creating a game instance by applying the returned data, announcing
 * the new instance and then signalling completion.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import org.json.JSONObject;

class GameClientNewInstanceCallback implements AsyncCallbackPair<JSONObject> {
  final GameClient client;

  GameClientNewInstanceCallback(final GameClient client) {
    this.client = client;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    client.updateInstanceListFromResult(response);
    // The id is read after updateInstanceListFromResult, so NewInstanceMade receives the id as it
    // stands once the response is applied.
    client.NewInstanceMade(client.InstanceId());
    client.FunctionCompleted("MakeNewInstance");
  }

  @Override
  public void onFailure(final String error) {
    client.WebServiceError("MakeNewInstance", error);
  }
}
