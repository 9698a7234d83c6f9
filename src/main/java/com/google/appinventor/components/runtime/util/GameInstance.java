package com.google.appinventor.components.runtime.util;

/**
 * The game instance that a player is in.
 */
public class GameInstance {
  private final String instanceId;

  public GameInstance(String instanceId) {
    // Fixed at construction; the class has no setter.
    this.instanceId = instanceId;
  }

  public String getInstanceId() {
    return instanceId;
  }
}
