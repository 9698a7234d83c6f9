package com.google.appinventor.components.runtime.util;

/**
 * Receives the outcome of an asynchronous call: its result or an error text.
 */
public interface AsyncCallbackPair<T> {
  void onSuccess(T result);

  /**
   * Errors arrive as text, not as exceptions.
   */
  void onFailure(String error);
}
