package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

/**
 * Listener class for alert dialog click events, where the action to execute is optional.
 *
 */
final class OptionalRunnableClickListener implements DialogInterface.OnClickListener {
  final Runnable action;

  OptionalRunnableClickListener(Runnable action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A null action is allowed, and the click then runs nothing of its own.
    if (action != null) {
      action.run();
    }
  }
}
