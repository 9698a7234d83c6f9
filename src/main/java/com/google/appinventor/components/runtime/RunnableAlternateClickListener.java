package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

/**
 * OnClickListener which runs a Runnable when the button is clicked.
 */
final class RunnableAlternateClickListener implements DialogInterface.OnClickListener {
  final Runnable action;

  RunnableAlternateClickListener(Runnable action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // action must not be null, because nothing here checks it before the call.
    action.run();
  }
}
