/*
 * Reports a failed document update to the NiotronFirestore component and logs a warning with the
 * exception attached.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // update 
  class NiotronFirestoreUpdateFailureListener implements OnFailureListener {
    final NiotronFirestore firestore;
    
    // update 
    NiotronFirestoreUpdateFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The text sent to the component joins the prefix and the exception message, so an exception
      // with message "missing" gives "Error updating document missing".
      firestore.OnFailure("Error updating document " + e.getMessage());
      Log.w("Niotron Firestore", "Error updating document", e);
    }
  }
