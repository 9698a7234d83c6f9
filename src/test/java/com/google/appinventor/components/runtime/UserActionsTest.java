/*
 * Covers the touch and timing behavior of NiotronSnakbar, NiotronScratchView and
 * NiotronYoutubePlayer. The snackbar test shows a snackbar, clicks its action, then lets a second
 * one time out. The scratch test moves a finger over a 10 by 10 grid of cells until the view is
 * fully revealed. The player test finds the WebView inside the player, drives its
 * YouTubePlayerBridge with page callbacks, and presses the full-screen button twice. Idling the
 * looper advances timeouts and dispatches posted events.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {
  @Test
  public void snackbarShownClickedAndTimedOut() {
    TestScreen screen = TestScreen.start();
    NiotronSnakbar snackbar = new NiotronSnakbar(screen);
    snackbar.Show("Saved", "Undo");
    // Lets the show animation finish before IsShown is checked.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertTrue(snackbar.IsShown());
    screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Clicking the action fires ActionClick and then dismisses the snackbar.
    assertFalse(snackbar.IsShown());
    snackbar.Show("Saved", "Undo");
    // Five seconds with no click lets the second snackbar dismiss on its own, giving the last
    // Dismissed.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals("[Shown [], ActionClick [], Dismissed [], Shown [], Dismissed []]", screen.events.toString());
  }

  @Test
  public void scratchingRevealsOnce() {
    TestScreen screen = TestScreen.start();
    NiotronScratchView scratch = new NiotronScratchView(screen);
    // Lets the view lay out, so its width and height are real.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    View view = scratch.getView();
    // The view is split into 10 by 10 cells, and each move lands at the center of one cell.
    float cellWidth = view.getWidth() / 10f;
    float cellHeight = view.getHeight() / 10f;
    for (int i = 0; i < 101; i++) {
      // The 101st move repeats cell 99, so the 100 new cells give 100 percent changes plus
      // Revealed, and the repeat adds nothing.
      int cell = Math.min(i, 99);
      long now = SystemClock.uptimeMillis();
      // For example, cell 23 is column 3 and row 2, so the point is at 3.5 cell widths and 2.5
      // cell heights.
      view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
          (cell % 10 + 0.5f) * cellWidth, (cell / 10 + 0.5f) * cellHeight, 0));
    }
    assertEquals(101, screen.events.size());
    assertEquals("RevealPercentChange [0.01]", screen.events.get(0));
    assertEquals("[RevealPercentChange [1.0], Revealed []]", screen.events.subList(99, 101).toString());
  }

  /**
   * Depth-first search returning the first WebView in the view tree, or null if there is none.
   */
  private static WebView webView(View view) {
    if (view instanceof WebView) {
      return (WebView) view;
    }
    // The instanceof check in the loop condition stops immediately at leaf views.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      WebView found = webView(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void playerPageAndFullScreenButton() {
    TestScreen screen = TestScreen.start();
    NiotronYoutubePlayer player = new NiotronYoutubePlayer(screen);
    screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    ShadowLooper.idleMainLooper();
    WebView web = webView(player.getView());
    // The bridge is registered as a JavaScript interface under this name; the test calls its send
    // methods as the page's script would.
    YouTubePlayerBridge page = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
    // The API-ready signal comes before LoadVideo, and the load reaches the page as
    // loadVideo('v1', 5.0).
    page.sendYouTubeIFrameAPIReady();
    player.LoadVideo("v1", 5);
    page.sendReady();
    // Error code "2" is expected to arrive as INVALID_PARAMETER_IN_REQUEST.
    page.sendError("2");
    page.sendVideoCurrentTime("12.5");
    page.sendVideoLoadedFraction("0.25");
    ShadowLooper.idleMainLooper();
    assertTrue(player.youTubePlayer != null);
    assertEquals("javascript:loadVideo('v1', 5.0)", shadowOf(web).getLastLoadedUrl());
    View button = player.getView().findViewById(
        com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button);
    // Two clicks toggle full screen on and then off, giving OnFullScreen and then
    // OnMinimizeScreen.
    button.performClick();
    button.performClick();
    assertEquals("[Error [INVALID_PARAMETER_IN_REQUEST], CurrentProgress [12.5], VideoLoded [0.25], "
        + "OnFullScreen [], OnMinimizeScreen []]", screen.events.toString());
  }
}
