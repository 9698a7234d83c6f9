/*
 * Deferred sendServerCommand: the command and its YailList of values are captured at construction
 * and handed to the GameClient when run.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

class GameClientStringListTask implements Runnable {
  final GameClient client;
  final String command;
  final YailList values;

  GameClientStringListTask(final GameClient client, final String command,
                           final YailList values) {
    this.client = client;
    this.command = command;
    // The list reference is stored as given, so changes made to that list before run are what the
    // call sees.
    this.values = values;
  }

  @Override
  public void run() {
    client.sendServerCommand(command, values);
  }
}
