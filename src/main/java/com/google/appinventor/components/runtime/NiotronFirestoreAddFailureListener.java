/*
 * Reports a failed document add to the NiotronFirestore component, then logs it as a warning with
 * the exception attached.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // Add Failure
  class NiotronFirestoreAddFailureListener implements OnFailureListener {

    final NiotronFirestore firestore;

    // Add Failure
    NiotronFirestoreAddFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The text is the fixed prefix, a space and the exception message, for example "Error adding
      // document timeout". A null message prints as "null".
      firestore.OnFailure("Error adding document " + e.getMessage());
      Log.w("Niotron Firestore", "Error adding document", e);
    }
  }
