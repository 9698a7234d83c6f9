package com.google.appinventor.components.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** An app screen that records each event it receives as "Name [args]". */
public class TestScreen extends Form {
  final List<String> events = new ArrayList<>();

  @Override
  public void dispatchEvent(Component component, String eventName, Object... args) {
    // Events are only recorded, as "Name [args]", and never reach handlers.
    events.add(eventName + " " + Arrays.toString(args));
  }

  /** Starts a screen with the storage permission granted, its events cleared. */
  static TestScreen start() {
    Application app = RuntimeEnvironment.getApplication();
    // Granted before setup, so the screen starts without asking.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TestScreen screen = Robolectric.buildActivity(TestScreen.class).setup().get();
    // Drops the Initialize fired during setup.
    screen.events.clear();
    return screen;
  }

  /** Plays the user's answer to the last permission request, as Android hands it back. */
  void answer(boolean granted) {
    // Answers the last request made by this screen.
    ShadowActivity.PermissionsRequest request = shadowOf(this).getLastRequestedPermission();
    if (granted) {
      // The shadow grant makes later permission checks succeed.
      shadowOf(getApplication()).grantPermissions(request.requestedPermissions);
    }
    // Answers a request for one permission: the results array has a single entry.
    Intent data = new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
            new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    // Goes through Activity's own dispatch, so onRequestPermissionsResult runs as it would on a
    // device.
    ReflectionHelpers.callInstanceMethod(Activity.class, this, "dispatchRequestPermissionsResult",
        ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    ShadowLooper.idleMainLooper();
  }

  /** Runs what the UI thread is handed until a new event arrives, or for five seconds. */
  void settle() {
    await(events.size() + 1);
  }

  /** Runs what the UI thread is handed until there are count events, or for five seconds. */
  void await(int count) {
    // 250 rounds of 20 ms come to five seconds. It returns on reaching count and never fails on
    // timeout; the caller's asserts do.
    for (int i = 0; i < 250 && events.size() < count; i++) {
      try {
        // The sleep gives background threads, such as network calls, time to post their results.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
      // Runs what those threads posted to the main looper.
      ShadowLooper.idleMainLooper();
    }
  }
}
