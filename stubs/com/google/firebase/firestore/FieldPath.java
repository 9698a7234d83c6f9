// Replacement for Firebase Firestore (not served here): an in-memory store, only the members the
// project calls.
package com.google.firebase.firestore;

public final class FieldPath {
  private static final FieldPath DOCUMENT_ID = new FieldPath();

  public static FieldPath documentId() {
    return DOCUMENT_ID;
  }
}
