/*
 * Shows a ScratchView whose cover the user scratches off. A reveal listener built with this
 * component drives the Revealed and RevealPercentChange events.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

import com.anupkumarpanwar.scratchview.ScratchView;

/**
 * An area whose cover the user scratches away.
 */
public class NiotronScratchView extends AndroidViewComponent {
  private final ScratchView view;

  public NiotronScratchView(ComponentContainer container) {
    super(container);
    view = new ScratchView(container.$form());
    // The listener is set before the component is added to its container.
    view.setRevealListener(new NiotronScratchViewRevealListener(this));
    container.$add(this);
  }

  @Override
  public View getView() {
    return view;
  }

  public void Revealed() {
    EventDispatcher.dispatchEvent(this, "Revealed");
  }

  public void RevealPercentChange(float percent) {
    EventDispatcher.dispatchEvent(this, "RevealPercentChange", percent);
  }
}
