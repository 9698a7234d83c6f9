/*
 * Carries a shell command's standard output and error output, and when run dispatches them as the
 * component's GotResult event.
 */
package com.google.appinventor.components.runtime;

  // Return results to block
  class NiotronShellResultEvent implements Runnable {

    final NiotronShell shell;
    final String out, errorOut;

    // Return results to block
    NiotronShellResultEvent(final NiotronShell shell, final String out, final String errorOut) {
      this.shell = shell;
      this.out = out;
      this.errorOut = errorOut;
    }

    @Override
    public void run() {
      // The standard output is passed first and the error output second, matching the
      // constructor's order.
      EventDispatcher.dispatchEvent(shell, "GotResult", this.out, this.errorOut);
    }
  }
