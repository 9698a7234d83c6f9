/*
 * Exercises two container components under Robolectric. The first is a NiotronViewPager with three
 * ImagePicker pages, switched both by setting CurrentPage and by a simulated drag. The second is a
 * NiotronSwipeRefreshLayout whose child sizes are set with negative percent codes and whose pull
 * gesture triggers a refresh. The swipe helper sends a down event, ten moves and an up event,
 * advancing the main looper between them so gestures and animations progress. A hidden refresh
 * layout checks how many times child sizing is retried and logged.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContainersTest {
  /** Drags a finger across a view, from one point to another, in ten steps. */
  static void swipe(View view, float fromX, float fromY, float toX, float toY) {
    // All events of one gesture share this down time, as MotionEvent expects for a single gesture.
    long down = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
    for (int i = 1; i <= 10; i++) {
      // Advancing the clock 10 ms before each move gives every move a later event time, so the
      // gesture has a finite velocity.
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
      // Step i puts the finger i tenths of the way along; for example, from x 20 to x 90 with i =
      // 3 gives 41.
      view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
          fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    // Lets fling and settle animations finish before the caller inspects state.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  @Test
  public void pagesSetAndSwiped() {
    TestScreen screen = TestScreen.start();
    NiotronViewPager pager = new NiotronViewPager(screen);
    for (int i = 0; i < 3; i++) {
      new ImagePicker(pager);
    }
    // Lets the pager lay out, so getWidth returns a real size for the drag below.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    pager.CurrentPage(2);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertTrue(screen.events.toString(), screen.events.contains("PageSelected [2]"));
    // Cleared so the swipe assertions see only events from the gesture.
    screen.events.clear();
    int width = pager.getView().getWidth();
    // Dragging rightward from 20% to 90% of the width moves back one page, from page 2 to page 1.
    swipe(pager.getView(), width * 0.2f, 20, width * 0.9f, 20);
    assertEquals(1, pager.CurrentPage());
    String events = screen.events.toString();
    // Expects the dragging state 1 to be reported just before the first PageScrolled callback.
    assertTrue(events, events.contains("ScrollStateChanged [1], PageScrolled [1, "));
    assertTrue(events, events.contains("PageSelected [1]") && events.contains("ScrollStateChanged [0]"));
  }

  @Test
  public void refreshAndChildSizes() {
    TestScreen screen = TestScreen.start();
    NiotronSwipeRefreshLayout refresh = new NiotronSwipeRefreshLayout(screen);
    ImagePicker child = new ImagePicker(refresh);
    // The code -1050 asks for 50 percent of the parent's width, and the assertion expects width /
    // 2. Likewise, -1025 below gives a quarter of the height.
    refresh.setChildWidth(child, -1050, 0);
    refresh.setChildHeight(child, -1025, 0);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(refresh.getView().getWidth() / 2, child.getView().getLayoutParams().width);
    assertEquals(refresh.getView().getHeight() / 4, child.getView().getLayoutParams().height);

    // Real animations are needed for the refresh spinner to run. This setting is static, so it is
    // switched back off after the loop.
    ShadowView.setUseRealViewAnimations(true);
    // Pulls straight down from y 10 to y 600 at x 50, which is enough to start a refresh.
    swipe(refresh.getView(), 50, 10, 50, 600);
    for (int i = 0; i < 3; i++) {
      // the spinner's animation runs as the window draws a frame at the frame's time
      Object attachInfo = ReflectionHelpers.getField(refresh.getView(), "mAttachInfo");
      ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
      // Drawing into an offscreen 500x500 bitmap advances the spinner animation by one frame.
      refresh.getView().draw(new Canvas(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)));
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
    ShadowView.setUseRealViewAnimations(false);
    // A single pull gives exactly one OnPageRefresh.
    assertEquals("[OnPageRefresh []]", screen.events.toString());
    assertTrue(refresh.Refreshing());
    refresh.Refreshing(false);
    assertFalse(refresh.Refreshing());

    // This layout is set to GONE. The test expects each of the two sizing calls below to log
    // MAX_ATTEMPTS times under "MockSwipeRefreshLayout".
    NiotronSwipeRefreshLayout hidden = new NiotronSwipeRefreshLayout(screen);
    hidden.getView().setVisibility(View.GONE);
    child = new ImagePicker(hidden);
    // Clears earlier logs so only this layout's attempts are counted.
    ShadowLog.clear();
    hidden.setChildWidth(child, -1010, 0);
    hidden.setChildHeight(child, -1010, 0);
    // Five seconds of looper time lets every delayed attempt run.
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    assertEquals(2 * NiotronSwipeRefreshLayout.MAX_ATTEMPTS,
        ShadowLog.getLogsForTag("MockSwipeRefreshLayout").size());
  }
}
