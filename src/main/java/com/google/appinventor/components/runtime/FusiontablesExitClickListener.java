/*
 * Closes the control's activity when the dialog button is clicked.
 */
package com.google.appinventor.components.runtime;

import android.content.DialogInterface;

class FusiontablesExitClickListener implements DialogInterface.OnClickListener {
  final FusiontablesControl control;

  FusiontablesExitClickListener(final FusiontablesControl control) {
    this.control = control;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The pressed button, given in which, is ignored, so any button this listener is attached to
    // finishes the activity.
    control.activity.finish();
  } // onClick
}
