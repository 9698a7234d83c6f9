package com.google.appinventor.components.runtime;

/**
 * Receives the events that components raise.
 */
public interface HandlesEventDispatching {
  void dispatchEvent(Component component, String eventName, Object... args);
}
