/*
 * Handles the server reply to leaving a game instance. Success clears the client's instance,
 * applies the returned lists and then signals completion; failure passes the error on.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;

import org.json.JSONObject;

class GameClientLeaveInstanceCallback implements AsyncCallbackPair<JSONObject> {
  final GameClient client;

  GameClientLeaveInstanceCallback(final GameClient client) {
    this.client = client;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    //Ensure we're in an empty game instance
    client.SetInstance("");
    // The instance is cleared before the lists are applied, so the update runs with no current
    // instance.
    client.updateInstanceListFromResult(response);
    client.FunctionCompleted("LeaveInstance");
  }

  @Override
  public void onFailure(final String error) {
    client.WebServiceError("LeaveInstance", error);
  }
}
