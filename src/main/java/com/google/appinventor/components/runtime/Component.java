package com.google.appinventor.components.runtime;

/**
 * A component of an app: it knows the screen that handles its events.
 */
public interface Component {
  /**
   * EventDispatcher sends every event of this component to the handler returned here.
   */
  HandlesEventDispatching getDispatchDelegate();
}
