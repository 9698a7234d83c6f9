/*
 * Deferred makeInstance call: an instance id and an int are captured at construction and passed
 * unchanged to the GameClient's int overload when run.
 */
package com.google.appinventor.components.runtime;

class GameClientStringIntTask implements Runnable {
  final GameClient client;
  final String instanceId;
  final int value;

  GameClientStringIntTask(final GameClient client, final String instanceId, final int value) {
    this.client = client;
    this.instanceId = instanceId;
    this.value = value;
  }

  @Override
  public void run() {
    client.makeInstance(instanceId, value);
  }
}
