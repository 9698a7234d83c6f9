package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

/**
 * OnClickListener which runs a Runnable when the button is clicked.
 */
final class RunnableNeutralClickListener implements DialogInterface.OnClickListener {
  final Runnable action;

  RunnableNeutralClickListener(Runnable action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // action must not be null, because nothing here checks it before the call.
    action.run();
  }
}
