/*
 * Covers Form startup and permission handling through TestScreen. It also covers parts of the
 * embedded YouTube player library: its programmatic layout, dp-to-pixel sizing, script injection
 * into a WebView, and the full-screen callbacks of its chrome client. The startup test builds the
 * activity directly, without TestScreen.start, so the storage permission is not granted in advance
 * and the Form must ask for it first.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import yt.DeepHost.Youtube_Embed_Player.Layout.activity_view;
import yt.DeepHost.Youtube_Embed_Player.Layout.design_size;
import yt.DeepHost.Youtube_Embed_Player.library.Hide_Element;
import yt.DeepHost.Youtube_Embed_Player.library.VideoChromeClient;
import yt.DeepHost.Youtube_Embed_Player.library.VideoListener;

@RunWith(RobolectricTestRunner.class)
public class FormTest {
  @Test
  public void startsOnceWhetherStorageIsGrantedOrDenied() {
    // WRITE_EXTERNAL_STORAGE is not granted here, so no event fires until the request is answered.
    TestScreen denied = Robolectric.buildActivity(TestScreen.class).setup().get();
    assertEquals(0, denied.events.size());
    // A denial yields two events, the second of which is an ErrorOccurred.
    denied.answer(false);
    assertEquals(2, denied.events.size());
    assertTrue(denied.events.get(1).startsWith("ErrorOccurred"));

    TestScreen granted = Robolectric.buildActivity(TestScreen.class).setup().get();
    // When the permission is granted, only Initialize fires, so the screen starts exactly once.
    granted.answer(true);
    assertEquals("[Initialize []]", granted.events.toString());
  }

  @Test
  public void componentPermissionDeniedReachesScreen() {
    TestScreen screen = TestScreen.start();
    // The callback forwards the denial to the screen as a PermissionDenied event with the action
    // "Take".
    screen.askPermission(Manifest.permission.CAMERA,
        (permission, granted) -> screen.dispatchPermissionDeniedEvent(screen, "Take", permission));
    screen.answer(false);
    assertEquals("PermissionDenied [" + screen + ", Take, android.permission.CAMERA]",
        screen.events.get(0));
  }

  @Test
  public void libraryLayoutSizesAndScripts() {
    TestScreen screen = TestScreen.start();
    activity_view.layout layout = new activity_view.layout(screen);
    WebView web = layout.findViewWithTag("webView");
    assertTrue(layout.findViewWithTag("progressBar") instanceof ProgressBar);
    // At density 1.5, 3 dp is 4.5 pixels, which getPixels reports as 4.
    screen.getResources().getDisplayMetrics().density = 1.5f;
    assertEquals(4, new design_size(screen).getPixels(3));

    // Hide_Element loads one script URL into the WebView right away and another after 100 ms of
    // looper time; the two assertions check each in turn.
    new Hide_Element(web);
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("ytp-popup ytp-contextmenu"));
    ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("ytp-fullscreen-button"));
  }

  @Test
  public void chromeClientShowAndHideCallTheListener() {
    TestScreen screen = TestScreen.start();
    WebView web = new WebView(screen);
    List<String> calls = new ArrayList<>();
    new VideoChromeClient(screen, screen, web, new VideoListener() {
      public void OnFullScreen() {
        calls.add("full");
      }

      public void OnExitFullScreen() {
        calls.add("exit");
      }
    });
    WebChromeClient client = shadowOf(web).getWebChromeClient();
    client.onShowCustomView(new View(screen), () -> calls.add("hidden"));
    // After both shows, the listener has seen full and then exit, and only the first view's hide
    // callback has run.
    client.onShowCustomView(new View(screen), () -> calls.add("never"));
    assertEquals("[full, hidden, exit]", calls.toString());
    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so orientation is released after full screen ends.
    assertEquals(-1, screen.getRequestedOrientation());
  }
}
