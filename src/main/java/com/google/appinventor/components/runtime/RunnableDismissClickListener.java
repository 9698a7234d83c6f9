package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

/**
 * OnClickListener which runs a Runnable when the button is clicked.
 */
final class RunnableDismissClickListener implements DialogInterface.OnClickListener {
  final Runnable action;

  RunnableDismissClickListener(Runnable action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // action must not be null, because unlike OptionalRunnableClickListener this class has no
    // check.
    action.run();
  }
}
