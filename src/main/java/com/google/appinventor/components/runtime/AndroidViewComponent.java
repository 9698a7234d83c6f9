package com.google.appinventor.components.runtime;

import android.view.View;

/**
 * Base of the components that show a view; a subclass adds itself to its container once its view
 * is made.
 */
public abstract class AndroidViewComponent implements Component {
  protected final ComponentContainer container;

  protected AndroidViewComponent(ComponentContainer container) {
    this.container = container;
  }

  public abstract View getView();

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    // The form is asked of the container on each dispatch rather than stored.
    return container.$form();
  }
}
