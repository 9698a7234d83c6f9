package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Was a client of a table service that is no longer offered: on creation it says so, and its
 * button ends the activity.
 */
public class FusiontablesControl extends AndroidNonvisibleComponent {
  final Activity activity;

  public FusiontablesControl(ComponentContainer container) {
    super(container);
    activity = form;
    // Not cancelable: the dialog is left only by its button, whose listener gets this component.
    new AlertDialog.Builder(activity).setTitle("FusiontablesControl")
        .setMessage("The Fusion Tables service is no longer offered, so this app cannot go on.")
        .setCancelable(false)
        .setNeutralButton(android.R.string.ok, new FusiontablesExitClickListener(this))
        .show();
  }
}
