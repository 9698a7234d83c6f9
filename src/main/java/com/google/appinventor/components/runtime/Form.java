package com.google.appinventor.components.runtime;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * A screen of an app. An app's screen extends it, creates its components in {@link #$define()}
 * and overrides {@link #dispatchEvent} to react to their events.
 */
public class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching {
  /** The permission to read images: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE before. */
  static final String READ_IMAGES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
      ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
  /**
   * Made with the creating thread's looper, so tasks posted to it run on the UI thread.
   */
  public final Handler androidUIHandler = new Handler();
  private final HashMap<Integer, PermissionResultHandler> permissionHandlers = new HashMap<>();
  private final HashMap<Integer, ActivityResultListener> resultListeners = new HashMap<>();
  /**
   * One counter numbers both permission and activity-result requests, so their codes never
   * collide; codes start at 1.
   */
  private int nextRequestCode = 1;
  private LinearLayout layout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    // $define and Initialize wait for the answer when storage permission is not granted; otherwise
    // they run at once.
    if (isDeniedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new FormStoragePermissionHandler(this));
    } else {
      runOnAppStartHandler();
    }
  }

  void runOnAppStartHandler() {
    // Components exist before Initialize is dispatched, so its handler can use them.
    $define();
    Initialize();
  }

  /** Creates the app's components; an app's screen overrides it. */
  protected void $define() {
  }

  public void Initialize() {
    // The screen is the component of this event.
    EventDispatcher.dispatchEvent(this, "Initialize");
  }

  public boolean isDeniedPermission(String permission) {
    return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
  }

  public void askPermission(String permission, PermissionResultHandler handler) {
    int requestCode = nextRequestCode++;
    permissionHandlers.put(requestCode, handler);
    // One permission per request; onRequestPermissionsResult reads only index 0.
    requestPermissions(new String[] {permission}, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The handler is removed first, so a second answer under the same code is ignored.
    PermissionResultHandler handler = permissionHandlers.remove(requestCode);
    // An interrupted request is answered with empty arrays: it got no answer, and is dropped.
    if (handler != null && permissions.length > 0) {
      handler.HandlePermissionResponse(permissions[0],
          grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }
  }

  /** Gives a component a request code under which its activity's result is handed back. */
  public int registerForActivityResult(ActivityResultListener listener) {
    int requestCode = nextRequestCode++;
    resultListeners.put(requestCode, listener);
    return requestCode;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The listener stays registered, so the same code serves every later result for that
    // component.
    ActivityResultListener listener = resultListeners.get(requestCode);
    if (listener != null) {
      listener.resultReturned(requestCode, resultCode, data);
    }
  }

  public void dispatchPermissionDeniedEvent(Component component, String functionName, String permission) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permission);
  }

  public void dispatchStorageErrorEvent() {
    EventDispatcher.dispatchEvent(this, "ErrorOccurred", this, "Initialize",
        "WRITE_EXTERNAL_STORAGE permission denied");
  }

  @Override
  public Form $form() {
    return this;
  }

  @Override
  public void $add(AndroidViewComponent component) {
    // Views stack vertically in the order their components add themselves.
    layout.addView(component.getView());
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return this;
  }

  /** The screen's own handling does nothing; an app's screen overrides it. */
  @Override
  public void dispatchEvent(Component component, String eventName, Object... args) {
  }
}
