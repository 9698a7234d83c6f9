package com.google.appinventor.components.runtime;

import android.content.Intent;

/**
 * Receives the result of an activity that a component started.
 */
public interface ActivityResultListener {
  /**
   * requestCode is the code that Form.registerForActivityResult gave this listener.
   */
  void resultReturned(int requestCode, int resultCode, Intent data);
}
