/*
 * Handles the server reply to joining an instance. Success applies the returned lists and then
 * signals "SetInstance" completed; failure forwards the server's error text under that same name.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import org.json.JSONObject;

class GameClientSetInstanceCallback implements AsyncCallbackPair<JSONObject> {
  final GameClient client;

  GameClientSetInstanceCallback(final GameClient client) {
    this.client = client;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    client.updateInstanceListFromResult(response);
    client.FunctionCompleted("SetInstance");
  }

  @Override
  public void onFailure(final String error) {
    client.WebServiceError("SetInstance", error);
  }
}
