package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A vertical layout of components that the user pulls down to refresh.
 */
public class NiotronSwipeRefreshLayout extends AndroidViewComponent implements ComponentContainer {
  /** A size at or below this is a percentage of the layout's size: -1050 is 50%. */
  public static final int LENGTH_PERCENT_TAG = -1000;
  static final int MAX_ATTEMPTS = 3;
  static final int RETRY_DELAY_MS = 100;
  private final SwipeRefreshLayout layout;
  private final LinearLayout column;

  public NiotronSwipeRefreshLayout(ComponentContainer container) {
    super(container);
    layout = new SwipeRefreshLayout(container.$form());
    column = new LinearLayout(container.$form());
    column.setOrientation(LinearLayout.VERTICAL);
    // SwipeRefreshLayout takes a single child, so every component goes into this one column.
    layout.addView(column);
    layout.setOnRefreshListener(new SwipeRefreshListener(this));
    container.$add(this);
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public Form $form() {
    return container.$form();
  }

  @Override
  public void $add(AndroidViewComponent component) {
    // Children go into the column, never straight into the layout.
    column.addView(component.getView());
  }

  public boolean Refreshing() {
    return layout.isRefreshing();
  }

  /** Ends or shows the refresh spinner. */
  public void Refreshing(boolean refreshing) {
    // Setting this does not call the refresh listener, so OnPageRefresh fires only on a user pull.
    layout.setRefreshing(refreshing);
  }

  /**
   * Gives a child a size in pixels or, with a percentage, a part of the layout's size. That size
   * is 0 before the first layout: then it tries again later, and gives up after a few attempts.
   * Returns the size in pixels, or -1 while it is not known.
   */
  private int resolve(int size, int ownSize, int attempts, Runnable retry) {
    // Sizes above the tag pass through unchanged. That includes -1 and -2, which LayoutParams
    // reads as MATCH_PARENT and WRAP_CONTENT.
    if (size > LENGTH_PERCENT_TAG) {
      return size;
    }
    // The layout's size is 0 until its first layout pass.
    if (ownSize == 0) {
      // Once attempts reaches MAX_ATTEMPTS no retry is posted, and the child keeps its old size.
      if (attempts < MAX_ATTEMPTS) {
        container.$form().androidUIHandler.postDelayed(retry, RETRY_DELAY_MS);
      }
      return -1;
    }
    // Multiply before dividing to keep int precision. For example, ownSize 720 with size -1050
    // gives 720 * 50 / 100 = 360.
    return ownSize * (LENGTH_PERCENT_TAG - size) / 100;
  }

  public void setChildWidth(AndroidViewComponent component, int width, int attempts) {
    int pixels = resolve(width, layout.getWidth(), attempts,
        new SwipeChildWidthRetry(this, component, width, attempts));
    // -1 means the size is not known yet, so the params stay as they are.
    if (pixels >= 0) {
      ViewGroup.LayoutParams params = component.getView().getLayoutParams();
      params.width = pixels;
      component.getView().setLayoutParams(params);
    }
  }

  public void setChildHeight(AndroidViewComponent component, int height, int attempts) {
    int pixels = resolve(height, layout.getHeight(), attempts,
        new SwipeChildHeightRetry(this, component, height, attempts));
    if (pixels >= 0) {
      ViewGroup.LayoutParams params = component.getView().getLayoutParams();
      params.height = pixels;
      component.getView().setLayoutParams(params);
    }
  }

  public void OnPageRefresh() {
    EventDispatcher.dispatchEvent(this, "OnPageRefresh");
  }
}
