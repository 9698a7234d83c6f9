package com.google.appinventor.components.runtime;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Checks the app store for an update of the app and can start its update flow.
 */
public class GPlayAppUpdater extends AndroidNonvisibleComponent {
  boolean immediate;
  boolean startFlow;
  AppUpdateManager updateManager;
  final Activity activity;
  final int requestCode = 1001;

  public GPlayAppUpdater(ComponentContainer container) {
    super(container);
    activity = form;
    updateManager = AppUpdateManagerFactory.create(form);
  }

  /** immediate: an immediate update rather than a flexible one; startFlow: start its flow. */
  public void CheckForUpdate(boolean immediate, boolean startFlow) {
    // Stored for the success listener, which reads them when the answer arrives; a second check
    // before then replaces them.
    this.immediate = immediate;
    this.startFlow = startFlow;
    GPlayAppUpdateSuccessListener listener = new GPlayAppUpdateSuccessListener(this);
    // A failure reports the exception's message, which may be null.
    updateManager.getAppUpdateInfo().addOnSuccessListener(listener::onSuccess)
        .addOnFailureListener(e -> UpdateFailed(e.getMessage()));
  }

  public void UpdateAvailable(boolean available, AppUpdateInfo info) {
    // info must not be null: its available version code is sent even when available is false.
    EventDispatcher.dispatchEvent(this, "UpdateAvailable", available, info.availableVersionCode());
  }

  public void UpdateFailed(String error) {
    EventDispatcher.dispatchEvent(this, "UpdateFailed", error);
  }
}
