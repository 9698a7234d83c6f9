package com.google.appinventor.components.runtime;

/**
 * Receives the user's answer to a permission request.
 */
public interface PermissionResultHandler {
  /**
   * granted is false when the user refused; permission names what was asked for.
   */
  void HandlePermissionResponse(String permission, boolean granted);
}
