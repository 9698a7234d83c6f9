package com.google.appinventor.components.runtime;

import android.util.Log;

/**
 * This class provides a {@link PermissionResultHandler} that is used to dispatch
 * global app events related to the WRITE_EXTERNAL_STORAGE permission.
 *
 */
class FormStoragePermissionHandler implements PermissionResultHandler {
  final Form form;

  FormStoragePermissionHandler(final Form form) {
    this.form = form;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    // Startup continues whether or not storage access was granted, so the app start handler runs
    // in both branches.
    if (granted) {
      form.runOnAppStartHandler();
    } else {
      Log.i("Form", "WRITE_EXTERNAL_STORAGE Permission denied by user");
      form.runOnAppStartHandler();
      // Posted to the UI handler so the storage error event fires after the start handler has
      // already run.
      form.androidUIHandler.post(new Runnable() {
        public void run() {
          form.dispatchStorageErrorEvent();
        }
      });
    }
  }
}
