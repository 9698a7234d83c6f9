// Replacement for the ScratchView library (not served here), with only the members the project
// calls: touches scratch away the view's cover, tracked on a coarse grid.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Each touch here uncovers one cell of a 10 by 10 grid, so the percent moves in steps of 0.01; the
 * library erases a drawn path from an overlay bitmap.
 */
public class ScratchView extends View {
  public interface IRevealListener {
    void onRevealed(ScratchView scratchView);

    void onRevealPercentChangedListener(ScratchView scratchView, float percent);
  }

  private static final int GRID = 10;
  private final boolean[][] scratched = new boolean[GRID][GRID];
  private final Paint cover = new Paint();
  private int uncovered;
  private IRevealListener listener;

  public ScratchView(Context context) {
    super(context);
    cover.setColor(Color.GRAY);
  }

  public void setRevealListener(IRevealListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int column = (int) (event.getX() * GRID / getWidth());
    int row = (int) (event.getY() * GRID / getHeight());
    if (column >= 0 && column < GRID && row >= 0 && row < GRID && !scratched[row][column]) {
      scratched[row][column] = true;
      uncovered++;
      invalidate();
      if (listener != null) {
        listener.onRevealPercentChangedListener(this, (float) uncovered / (GRID * GRID));
        if (uncovered == GRID * GRID) {
          listener.onRevealed(this);
        }
      }
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float width = (float) getWidth() / GRID;
    float height = (float) getHeight() / GRID;
    for (int row = 0; row < GRID; row++) {
      for (int column = 0; column < GRID; column++) {
        if (!scratched[row][column]) {
          canvas.drawRect(column * width, row * height, (column + 1) * width, (row + 1) * height, cover);
        }
      }
    }
  }
}
