/*
 * Receives the update info fetched for a GPlayAppUpdater and then either starts the Play update
 * flow or reports whether an update is available. The immediate flag picks which update type must
 * be both available and allowed. The startFlow flag picks between starting the flow and raising
 * UpdateAvailable.
 */
package com.google.appinventor.components.runtime;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class GPlayAppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {

  final GPlayAppUpdater updater;

  GPlayAppUpdateSuccessListener(GPlayAppUpdater updater) {
    this.updater = updater;
  }

  @Override
  public void onSuccess(AppUpdateInfo result) {
    // An update counts only if it is available and the chosen type is allowed. For example, when
    // immediate is set, an available update that allows only FLEXIBLE is reported as false.
    if (updater.immediate) {
      if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
              && result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
        if (updater.startFlow) {
          try {
            // Any exception from starting the flow is caught and turned into UpdateFailed with its
            // localized message, rather than escaping the listener.
            updater.updateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, updater.activity, updater.requestCode);
          } catch (Exception err) {
            updater.UpdateFailed(err.getLocalizedMessage());
          }
        } else {
          updater.UpdateAvailable(true, result);
        }
      } else {
        updater.UpdateAvailable(false, result);
      }
    } else {
      if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
              && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
        if (updater.startFlow) {
          try {
            updater.updateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, updater.activity, updater.requestCode);
          } catch (Exception err) {
            updater.UpdateFailed(err.getLocalizedMessage());
          }
        } else {
          updater.UpdateAvailable(true, result);
        }
      } else {
        updater.UpdateAvailable(false, result);
      }
    }
  }
}
