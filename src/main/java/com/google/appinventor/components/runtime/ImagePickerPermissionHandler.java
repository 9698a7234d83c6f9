/*
 * Acts on the permission result for an image picker.
 */
package com.google.appinventor.components.runtime;

class ImagePickerPermissionHandler implements PermissionResultHandler {
  final ImagePicker picker;

  ImagePickerPermissionHandler(final ImagePicker picker) {
    this.picker = picker;
  }

  @Override
  public void HandlePermissionResponse(String permission, boolean granted) {
    if (granted) {
      // The flag is set before click() is called again, so the retried click runs with the
      // permission marked granted. A denial instead raises the permission-denied event for the
      // "Click" action.
      picker.permissionGranted = true;
      picker.click();
    } else {
      picker.container.$form().dispatchPermissionDeniedEvent(picker, "Click", permission);
    }
  }
}
