/*
 * Sets the image file at a path as the device wallpaper. If the image permission is denied, it
 * asks for that permission and returns without setting anything; the handler gets the path.
 */
package com.google.appinventor.components.runtime;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;

/**
 * Sets the image at a path as the device's wallpaper.
 */
public class NiotronWallpaperManager extends AndroidNonvisibleComponent {
  public NiotronWallpaperManager(ComponentContainer container) {
    super(container);
  }

  public void SetWallpaper(String path) {
    if (form.isDeniedPermission(Form.READ_IMAGES)) {
      // The path goes to the handler so the request can go on once the user answers.
      form.askPermission(Form.READ_IMAGES, new WallpaperPermissionHandler(this, path));
      return;
    }
    try {
      // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
      WallpaperManager.getInstance(form).setBitmap(BitmapFactory.decodeFile(path));
    } catch (IOException e) {
      // An IOException is only logged; no event tells the blocks.
      Log.e("NiotronWallpaperManager", "Cannot set the wallpaper", e);
    }
  }
}
