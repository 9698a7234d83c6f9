/*
 * Deferred SetInstance. An empty id resets the client to an empty instance locally, and any other
 * id goes to the client's setInstance.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import com.google.appinventor.components.runtime.util.GameInstance;

class GameClientSetInstanceTask implements Runnable {
  final GameClient client;
  final String instanceId;

  GameClientSetInstanceTask(final GameClient client, final String instanceId) {
    this.client = client;
    this.instanceId = instanceId;
  }

  @Override
  public void run() {
    if (instanceId.equals("")) {
      Log.d("GameClient", "Instance id set to empty string.");
      // When the client is already in the empty instance, nothing happens and no InstanceIdChanged
      // or FunctionCompleted event is raised.
      if (!client.InstanceId().equals("")) {
        client.instance = new GameInstance("");
        client.InstanceIdChanged("");
        client.FunctionCompleted("SetInstance");
      }
    } else {
      client.setInstance(instanceId);
    }
  }
}
