package com.google.appinventor.components.runtime;

import android.Manifest;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;

/**
 * Sets the image at a path as the device's wallpaper.
 */
public class NiotronWallpaperManager extends AndroidNonvisibleComponent {
  final ComponentContainer component;

  public NiotronWallpaperManager(ComponentContainer container) {
    super(container);
    component = container;
  }

  public void SetWallpaper(String path) {
    if (form.isDeniedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      form.askPermission(Manifest.permission.READ_EXTERNAL_STORAGE, new WallpaperPermissionHandler(this, path));
      return;
    }
    try {
      WallpaperManager.getInstance(form).setBitmap(BitmapFactory.decodeFile(path));
    } catch (IOException e) {
      Log.e("NiotronWallpaperManager", "Cannot set the wallpaper", e);
    }
  }
}
