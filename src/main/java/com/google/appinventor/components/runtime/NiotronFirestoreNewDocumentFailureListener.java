/*
 * Reports a failure to create a new document to the NiotronFirestore component and logs a warning
 * that includes the exception.
 */
package com.google.appinventor.components.runtime;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

  // New Document Failure
  class NiotronFirestoreNewDocumentFailureListener implements OnFailureListener {

    final NiotronFirestore firestore;

    // New Document Failure
    NiotronFirestoreNewDocumentFailureListener(final NiotronFirestore firestore) {
      this.firestore = firestore;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
      // The exception message is appended after the fixed prefix and a space. If that message is
      // null, the text ends in "null".
      firestore.OnFailure("Error new document " + e.getMessage());
      Log.w("Niotron Firestore", "Error new document", e);
    }
  }
