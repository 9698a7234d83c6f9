package com.google.appinventor.components.runtime;

/**
 * Hands a component's event, by name and with its arguments, to the screen that handles it.
 */
public final class EventDispatcher {
  private EventDispatcher() {
  }

  /**
   * args pass through unchanged; the component's dispatch delegate decides what the event does.
   */
  public static void dispatchEvent(Component component, String eventName, Object... args) {
    component.getDispatchDelegate().dispatchEvent(component, eventName, args);
  }
}
