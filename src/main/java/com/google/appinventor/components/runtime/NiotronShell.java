package com.google.appinventor.components.runtime;

/**
 * Runs a command and reports its output and error text.
 */
public class NiotronShell extends AndroidNonvisibleComponent {
  public NiotronShell(ComponentContainer container) {
    super(container);
  }

  public void Execute(String command) {
    // Runs on its own thread, so waiting for the command does not block the UI.
    new NiotronShellExecThread(this, command).start();
  }

  /** Called off the UI thread; the GotResult event fires on it. */
  public void GotResult(String out, String errorOut) {
    // Posted rather than run, so events fire after the current UI work, in posting order.
    form.androidUIHandler.post(new NiotronShellResultEvent(this, out, errorOut));
  }
}
