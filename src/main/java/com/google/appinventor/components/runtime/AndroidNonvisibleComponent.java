/*
 * Keeps the container and its form for components that have no view, and routes their events to
 * that form.
 */
package com.google.appinventor.components.runtime;

/**
 * Base of the components that show no view.
 */
public abstract class AndroidNonvisibleComponent implements Component {
  protected final ComponentContainer container;
  protected final Form form;

  protected AndroidNonvisibleComponent(ComponentContainer container) {
    this.container = container;
    // The form is fetched once here, so the container must already answer $form() when a component
    // is built.
    this.form = container.$form();
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }
}
