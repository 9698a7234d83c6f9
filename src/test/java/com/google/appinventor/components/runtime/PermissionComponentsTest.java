/*
 * Checks that ImagePicker and NiotronWallpaperManager ask for a runtime permission before acting.
 * When refused they report PermissionDenied, and once granted they do their work.
 * TestScreen.answer plays back the result of the last permission request. Each component is tried
 * once with a denial and then again with an approval.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionComponentsTest {
  @Test
  public void imagePicker() {
    TestScreen screen = TestScreen.start();
    ImagePicker picker = new ImagePicker(screen);
    picker.getView().performClick();
    screen.answer(false);
    // The denial names READ_MEDIA_IMAGES as the permission the click asked for.
    assertEquals("PermissionDenied [" + picker + ", Click, " + Manifest.permission.READ_MEDIA_IMAGES + "]",
        screen.events.get(0));
    picker.getView().performClick();
    screen.answer(true);
    // With the permission granted, the click starts an ACTION_PICK activity for a result.
    ShadowActivity.IntentForResult picking = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, picking.intent.getAction());
    // Returning a content URI fires AfterPicking, and that URI becomes the Selection.
    shadowOf(screen).receiveResult(picking.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    assertEquals("AfterPicking []", screen.events.get(1));
    assertEquals("content://media/external/images/media/7", picker.Selection());
  }

  @Test
  public void wallpaper() throws Exception {
    TestScreen screen = TestScreen.start();
    File image = new File(screen.getCacheDir(), "red.png");
    Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    // Opaque red, which is read back from the wallpaper at pixel (1, 1).
    red.eraseColor(0xFFFF0000);
    try (FileOutputStream out = new FileOutputStream(image)) {
      red.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    NiotronWallpaperManager manager = new NiotronWallpaperManager(screen);
    manager.SetWallpaper(image.getPath());
    screen.answer(false);
    // The denial event names the manager and an action beginning with "Wallpaper".
    assertTrue(screen.events.get(0).startsWith("PermissionDenied [" + manager + ", Wallpaper"));
    manager.SetWallpaper(image.getPath());
    screen.answer(true);
    // Robolectric's wallpaper shadow keeps the bitmap set for the system flag.
    Bitmap set = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    assertEquals(0xFFFF0000, set.getPixel(1, 1));
  }
}
