/*
 * Deferred leaveInstance call that passes the captured instance id to the GameClient when run.
 */
package com.google.appinventor.components.runtime;

class GameClientStringTask implements Runnable {
  final GameClient client;
  final String instanceId;

  GameClientStringTask(final GameClient client, final String instanceId) {
    this.client = client;
    this.instanceId = instanceId;
  }

  @Override
  public void run() {
    client.leaveInstance(instanceId);
  }
}
