/*
 * Shows a Snackbar with one action button over the activity's content view. A click listener and a
 * callback, both built with this component, lead to the ActionClick, Shown and Dismissed events.
 */
package com.google.appinventor.components.runtime;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message with an action at the bottom of the screen.
 */
public class NiotronSnakbar extends AndroidNonvisibleComponent {
  /**
   * Starts false; this class only reads it, in IsShown.
   */
  boolean isShown;

  public NiotronSnakbar(ComponentContainer container) {
    super(container);
  }

  public void Show(String message, String actionText) {
    // android.R.id.content is the activity's content root, so the bar appears at the bottom of the
    // screen.
    Snackbar.make(form.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
        .setAction(actionText, new SnackbarClickListener(this))
        .addCallback(new SnackbarCallback(this))
        .show();
  }

  public boolean IsShown() {
    return isShown;
  }

  public void Shown() {
    EventDispatcher.dispatchEvent(this, "Shown");
  }

  public void Dismissed() {
    EventDispatcher.dispatchEvent(this, "Dismissed");
  }

  public void ActionClick() {
    EventDispatcher.dispatchEvent(this, "ActionClick");
  }
}
