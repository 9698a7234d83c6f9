package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

/**
 * Deferred sendServerCommand with parallel key and value lists. The lists are
 * kept by reference, not copied.
 */
class GameClientStringListsTask implements Runnable {
  final GameClient client;
  final String command;
  final YailList keys;
  final YailList values;

  GameClientStringListsTask(final GameClient client, final String command,
                            final YailList keys, final YailList values) {
    this.client = client;
    this.command = command;
    this.keys = keys;
    this.values = values;
  }

  @Override
  public void run() {
    client.sendServerCommand(command, keys, values);
  }
}
