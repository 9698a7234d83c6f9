/*
 * Reports a failed document delete to the NiotronFirestore component and logs a warning that
 * carries the exception.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // delete
  class NiotronFirestoreDeleteFailureListener implements OnFailureListener {
    final NiotronFirestore firestore;
    
    // delete
    NiotronFirestoreDeleteFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The component receives the prefix joined to the exception message, so an exception with
      // message "denied" gives "Error deleting document denied".
      firestore.OnFailure("Error deleting document " + e.getMessage());
      Log.w("Niotron Firestore", "Error deleting document", e);
    }
  }
