/*
 * Reports a failed field update on a document to the NiotronFirestore component and logs a warning
 * with the exception.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // set field
  class NiotronFirestoreSetFieldFailureListener implements OnFailureListener {
    final NiotronFirestore firestore;
    
    // set field
    NiotronFirestoreSetFieldFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The component is told first, then the log is written. The message is the prefix plus the
      // exception message, and a null message reads "null".
      firestore.OnFailure("Error set field document " + e.getMessage());
      Log.w("Niotron Firestore", "Error set field document", e);
    }
  }
