/*
 * Deferred makeInstance call: the instance id and public flag are captured at construction and
 * passed unchanged to the GameClient when run.
 */
package com.google.appinventor.components.runtime;

class GameClientStringBooleanTask implements Runnable {
  final GameClient client;
  final String instanceId;
  final boolean isPublic;

  GameClientStringBooleanTask(final GameClient client, final String instanceId, final boolean isPublic) {
    this.client = client;
    this.instanceId = instanceId;
    this.isPublic = isPublic;
  }

  @Override
  public void run() {
    client.makeInstance(instanceId, isPublic);
  }
}
