/*
 * Handles the server reply to a request for instance lists. Success applies the returned lists to
 * the GameClient and marks the call done.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import org.json.JSONObject;

class GameClientGetInstanceListsCallback implements AsyncCallbackPair<JSONObject> {
  final GameClient client;

  GameClientGetInstanceListsCallback(final GameClient client) {
    this.client = client;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    client.updateInstanceListFromResult(response);
    client.FunctionCompleted("GetInstanceLists");
  }

  @Override
  public void onFailure(final String error) {
    // The server's error text is dropped, and the app always sees this fixed message under
    // "GetInstanceLists".
    client.WebServiceError("GetInstanceLists", "Failed to get up to date instance lists.");
  }
}
