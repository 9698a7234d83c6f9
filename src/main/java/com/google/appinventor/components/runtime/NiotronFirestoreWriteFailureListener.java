/*
 * Reports a failed document write to the NiotronFirestore component and logs a warning with the
 * exception attached.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // Writes Failure
  class NiotronFirestoreWriteFailureListener implements OnFailureListener {

    final NiotronFirestore firestore;

    // Writes Failure
    NiotronFirestoreWriteFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The component gets the fixed prefix followed by the exception message, with "null" in its
      // place when the exception carries no message.
      firestore.OnFailure("Error writing document " + e.getMessage());
      Log.w("Niotron Firestore", "Error writing document", e);
    }
  }
