/*
 * Forwards the scratch view's reveal callbacks to the NiotronScratchView component. A full reveal
 * raises Revealed, and each change in the revealed share raises RevealPercentChange.
 */
package com.google.appinventor.components.runtime;

import com.anupkumarpanwar.scratchview.ScratchView;

  // Listen to Reveal changes
  class NiotronScratchViewRevealListener implements ScratchView.IRevealListener {
    final NiotronScratchView view;

    // Listen to Reveal changes
    NiotronScratchViewRevealListener(final NiotronScratchView view) {
      this.view = view;
    }

    @Override
    public void onRevealed(ScratchView scratchView) {
      view.Revealed();
    }

    @Override
    public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
      // The percent is passed on as the float the view gives, with no rounding or range check
      // here.
      view.RevealPercentChange(percent);
    }
  }
