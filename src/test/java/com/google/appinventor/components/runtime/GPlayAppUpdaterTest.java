/*
 * Drives GPlayAppUpdater with a FakeAppUpdateManager from Play Core's testing package, assigned to
 * the updater's updateManager field. The test checks which update flow opens for each pair of
 * CheckForUpdate flags and what UpdateAvailable reports. If the field is left as is, a check on
 * the Robolectric device fires UpdateFailed instead.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GPlayAppUpdaterTest {
  @Test
  public void checksAndStartsFlows() {
    TestScreen screen = TestScreen.start();
    GPlayAppUpdater updater = new GPlayAppUpdater(screen);
    FakeAppUpdateManager store = new FakeAppUpdateManager(screen);
    updater.updateManager = store;
    // No update is available yet, so this check fires UpdateAvailable [false, 0] and opens no
    // flow.
    updater.CheckForUpdate(true, true);
    ShadowLooper.idleMainLooper();
    store.setUpdateAvailable(7);
    // Version 7 is now offered. With both flags false, the check only reports [true, 7].
    updater.CheckForUpdate(false, false);
    ShadowLooper.idleMainLooper();
    updater.CheckForUpdate(true, true);
    ShadowLooper.idleMainLooper();
    // The third check, with both flags true, opens the immediate flow and adds no event.
    assertTrue(store.isImmediateFlowVisible());
    assertEquals("[UpdateAvailable [false, 0], UpdateAvailable [true, 7]]", screen.events.toString());

    store = new FakeAppUpdateManager(screen);
    updater.updateManager = store;
    store.setUpdateAvailable(8, AppUpdateType.FLEXIBLE);
    // With only a flexible update offered, the flags (false, true) bring up the flexible
    // confirmation dialog and add no event.
    updater.CheckForUpdate(false, true);
    ShadowLooper.idleMainLooper();
    assertTrue(store.isConfirmationDialogVisible());
    updater.CheckForUpdate(true, false);
    ShadowLooper.idleMainLooper();
    // The check with (true, false) fires the third event overall, reporting [false, 8].
    assertEquals("UpdateAvailable [false, 8]", screen.events.get(2));
  }

  @Test
  public void failedCheck() {
    TestScreen screen = TestScreen.start();
    new GPlayAppUpdater(screen).CheckForUpdate(false, false);
    screen.settle();
    assertTrue(screen.events.toString(), screen.events.get(0).startsWith("UpdateFailed"));
  }
}
