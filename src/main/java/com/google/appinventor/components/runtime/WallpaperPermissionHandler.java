/*
 * Receives the result of a permission request for setting a wallpaper. If granted, it calls
 * SetWallpaper with the stored path; otherwise the form dispatches a permission-denied event
 * naming Wallpaper and the refused permission.
 */
package com.google.appinventor.components.runtime;

class WallpaperPermissionHandler implements PermissionResultHandler{

    final NiotronWallpaperManager manager;
    final String path;

    WallpaperPermissionHandler(NiotronWallpaperManager manager, String path){
        this.manager = manager;
        this.path = path;
    }
    @Override
    public void HandlePermissionResponse(String permission, boolean granted) {
        if (granted) {
            manager.SetWallpaper(path);
        } else {
            manager.container.$form().dispatchPermissionDeniedEvent(manager, "Wallpaper", permission);
        }
    }
}
